/*
 * Removes WebCenter schema paths from the type-definitions list under mds-config in adf-config.xml
 * during migration. migrateService finds adf-config.xml through the migration context, takes the
 * DOM write lock and opens a transaction. It then locates adf-mds-config and mds-config, and calls
 * removeTypeDefinitions, which drops each classpath child whose trimmed text matches an entry of
 * typeDefinitions via isWebCenterTypeDef. Empty parent elements are pruned afterwards. The edit is
 * committed and the file saved, or rolled back on any Throwable, and the finally block releases
 * the lock.
 */
package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.config.ear.writer.AdfConfigWriterUtil;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.internal.dt.config.AdfConfigManager;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * WebCenter MDS migrator to AS 11. It updates the mds-config section by removing
 * the web center type definitions.
 */
public class MdsAS11Migrator extends ServiceMigrator {

  /**
   * MdsPS1WorkspaceMigrator returns this same service id string.
   */
  public static final String MDS_MIGRATOR_ID = "oracle.webcenter.mds";
  /**
   * Serves both as the migrator name and as the source class in log records.
   */
  public static final String CLASS_NAME = MdsAS11Migrator.class.getName();

  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
  private static final ResourceBundle sBundle = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

  // List of WebCenter type definitions:
  private String[] typeDefinitions =
                      { "/oracle/mds/xsd/mds.xsd",
                        "/oracle/webcenter/doclib/model/schema/doclibServiceJAXBGen.xsd",
                        "/oracle/webcenter/page/model/schema/pageServiceJAXBGen.xsd",
                        "/oracle/webcenter/people/model/schema/PeopleServiceJAXBGen.xsd",
                        "/oracle/webcenter/search/model/schema/SearchServiceJAXBGen.xsd",
                        "/oracle/adf/share/prefs/resources/PreferenceNode.xsd",
                        "/oracle/webcenter/lifecycle/schema/Lifecycle.xsd",
                        "/oracle/webcenter/lock/schema/Lock.xsd",
                        "/oracle/webcenter/framework/service/Scope.xsd"};

