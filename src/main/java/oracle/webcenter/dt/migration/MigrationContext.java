/*
 * Carries the workspace, project, service id, migrator names and version data that a service
 * migrator receives while a workspace or project is being upgraded. Both public constructors end
 * in basicInit, which builds the ConfigurationContext and AdfConfigManager, fetches the read-only
 * connection context for the workspace, and works out the extension and last-migration versions.
 * The protected constructor copies another context field by field. Whether the context describes a
 * workspace run or a project run follows from the node migrator name, compared against
 * WorkspaceMigrator.MIGRATOR_NAME and ProjectMigrator.MIGRATOR_NAME. The ADF, MDS and credential
 * accessors hand back null.
 */
package oracle.webcenter.dt.migration;

import javax.naming.Context;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.credentialstore.CredentialProvisioner;
import oracle.adf.share.security.credentialstore.CredentialStore;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Ide;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.model.ProjectVersion;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.VersionNumber;
import oracle.mds.core.MDSInstance;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.migration.exception.OperationNotSupportedException;
import oracle.webcenter.internal.dt.config.AdfConfigManager;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.migration.WebCenterProjectMigrator;
import oracle.webcenter.internal.dt.migration.WebCenterWorkspaceMigrator;
import oracle.webcenter.internal.dt.migration.util.CommonUtil;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * This class is the context which is passed to the migrator and contains
 * important information about the project/application and upgrade version.
 */
public class MigrationContext
{
  /**
   * Class name passed to the logger's throwing entries in the infrastructure accessors.
   */
  private static final String SOURCE_CLASS = MigrationContext.class.getName();
  /** Logger. */
  private ADFLogger mLogger = WebCenterFrameworkLogger.getADFLogger();

  private MigrationInfo[] mMigrationInfos = null;
  private TraversableContext mTraversableContext = null;

  private Project mProject = null;
  private Workspace mWorkspace = null;
  private VersionNumber mExtensionVersion = null;
  private VersionNumber mLastMigrationVersion = null;
  
  /**
   * Version parsed from the MigrationInfo of the first Project or Workspace node, set only when
   * that node's kind matches the node migrator name; retrieveLastMigrationVersion falls back to
   * it, so the first constructor sets it before calling basicInit.
   */
  protected VersionNumber mNodeVersion = null;
  private String mServiceId = null;
  private String mMigratorName = null;
  private ConfigurationContext mConfigCtx = null;
  private String mNodeTypeMigratorName = null;
  private AdfConfigManager mAdfConfigManager = null;
  // operates in a read-only mode
  protected Context mReadOnlyConnCtx = null;


  /**
   * Only the first MigrationInfo whose node is a Project or Workspace is used; the loop breaks
   * there, so later infos never affect the project, workspace or node version.
   */
  public MigrationContext(MigrationInfo[] infos,
                          TraversableContext traversableContext,
                          String serviceId, String nodeMigratorName)
  {
    this.mMigrationInfos = infos;
    this.mTraversableContext = traversableContext;

    Workspace workspace = null;
    Project project = null;

    for (int i = 0; i < infos.length; i++)
    {
      MigrationInfo info = infos[i];
      Node node = info.getNode();
      if (node instanceof Project)
      {
        project = (Project)node;
        // A project run takes its workspace from the project itself, so the fallbacks below apply
        // only when neither node kind appeared in infos.
        workspace = project.getWorkspace();

        // The node version is recorded only when the node kind matches the migrator, e.g. a
        // Project node seen under a workspace migrator leaves mNodeVersion null.
        if (nodeMigratorName.equals(ProjectMigrator.MIGRATOR_NAME) &&
            this.mNodeVersion == null)
          this.mNodeVersion = createVersionNumber(info.getVersion());

        break;
      }
      else if (node instanceof Workspace)
      {
        workspace = (Workspace)node;

        if (nodeMigratorName.equals(WorkspaceMigrator.MIGRATOR_NAME) &&
            this.mNodeVersion == null)
          this.mNodeVersion = createVersionNumber(info.getVersion());

        break;
      }
    }

    // Other attempts to obtain the workspace environment
    if (workspace == null)
    {
      // Fallback sources in order: the workspace the traversable context stores under
      // "workspace-node-instance", then the IDE's active workspace.
      workspace = (Workspace)traversableContext.get("workspace-node-instance");
    }
    
    if (workspace == null)
    {
      workspace = Ide.getActiveWorkspace();
    }

    // Note: workspace can be null if the IDE was started w/o a workspace
    // open, e.g.
    if (workspace != null)
    {
      // With no workspace from any source basicInit is skipped, so project, workspace, names,
      // configuration objects and versions all stay null.
      basicInit(workspace, project, serviceId, nodeMigratorName);
    }
  }


