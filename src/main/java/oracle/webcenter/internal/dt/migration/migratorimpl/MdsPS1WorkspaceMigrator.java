/*
 * Sets deploy-target to true on the metadata-store-usage whose id is WebCenterFileMetadataStore,
 * inside mds-config of adf-config.xml. migrateService finds adf-config.xml and attempts to check
 * it out. Under the DOM write lock and a transaction, it locates adf-mds-config and then
 * mds-config. It then calls updatePConfig, which walks persistence-config and
 * metadata-store-usages to the usage entries. The change is committed and saved, or rolled back on
 * any Throwable, and the finally block releases the lock; isServiceUsed answers true for every
 * workspace.
 */
package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.net.URL;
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
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.config.AdfConfigManager;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Migrator used to update mds-config to make file store the default
 *  metadata store for PS1 projects.
 */
public class MdsPS1WorkspaceMigrator extends ServiceMigrator {

  /**
   * The service id
   */
  public static final String MDS_MIGRATOR_ID = "oracle.webcenter.mds";

  /**
   * Class name
   */
  public static final String CLASS_NAME = MdsPS1WorkspaceMigrator.class.getName();

  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  public MdsPS1WorkspaceMigrator() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public VersionNumber getMinMigrationVersion(MigrationContext migrationContext) {
    return MigrationVersion.PRODUCTION_R1_PS1;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String getServiceId() {
    // Same service id string as MdsAS11Migrator.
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
  public boolean isServiceUsed(MigrationContext migrationContext) {
    // Every workspace is accepted; when adf-config.xml or mds-config is absent, migrateService
    // only logs and returns.
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void migrateService(MigrationContext migrationContext) {
    final String METHOD_NAME = "migrateService";
    sLogger.logp(Level.FINEST, "migrateService", CLASS_NAME,
                 "WebCenter PS1 MDS migrator: Migrating to PS1 mds-config");

    AdfConfigManager adfConfigManager = migrationContext.getAdfConfigManager();
    XMLSourceNode adfConfigNode = adfConfigManager.getAdfConfigNode();
    // Without an adf-config node the method logs at FINEST and returns before any lock is taken,
    // so nothing needs releasing.
    if (adfConfigNode == null) {
      new ConfigurationException("ERROR_ADF_CONFIG_EXISTS");
      sLogger.logp(Level.FINEST, "migrateService", CLASS_NAME,
                   "WebCenter MDS migrator: Cannot open adf-config.xml for migration.");
      return;
    }

    URL adfConfigUrl = adfConfigNode.getURL();
    // When checkout reports failure, a warning names the file, but migration carries on and still
    // attempts the edit and the save.
    if (!CommonUtils.checkOutFile(adfConfigUrl)) {
      sLogger.warning(CLASS_NAME, METHOD_NAME, "WARN_FILE_READ_ONLY",
                      new Object[] { adfConfigUrl.toString() });
    }

    XmlModel sourceModel =
        XMLSourceNode.getXmlContext(new Context(adfConfigNode)).getModel();

    Document sourceDoc = null;
    try {
      // The lock is taken before the document is read; the finally block releases it on every exit
      // from this try, including the early return below.
      sourceModel.getDomModel().acquireWriteLock();
      sourceDoc = sourceModel.getDocument();
      sourceModel.startTransaction("migrate_mds_config" + System.currentTimeMillis());

      Element adfMdsConfig =
          adfConfigManager.getElement(sourceDoc, "http://xmlns.oracle.com/adf/mds/config",

                                      "adf-mds-config");

      // mds-config is looked for only as a direct child of adf-mds-config, in the mds config
      // namespace.
      Element mdsConfigElem =
          AdfConfigWriterUtil.findChildElement(adfMdsConfig, "mds-config",
                                               "http://xmlns.oracle.com/mds/config");
      if (mdsConfigElem == null) {
        sLogger.logp(Level.INFO, "migrateService", CLASS_NAME,
                     "The mds-config element does not exist and it won't be updated");
        // Nothing changed: the transaction is rolled back, and the finally block releases the write
        // lock.
        sourceModel.rollbackTransaction();
        return;
      }

      // Doing this for PS1 projects
      updatePConfig(mdsConfigElem);


      // The commit comes after updatePConfig, so an exception thrown inside it skips both the
      // commit and the save and goes to the rollback below.
      sourceModel.commitTransaction();
      adfConfigNode.save();
    } catch (Throwable t) {
      if (sourceModel != null) {
        // Any Throwable discards the uncommitted edit; it is logged as a warning and not rethrown
        // to the caller.
        sourceModel.rollbackTransaction();
      }
      sLogger.logp(Level.WARNING, CLASS_NAME, "migrateService", "ERROR_MDS_MIGRATOR", t);
    } finally {
      if (sourceModel != null) {
        sourceModel.getDomModel().releaseWriteLock();
      }
      sLogger.logp(Level.FINEST, "migrateService", CLASS_NAME,
                   "WebCenter PS1 MDS migrator: Completed migration");
    }
  }


  /**
   * Makes sure that the file metadata store is now the default.  Basically
   * sets the deploy-target attribute to true
   *
   * @param mdsConfigElem The mds-config element
   */
  private void updatePConfig(Element mdsConfigElem) throws Exception {
    final String METHOD_NAME = "updatePConfig";

    // Existing persistence-config element
    Element pConfigElem =
      AdfConfigWriterUtil.findChildElement(mdsConfigElem, "persistence-config", null);

    // persistence-config and metadata-store-usages are looked up with a null namespace, unlike
    // mds-config, which was found in the mds config namespace.
    Element metadataStoreUsagesElem =
      AdfConfigWriterUtil.findChildElement(pConfigElem, "metadata-store-usages",
                                           null);

    // Get a list of the usage elements
    NodeList usages =
      metadataStoreUsagesElem.getChildNodes();

    // Look for the file metadata store
    Element usageElem = null;
    String id = null;
    for (int i = 0; i < usages.getLength(); i++) {
      // Skip text and other non-element children
      Node usageNode = usages.item(i);
      // getNodeName returns the qualified name, so a usage element written with a namespace prefix
      // is not matched.
      if (usageNode instanceof Element &&
          usageNode.getNodeName().equals("metadata-store-usage")) {

        usageElem = (Element) usageNode;
        // DOM getAttribute yields an empty string, not null, for a missing attribute, so a usage
        // without an id simply fails the comparison below.
        id = usageElem.getAttribute("id");
        // Usages with any other id are passed over.
        if (id.equals("WebCenterFileMetadataStore")) {
          // setAttribute replaces any existing value, so a usage holding false ends up with true,
          // and a second run makes no further change to this attribute.
          usageElem.setAttribute("deploy-target", "true");
          sLogger.logp(Level.FINEST, "updatePConfig", CLASS_NAME,
                       "Metadata store attribute deploy-target set to true");
          // The loop stops at the file store.
          break;
        }
      }
    }
  }
}
