package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ear.writer.MdsAdfConfigWriter;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.config.AdfConfigManager;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * MDS AS11 PS3 migrator written as a workspace migrator. The workspace
 * associated with this migrator has to belong to a WebCenter workspace and the
 * adf-config.xml has to describe a WebCenter application, for the
 * configurations below to be added.
 * <p>
 * This migrator does the following.<p>
 *    <li> Creates the MDS directory structure for WebCenter.
 */
public class MdsAS11PS3WorkspaceMigrator extends ServiceMigrator {

  private static final String CLASS_NAME = MdsAS11PS3WorkspaceMigrator.class.getName();
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  /**
   * This flag is set by the transaction task and read after it runs; each check resets it first.
   */
  private boolean mIsWebCenterConfig = false;

  /**
   * Default Constructor
   */
  public MdsAS11PS3WorkspaceMigrator() {
    super();
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String getServiceId() {
    return "oracle.webcenter.common";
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
    // Only migrate WebCenter workspaces

    boolean isWCApp = WebCenterAppCheckerUtils.isWebCenterWorkspace(migrationContext.getWorkspace());
    // A non-WebCenter workspace is skipped before adf-config.xml is read.
    if (!isWCApp) {
      return false;
    }

    // Also don't migrate if this isn't really a MDS app

    boolean isMdsConfig = isWebCenterMdsConfig(migrationContext);
    if (isMdsConfig) {
      return true;
    }
    return false;
  }

  /**
   *
   *
   * {@inheritDoc}
   */
  @Override
  public void migrateService(MigrationContext migrationContext) {

    // Create the relevant MDS directories
    ConfigurationContext configContext = new ConfigurationContext(migrationContext);
    // This runs only when isServiceUsed found a file-based metadata store at ../../mds.
    MdsAdfConfigWriter.createMdsDir(configContext);

  }


  /**
   * Determines if a workspace associated with a web center application is a MDS
   * application. Does this by looking at "class-name" attribute of
   * "metadata-store" element in the mds-config element of adf-config.xml. This
   * should have
   * "oracle.mds.dt.persistence.stores.file.SrcControlFileMetadataStore"
   * value and a "metadata-path" of "../../mds".
   *
   * @param migrationContext MigrationContext
   * @return true if a MDS application otherwise false
   */
  private boolean  isWebCenterMdsConfig(final MigrationContext migrationContext) {
    final String METHOD_NAME = "isWebCenterMdsConfig";
    mIsWebCenterConfig = false;
    ConfigurationContext configContext = new ConfigurationContext(migrationContext);
    AdfConfigManager adfConfigManager = new AdfConfigManager(configContext);

    // Make sure adf-config exists
    if (!adfConfigManager.adfConfigExists()) {
      if (sLogger.isFinest()) {
        sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
                     "There is no adf-config.xml for [{0}]",
                     new Object[]{migrationContext.getWorkspace().toString()});

      }
      return false;
    }

    try {
      XMLSourceNode adfConfigXmlNode = adfConfigManager.getAdfConfigNode();
      XmlModel xmlModel = adfConfigManager.getAdfConfigModel(adfConfigXmlNode);
      // The task reads the document without changing the DOM; any exception inside it is logged
      // and leaves the result false.
      NonDomMutationTransactionTask readMdsConfigTransTask = new NonDomMutationTransactionTask() {
        protected void performTask(AbstractModel model) throws XmlCommitException {
          try {

            Element mdsConfigElement =
              adfConfigManager.getElement(model.getDocument(), "http://xmlns.oracle.com/adf/mds/config",
                                          "adf-mds-config");

            if (mdsConfigElement == null) {
              return;
            }

            // The search uses getElementsByTagNameNS, so it covers metadata-store elements at any
            // depth under adf-mds-config.
            NodeList metadataStores =
              mdsConfigElement.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config",
                                                      "metadata-store");
            for (int i = 0; i < metadataStores.getLength(); i++) {
              Node node = metadataStores.item(i);
              if (node instanceof Element) {
                Element mdStore = (Element) node;
                String className = mdStore.getAttribute("class-name");
                if (className != null &&
                    className.equals("oracle.mds.dt.persistence.stores.file.SrcControlFileMetadataStore")) {
                  if (sLogger.isFinest()) {
                    sLogger.logp(Level.FINEST, CLASS_NAME, "isWebCenterMdsConfig",
                                 "Found metadata-store with class-name [{0}]",
                                 new Object[]{className});
                  }

                  NodeList mdPaths = mdStore.getChildNodes();
                  for (int j = 0; j < mdPaths.getLength(); j++) {
                    Node mdPathNode = mdPaths.item(j);
                    if (mdPathNode instanceof Element) {
                      Element mdPathElem = (Element) mdPathNode;
                      String name = mdPathElem.getAttribute("name");
                      String value = mdPathElem.getAttribute("value");

                      // name and value are matched exactly, so a path such as ../../mds/ does not
                      // count.
                      if ((name != null) & (value != null) &&
                          name.equals("metadata-path") && value.equals("../../mds")) {
                        if (sLogger.isFinest()) {
                          sLogger.logp(Level.FINEST, CLASS_NAME, "isWebCenterMdsConfig",
                                       "Found metadata-store with path [{0}]",
                                       new Object[]{value});
                        }

                        mIsWebCenterConfig = true;
                        break;
                      }

                    }
                  }
                  // The outer loop stops at the first store that has a matching path.
                  if (mIsWebCenterConfig) {
                    break;
                  }
                }
              }
            }
          } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "isWebCenterMdsConfig", "ERROR_CHECK_MDS_CONFIG",
                         new Object[]{migrationContext.getWorkspace().toString()},
                         e);
          }
        }
      };
      readMdsConfigTransTask.run(xmlModel);
    } catch (Exception e) {
      sLogger.logp(Level.WARNING, CLASS_NAME, "isWebCenterMdsConfig", "ERROR_CHECK_MDS_CONFIG",
                   new Object[]{migrationContext.getWorkspace().toString()}, e);
    }

    // false is returned when adf-config.xml has no adf-mds-config or no matching store, and also
    // when reading fails.
    return mIsWebCenterConfig;
  }

  @Override
  public VersionNumber getMinMigrationVersion(MigrationContext migrationContext) {
    return MigrationVersion.R1_PS3_INTERMEDIATE_MIG_VER_1;
  }

}
