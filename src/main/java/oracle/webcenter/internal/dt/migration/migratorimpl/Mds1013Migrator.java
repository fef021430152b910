/*
 * Upgrades the MDS section of adf-config.xml from the 10.1.3 format inside a single write-locked
 * XmlModel transaction. The MDS library's ConfigMigrator runs first. Only if it reports that it
 * migrated does updateMdsConfig apply the WebCenter edits: the version attribute, the
 * persistence-config namespaces and store usage, and cleanup of the type-config. Those edits are
 * then committed and the file saved. When the base migrator reports no work, the transaction is
 * committed empty and the file is not saved. Any Throwable rolls back both the base and the
 * WebCenter changes, and the write lock is always released in the finally block.
 */
package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.util.VersionNumber;
import oracle.mds.config.migrate.ConfigMigrator;
import oracle.mds.config.migrate.ConfigMigratorFactory;
import oracle.webcenter.dt.config.ear.writer.AdfConfigWriterUtil;
import oracle.webcenter.dt.config.ear.writer.MdsAdfConfigWriter;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.internal.dt.config.AdfConfigManager;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * WebCenter MDS Migrator
 *
 * Upgrades mds config from 10.1.3.X version to 11.1.X. Changes are: update
 * the persistence config section. The default namespace "/" is removed and
 * the "/oracle/adf/share/prefs" namespace is added. Update the MDS Store
 * usage by changing the "id" for the file MDS store to
 * "WebCenterFileMetadataStore" and keep only the first directory of its
 * metadata path. Delete the External app XSD from mds-config.
 */
public class Mds1013Migrator extends ServiceMigrator {

    /**
     * Returned by getServiceId.
     */
    public static final String MDS_MIGRATOR_ID = "oracle.webcenter.mds";
    public static final String CLASS_NAME = Mds1013Migrator.class.getName();
    // Namespace to be added
    public static final String COMMON_NAMESPACE = "/oracle/adf/share/prefs";
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    private static final String ADF_MDS_CONFIG_ELEM = "adf-mds-config";
    private static final String MDS_TCONFIG_CLASSPATH_ELEM = "classpath";
    private static final String EXT_APP_XSD_1013 = "oracle/adfinternal/extapp/xml/ExternalApp.xsd";
    private static final String MDS_PCONFIG_NAMESPACE_ELEM = "namespace";
    private static final String MDS_PCONFIG_NS_PATH_ATTR = "path";
    /**
     * Compared exactly with a namespace element's path attribute; only a namespace whose path is
     * this value is removed.
     */
    private static final String DEFAULT_MDS_PATH = "/";
    private static final String MDS_PCONFIG_MDSTORE_ELEM = "metadata-store-usage";
    private static final String MDS_PCONFIG_MDSTORE_ID_ATTR = "id";
    /**
     * Only a metadata-store-usage whose id equals this value is renamed and has its metadata path
     * trimmed.
     */
    private static final String DEFAULT_MDS_STORE_ID =
                "mstore-usage_1";

    @Override
    public String getServiceId() {
      return MDS_MIGRATOR_ID;
    }

    @Override
    public String getMigratorName() {
        return CLASS_NAME;
    }

    @Override
    public VersionNumber getMinMigrationVersion(MigrationContext migrationContext) {
        return MigrationVersion.PRODUCTION_1013_SERIES;
    }

    @Override
    public boolean isServiceUsed(MigrationContext migrationContext) {
        // Because this is always true, whether the migrator applies depends only on the minimum
        // version and on adf-config.xml being present.
        return true; //always true, we're migrating mds-config
    }

    @Override
    public void migrateService(MigrationContext migrationContext) {
        final String METHOD_NAME = "migrateService";

        sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
                    "WebCenter MDS migrator: Migrating mds-config from 10.1.3 to 11");
        XMLSourceNode adfConfigNode = migrationContext.getAdfConfigNode();