  /**
   * Builds the context without MigrationInfos or a TraversableContext; mNodeVersion stays null
   * here, so the last migration version comes only from what ProjectVersion has recorded.
   */
  public MigrationContext(Workspace workspace, Project project,
                          String serviceId, String nodeTypeMigratorName)
  {
    basicInit(workspace, project, serviceId, nodeTypeMigratorName);
  }


  /**
   * Constructs a migration context object w/ all the info contained in the
   * passed migrationCtx
   * @param migrationCtx
   */
  protected MigrationContext(MigrationContext migrationCtx)
  {
    mMigrationInfos = migrationCtx.getMigrationInfo();
    mTraversableContext = migrationCtx.getTraversableContext();
    mProject = migrationCtx.getProject();
    mWorkspace = migrationCtx.getWorkspace();
    mExtensionVersion = migrationCtx.getExtensionVersion();
    mLastMigrationVersion = migrationCtx.getLastMigrationVersion();
    mNodeVersion = migrationCtx.mNodeVersion;
    mServiceId = migrationCtx.getServiceId();
    mMigratorName = migrationCtx.getMigratorName();
    mConfigCtx = migrationCtx.getConfigurationContext();
    mNodeTypeMigratorName = migrationCtx.getNodeMigratorName();
    mAdfConfigManager = migrationCtx.getAdfConfigManager();
    // The connection context is not carried over; getConnectionContext returns null on the copy
    // unless code with access to the protected field sets it.
    mReadOnlyConnCtx = null;
  }
  

  /**
   * Gets all the migration infos available.
   * @return
   */
  public MigrationInfo[] getMigrationInfo()
  {
    return mMigrationInfos;
  }


  /**
   * Gets the TraversableContext object supplied to the service migrator.
   * @return
   */
  public TraversableContext getTraversableContext()
  {
    return mTraversableContext;
  }


  /**
   * Gets the affected Project/Workspace Node.
   * @return Workspace or Project
   */
  public Node getNode()
  {
    // Chooses by node migrator name, so a workspace migrator gets mWorkspace even when a project
    // was also set.
    if (mNodeTypeMigratorName.equals(WorkspaceMigrator.MIGRATOR_NAME))
      return mWorkspace;
    else if (mNodeTypeMigratorName.equals(ProjectMigrator.MIGRATOR_NAME))
      return mProject;

    return null; // this should never happen
  }
  
  
  public String getNodeMigratorName()
  {
    return mNodeTypeMigratorName;
  }
  
  
  public boolean isWorkspaceMigration()
  {
    if (mNodeTypeMigratorName.equals(WorkspaceMigrator.MIGRATOR_NAME))
      return true;
    
    return false;  
  }
  
  
  public boolean isProjectMigration()
  {
    if (mNodeTypeMigratorName.equals(ProjectMigrator.MIGRATOR_NAME))
      return true;
    
    return false;
  }
  
  
  public Project getProject()
  {
    return mProject;
  }
  
  
  public Workspace getWorkspace()
  {
    return mWorkspace;
  }
  
  
  public String getServiceId()
  {
    return mServiceId;
  }
  
  
  public void setServiceId(String sid)
  {
    mServiceId = sid;
  }
  
  
  public String getMigratorName()
  {
    return mMigratorName;
  }
  
  
  public void setMigratorName(String migratorName)
  {
    mMigratorName = migratorName;
  }
  

  public boolean adfConfigExists()
  {
    return mAdfConfigManager.adfConfigExists();
  }
  
  
  public XMLSourceNode getAdfConfigNode()
  {
    // Returns null when adfConfigExists reports no ADF configuration; otherwise the manager's
    // node.
    if (mAdfConfigManager.adfConfigExists())
      return mAdfConfigManager.getAdfConfigNode();
    
    return null;
  }
  
  
  public AdfConfigManager getAdfConfigManager()
  {
    return mAdfConfigManager;
  }
  
  
  public VersionNumber getExtensionVersion()
  {
    return mExtensionVersion;
  }

  
  public VersionNumber getLastMigrationVersion()
  {
    return mLastMigrationVersion;
  }

  // -------------------------- infrastructure objects ----------------------
  public Context getConnectionContext()
  {
    return mReadOnlyConnCtx;
  }
  