  /**
   * Constructor
   */
  public MdsAS11Migrator() {
    super();
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String getServiceId() {
    return MDS_MIGRATOR_ID;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String getMigratorName() {
    return CLASS_NAME;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public VersionNumber getMinMigrationVersion(MigrationContext migrationContext) {
      return MigrationVersion.PRODUCTION_11111;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isServiceUsed(MigrationContext migrationContext) {
    // Always continue -- even if adf-config doesn't exist
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void migrateService(MigrationContext migrationContext) {
    final String METHOD_NAME = "migrateService";
    sLogger.logp(Level.FINEST, "migrateService", CLASS_NAME,
                 "WebCenter MDS migrator: Migrating AS 11 mds-config");

    // Type definitions are stripped only when this fixed version is after the version the
    // workspace was last migrated at; otherwise mds-config is still located, and the transaction
    // is committed and the file saved with no edits.
    VersionNumber typeDefMigratorVersion = new VersionNumber("11.1.1.0.0.080704");
    VersionNumber lastMigrationVersion = migrationContext.getLastMigrationVersion();
    boolean migrateTypeDefs = typeDefMigratorVersion.isAfter(lastMigrationVersion, true);

    AdfConfigManager adfConfigManager = migrationContext.getAdfConfigManager();
    XMLSourceNode adfConfigNode = adfConfigManager.getAdfConfigNode();
    // A missing adf-config node ends the method with only a FINEST log; no lock has been taken
    // yet, so none needs releasing.
    if (adfConfigNode == null) {
      new ConfigurationException("ERROR_ADF_CONFIG_EXISTS");
      sLogger.logp(Level.FINEST, "migrateService", CLASS_NAME,
                   "WebCenter MDS migrator: Cannot open adf-config.xml for migration.");
      return;
    }

    XmlModel sourceModel =
      XMLSourceNode.getXmlContext(new Context(adfConfigNode)).getModel();

    Document sourceDoc = null;
    try {
      // The write lock is taken before the document is read, and the finally block releases it on
      // every exit from this try, including the early return below.
      sourceModel.getDomModel().acquireWriteLock();
      sourceDoc = sourceModel.getDocument();
      // The transaction name carries the current time in milliseconds as a suffix.
      sourceModel.startTransaction("migrate_mds_config" + System.currentTimeMillis());

      Element adfMdsConfig =
        adfConfigManager.getElement(sourceDoc, "http://xmlns.oracle.com/adf/mds/config",
                                    "adf-mds-config");

      // mds-config is searched for only as a direct child of adf-mds-config, in the mds config
      // namespace.
      Element mdsConfigElem =
        AdfConfigWriterUtil.findChildElement(adfMdsConfig, "mds-config",
                                             "http://xmlns.oracle.com/mds/config");
      // nothing to do if the mds-config element does not exist.
      if (mdsConfigElem == null) {
        sLogger.logp(Level.INFO, "migrateService", CLASS_NAME, sBundle.getString("INFO_MDS_CONFIG_ELEMENT_NOT_PRESENT"));
        // Nothing was edited, so the transaction is rolled back instead of committed; the return
        // still runs the finally block.
        sourceModel.rollbackTransaction();
        return;
      }
      if (migrateTypeDefs) {
        try {
          // A failure here is only logged; the code below still commits and saves whatever
          // removals were applied before the exception.
          removeTypeDefinitions(mdsConfigElem);
        } catch (Exception e) {
          sLogger.logp(Level.WARNING, CLASS_NAME, "migrateService", "ERROR_MIGRATE_TYPE_DEF",
                       new Object[]{migrationContext.getWorkspace().getURL()}, e);
        }
     }
      sourceModel.commitTransaction();
      adfConfigNode.save();

    } catch (Throwable t) {
      if (sourceModel != null) {
        // Any Throwable, Errors included, discards the uncommitted edits; it is logged as a
        // warning and not rethrown to the caller.
        sourceModel.rollbackTransaction();
      }
      sLogger.logp(Level.WARNING, CLASS_NAME, "migrateService", "ERROR_MDS_MIGRATOR",
                   t);
    } finally {
      if (sourceModel != null) {
        sourceModel.getDomModel().releaseWriteLock();
      }
      sLogger.logp(Level.FINEST, "migrateService", CLASS_NAME,
                   "WebCenter MDS migrator: Completed migration");
    }
  }

  /**
   * Removes the WebCenter type definitions from the mds-config element.
   *
   * @param mdsConfigElem mds-config Element
   * @throws Exception
   */
  public void removeTypeDefinitions(Element mdsConfigElem) throws Exception {
    final String METHOD_NAME = "removeTypeDefinitions";
    // Each level is looked up in the mds config namespace; a missing type-config or
    // type-definitions means there is nothing to remove, and the method returns without changes.
    Element tConfigElem =
      AdfConfigWriterUtil.findChildElement(mdsConfigElem, "type-config",
                                           "http://xmlns.oracle.com/mds/config");
    if (tConfigElem == null) {
      return;
    }
    Element typeDefinitions =
      AdfConfigWriterUtil.findChildElement(tConfigElem, "type-definitions",
                                           "http://xmlns.oracle.com/mds/config");

    if (typeDefinitions == null) {
      return;
    }

    // Matches are collected first and removed after the scan because getChildNodes returns a live
    // NodeList; removing inside the loop would shift the indexes and skip the sibling after each
    // removed node.
    NodeList typeDefinitionsChildren = typeDefinitions.getChildNodes();
    Element typeDefElement = null;
    String typeDefValue = null;
    List<Element> elementsToRemove = new ArrayList<Element>(10);
    for (int i = 0; i < typeDefinitionsChildren.getLength(); i++) {
      // Skip text and other non-element children
      Node typeDefNode = typeDefinitionsChildren.item(i);
      // getNodeName returns the qualified name, so only unprefixed elements named exactly
      // classpath are checked.
      if (typeDefNode instanceof Element && typeDefNode.getNodeName().equals("classpath")) {
        typeDefElement = (Element) typeDefNode;
        // Trimming lets formatted text still match; for example a body of a newline, spaces and
        // /oracle/mds/xsd/mds.xsd trims to an exact list entry.
        typeDefValue = typeDefElement.getTextContent().trim();
        if (isWebCenterTypeDef(typeDefValue)) {
          elementsToRemove.add(typeDefElement);
        }
      }
    }

    if (elementsToRemove.size() > 0) {
      for (Element element : elementsToRemove) {
        typeDefinitions.removeChild(element);
        sLogger.logp(Level.FINEST, "removeTypeDefinitions", CLASS_NAME, "Removed type definition " +
                     element.getTextContent());
      }
    }
    // Whitespace text nodes count as children, so an indented type-definitions with one removed
    // classpath keeps its two surrounding text nodes, has length 2 and is kept; only a fully empty
    // element is dropped.
    if (typeDefinitions.getChildNodes().getLength() == 0) {
      tConfigElem.removeChild(typeDefinitions);
    }
    // The same rule is applied one level up, and only after the inner removal, so type-config is
    // dropped only when no child node of any kind remains.
    if (tConfigElem.getChildNodes().getLength() == 0) {
      mdsConfigElem.removeChild(tConfigElem);
    }
  }

  /**
   * Checks if the type definition parameter is a web center type definition.
   *
   * @param typeDef The type definition to be checked
   * @return True if a web center type definition otherwise false
   */
  private boolean isWebCenterTypeDef(String typeDef) {
    // Uses exact, case-sensitive equality against each of the nine paths and returns on the first
    // match.
    for (String definition: typeDefinitions) {
      if (definition.equals(typeDef)) {
        return true;
      }
    }
    return false;
  }
}