        // Returning here happens before the lock is taken, so there is nothing for the finally
        // block to release.
        if (adfConfigNode == null) {
            // nothing to do
            sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
                    "WebCenter MDS migrator: adf-config does not exist and so exiting");
            return;
        }

        XmlModel sourceModel = XMLSourceNode.getXmlContext(new Context(adfConfigNode)).getModel();

        Document sourceDoc = null;
        try {
            // The write lock is taken before the transaction starts. A failure in either is logged
            // at FINEST, and execution still continues into the migration block with sourceDoc as
            // set so far.
            sourceModel.getDomModel().acquireWriteLock();
            sourceModel.startTransaction("migrate_mds_config" + System.currentTimeMillis());
            // If we do have the model, will get the DOM document
            sourceDoc = sourceModel.getDocument();
        } catch (Exception e) {
            sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "ERROR_ADF_CONFIG_EXISTS", e);
        }

        boolean mdsConfigMigrated = false;
        try {
            //Call 10.1.3 Base Migrator for MDS..
            ConfigMigrator migrator = ConfigMigratorFactory.createMigrator(sourceDoc);
            // True only when the base migrator actually converted the document; this flag decides
            // whether the WebCenter edits run and whether the file is saved.
            mdsConfigMigrated = migrator.migrateConfig();
            if (!mdsConfigMigrated) {
                sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
                            "WebCenter MDS migrator: base mds migration did not execute, so nothing to migrate");
                // Commits to close the transaction opened above even though nothing changed; the
                // return still passes through finally, which releases the lock.
                sourceModel.commitTransaction();
                return;
            } else {
                // Runs in the same transaction as the base migration. Because updateMdsConfig logs
                // its own failures instead of throwing, any edits made before such a failure are
                // still committed and saved.
                updateMdsConfig(sourceDoc, migrationContext);
                sourceModel.commitTransaction();
                adfConfigNode.save();
            }
        } catch (Throwable t) {
            if (sourceModel != null) {
                // Discards the base migrator's changes along with the WebCenter edits.
                sourceModel.rollbackTransaction();
            }
            sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "ERROR_MDS_MIGRATOR", t);
        } finally {
            if (sourceModel != null) {
                // Paired with acquireWriteLock above and reached on every path past the null
                // check, including the early return.
                sourceModel.getDomModel().releaseWriteLock();
            }
            sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
                         "WebCenter MDS migrator: Completed migration");

        }
    }


    /**
     * Update the mds-config 10.1.3 to JDeveloper 11.1.1.
     * @param sourceDoc
     * @param migrationContext
     */
    private void updateMdsConfig(Document sourceDoc, MigrationContext migrationContext) {
        final String METHOD_NAME = "updateMdsConfig";
        AdfConfigManager adfConfigManager = migrationContext.getAdfConfigManager();

        Element adfMdsConfig = null;
        try {
            // Sets the version attribute first. If updatePConfig later throws, the new version
            // stays in the document while the type-config cleanup is skipped.
            adfMdsConfig = adfConfigManager.getElement(sourceDoc, "http://xmlns.oracle.com/adf/mds/config", ADF_MDS_CONFIG_ELEM);
            AdfConfigWriterUtil.setAttribute(adfMdsConfig, "version", "11.1.1.000");
            //Update Persistence config
            updatePConfig(adfMdsConfig);

            //The ExtApp XSD Type should not be part of mds-config
            deleteExtAppXSD(adfMdsConfig);

            //Just treat this as a warning, since the upgrade can continue
        } catch (Exception e) {
            // Logged at FINEST only; the caller still commits whatever was changed before the
            // exception.
            sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "ERROR_UPDATE_MDS_CONFIG", e);
        }

    }

    /**
     * Deletes the External Apps XSD located in XSD Type config
     * Other external type defs are left as is.
     * @param adfMdsConfig
     */
    private void deleteExtAppXSD(Element adfMdsConfig) {
        final String METHOD_NAME = "deleteExtAppXSD";

        // Each level, mds-config, then type-config, then type-definitions, is looked up in the MDS
        // config namespace. A missing level ends the method without changes.
        Element mdsConfigElem =
            AdfConfigWriterUtil.findChildElement(adfMdsConfig, "mds-config",
                                                 "http://xmlns.oracle.com/mds/config");

        // The mds-config should exist
        if (mdsConfigElem == null) {
            sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "The mds-config element does not exist and it won't be updated");
            return;
        }

        Element tConfigElem =
            AdfConfigWriterUtil.findChildElement(mdsConfigElem, "type-config",
                                                 "http://xmlns.oracle.com/mds/config");

        //if there is not type-config elem, do nothing...
        if (tConfigElem == null) {
            return;
        }

        Element typeDefinitions =
            AdfConfigWriterUtil.findChildElement(tConfigElem, "type-definitions",
                                                 "http://xmlns.oracle.com/mds/config");

        if (typeDefinitions == null) {
            return;
        }
        NodeList classpaths = typeDefinitions.getChildNodes();
        Element extAppClasspathElem = null;

        // Do fast check to find if the external app xsd exists.
        String xsd = null;
        // The scan stops at the first classpath element whose trimmed text equals the 10.1.3
        // ExternalApp XSD path. For example, "  oracle/adfinternal/extapp/xml/ExternalApp.xsd\n"
        // matches; other classpath entries are kept.
        for (int i = 0; i < classpaths.getLength(); i++) {
            // Text children (indentation) are skipped.
            Element classpathElem = classpaths.item(i) instanceof Element ? (Element)classpaths.item(i) : null;
            if (classpathElem != null &&
                classpathElem.getNodeName().equals(MDS_TCONFIG_CLASSPATH_ELEM)) {
                xsd = classpathElem.getTextContent().trim();
                if (xsd.equals(EXT_APP_XSD_1013)) {
                    extAppClasspathElem = classpathElem;
                    break;
                }
            }
        }

        // Delete the XSD Classpath Element
        if (extAppClasspathElem != null) {
            typeDefinitions.removeChild(extAppClasspathElem);
            sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
                        "Removed external app XSD: " + EXT_APP_XSD_1013);
        }

        //check if we can remove the Definitions and subsequent config elements
        if (typeDefinitions.getChildNodes().getLength() == 0) {
            // The emptiness check counts every child node, so a type-definitions element left
            // holding only whitespace text is kept.
            tConfigElem.removeChild(typeDefinitions); //Remove Type Definitions, since otherwise it will be left empty
        }
        // This is checked after the removal above, so a type-config that contained only the
        // now-removed type-definitions is removed in the same pass.
        if (tConfigElem.getChildNodes().getLength() == 0) {
            mdsConfigElem.removeChild(tConfigElem); //Remove the complete type-config
        }

    }


    /**
     * Applies three persistence-config edits in order: drop the "/" namespace, add the prefs
     * namespace, then rename and trim the default file store usage. Any exception raised while
     * walking these elements propagates to updateMdsConfig, which logs it.
     */
    private void updatePConfig(Element adfMdsConfig) {
        final String METHOD_NAME = "updatePConfig";
        Element mdsConfigElem =
            AdfConfigWriterUtil.findChildElement(adfMdsConfig, "mds-config",
                                                 "http://xmlns.oracle.com/mds/config");
        Element pConfigElem =
            AdfConfigWriterUtil.findChildElement(mdsConfigElem, "persistence-config", null);

        Element metadataNamespaces =
            AdfConfigWriterUtil.findChildElement(pConfigElem, "metadata-namespaces", null);
        //Remove the default namespace "/"
        NodeList namespaces = metadataNamespaces.getChildNodes();

        Element namespaceElem = null;
        String path = null;
        // Removes only the first namespace element whose path attribute is exactly "/". The break
        // also keeps the loop from continuing over the live list after a removal.
        for (int i = 0; i < namespaces.getLength(); i++) {
            namespaceElem = namespaces.item(i) instanceof Element ? (Element)namespaces.item(i) : null;
            if (namespaceElem != null &&
                namespaceElem.getNodeName().equals(MDS_PCONFIG_NAMESPACE_ELEM)) {
                path = namespaceElem.getAttribute(MDS_PCONFIG_NS_PATH_ATTR);
                if (path.equals(DEFAULT_MDS_PATH)) {
                    metadataNamespaces.removeChild(namespaceElem);
                    sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                                "Removed default MDS namespace '" + DEFAULT_MDS_PATH + "'");
                    break;
                }
            }
        }

        // Add the WebCenter common namespace
        try {
            // Added whether or not a "/" namespace was found. A failure here is logged at FINE,
            // and the store-usage update still runs.
            MdsAdfConfigWriter.addNamespace(metadataNamespaces, COMMON_NAMESPACE);
        } catch (Exception e) {
            sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Exception adding WebCenter namespace", e);
        }

        //Update MdsStore Usages
        Element metadataStoreUsagesElem =
            AdfConfigWriterUtil.findChildElement(pConfigElem, "metadata-store-usages", null);
        NodeList usages = metadataStoreUsagesElem.getChildNodes();

        Element usageElem = null;
        String id = null;
        // Only the first metadata-store-usage with the default id is changed; any other usages
        // keep their ids.
        for (int i = 0; i < usages.getLength(); i++) {
            usageElem = usages.item(i) instanceof Element ? (Element)usages.item(i) : null;
            if (usageElem != null &&
                usageElem.getNodeName().equals(MDS_PCONFIG_MDSTORE_ELEM)) {
                id = usageElem.getAttribute(MDS_PCONFIG_MDSTORE_ID_ATTR);
                if (id.equals(DEFAULT_MDS_STORE_ID)) {
                    usageElem.setAttribute(MDS_PCONFIG_MDSTORE_ID_ATTR,
                                           "WebCenterFileMetadataStore");
                    sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
                                 "Metadata store id changed to WebCenterFileMetadataStore");

                    // Only the first property child of the usage's metadata-store element is
                    // examined.
                    Element metadataStoreElem =
                        AdfConfigWriterUtil.findChildElement(usageElem, "metadata-store", null);
                    /**
                     Get the Property
                    <metadata-store class-name="oracle.mds.persistence.stores.file.FileMetadataStore">

                    <property name="metadata-path" value="${oracle.home}/../user_projects/domains/base_domain/config/fmwconfig/mds-soa"/>
                    </metadata-store>
                     */
                    Element property =
                        AdfConfigWriterUtil.findChildElement(metadataStoreElem, "property",
                                                             null);

                    if (property != null) {
                        //Check that it has the right name
                        String nameAttr = property.getAttribute("name");
                        // If that first property is not named metadata-path, the path is not
                        // trimmed, even when a later property has that name.
                        if (nameAttr.equals("metadata-path")) {
                            //Should Update it's value
                            String valueAttr = property.getAttribute("value");

                            // A ';'-separated path keeps only its first entry, so "/a/mds;/b/mds"
                            // becomes "/a/mds". A value with no ';', or one starting with ';'
                            // (index 0), is left unchanged.
                            if (valueAttr.indexOf(';') > 0) {
                                valueAttr = valueAttr.substring(0, valueAttr.indexOf(';'));
                                //Set -Only the FIRST TOKEN
                                property.setAttribute("value", valueAttr);
                                sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
                                             "MDS Path updated to contain only the first directory: " +
                                             valueAttr);
                            }
                            // This break leaves the usages loop directly; the break below is
                            // reached only when there is no property or it is not named
                            // metadata-path.
                            break; //Done...
                        }
                    }
                    break; //Done, only this store is updated
                }
            }
        }

    } //end UpdatePConfig

}