  public ConfigurationContext getConfigurationContext()
  {
    return mConfigCtx;
  }
  
  
  public ADFContext getAdfContext() throws OperationNotSupportedException
  {
    final String METHOD_NAME = "getAdfContext"; /*NOI18N*/
    // Creates an OperationNotSupportedException only to record it through the logger's throwing
    // entry; nothing is thrown and the method returns null. The MDS, credential store and
    // credential provisioner accessors below follow the same pattern.
    OperationNotSupportedException opNotSupportedException = new OperationNotSupportedException();
    mLogger.throwing(SOURCE_CLASS, METHOD_NAME, 
                     opNotSupportedException);
    return null;
  }
  
  
  public MDSInstance getMdsInstance() throws OperationNotSupportedException
  {
    final String METHOD_NAME = "getMdsInstance"; /*NOI18N*/
    OperationNotSupportedException opNotSupportedException = new OperationNotSupportedException();
    mLogger.throwing(SOURCE_CLASS, METHOD_NAME,
                     opNotSupportedException);
    return null;
  }


  public CredentialStore getCredentialStore() throws OperationNotSupportedException
  {
    final String METHOD_NAME = "getCredentialStore"; /*NOI18N*/
    OperationNotSupportedException opNotSupportedException = new OperationNotSupportedException();
    mLogger.throwing(SOURCE_CLASS, METHOD_NAME,
                     opNotSupportedException);
    return null;
  }

  public CredentialProvisioner getCredentialProvisioner() throws OperationNotSupportedException
  {
    final String METHOD_NAME = "getCredentialProvisioner"; /*NOI18N*/
    OperationNotSupportedException opNotSupportedException = new OperationNotSupportedException();
    mLogger.throwing(SOURCE_CLASS, METHOD_NAME,
                     opNotSupportedException);
    return null;
  }

  @Override
  public String toString()
  {
    StringBuffer str = new StringBuffer("");
    // Workspace URL, or the text "null" when there is no workspace, then the project URL if
    // present, then the node migrator name.
    str.append("Workspace = " + (mWorkspace != null ? mWorkspace.getURL().toString() : null));
    if (mProject != null)
      str.append("Project = " + mProject.getURL().toString());
    str.append("Migrator type = " + getNodeMigratorName());
    
    return str.toString();
  }


  /**
   * Order matters: mNodeTypeMigratorName must be set before retrieveLastMigrationVersion, which
   * branches on it, and mConfigCtx must exist before AdfConfigManager is built from it; the
   * connection context is looked up from mWorkspace.
   */
  private void basicInit(Workspace workspace, Project project,
                         String serviceId, String nodeTypeMigratorName)
  {
    mWorkspace = workspace;
    mProject = project;
    mServiceId = serviceId;
    mNodeTypeMigratorName = nodeTypeMigratorName;
    mConfigCtx = new ConfigurationContext(mWorkspace, mProject, mServiceId);
    mAdfConfigManager = new AdfConfigManager(mConfigCtx);

    initReadOnlyConnectionContext();
    mExtensionVersion = CommonUtil.getExtensionVersion();
    mLastMigrationVersion = retrieveLastMigrationVersion();
  }


  private void initReadOnlyConnectionContext()
  {
    mReadOnlyConnCtx = ConfigUtils.getReadOnlyConnectionContext(mWorkspace);
  }


  /**
   * Prefers the version ProjectVersion has recorded for the workspace under
   * WebCenterWorkspaceMigrator's class name, or for the project under WebCenterProjectMigrator's;
   * when nothing is recorded, or the migrator name matches neither kind, mNodeVersion is returned
   * instead.
   */
  private VersionNumber retrieveLastMigrationVersion()
  {
    VersionNumber currentVersion = null; 
    if (isWorkspaceMigration())
    {
      ProjectVersion projectVersion = new ProjectVersion(this.mWorkspace);
      currentVersion = projectVersion.getCurrentVersion(WebCenterWorkspaceMigrator.class.getName());
    }
    else if (isProjectMigration())
    {
      ProjectVersion projectVersion = new ProjectVersion(this.mProject);
      currentVersion = projectVersion.getCurrentVersion(WebCenterProjectMigrator.class.getName());
    }
    
    if (currentVersion != null)
      return currentVersion;

    // Fall back to the version recorded on the node
    return this.mNodeVersion;
  }

  /**
   * Only the exact string "1013" is rewritten, to "10.1.3"; any other string, e.g. "11.1.1",
   * passes to VersionNumber unchanged.
   */
  private VersionNumber createVersionNumber(String versionStr)
  {
    // for 10gR3
    if (versionStr.equals("1013"))
    {
      versionStr = "10.1.3";
    }    
    return new VersionNumber(versionStr);
  }
}
