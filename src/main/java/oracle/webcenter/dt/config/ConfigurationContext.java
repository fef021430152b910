package oracle.webcenter.dt.config;

import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.ide.security.AdfSecurityUtil;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Carries the workspace, project and service id for one configuration pass. The project may be
 * null, in which case the pass is workspace-level.
 */
public final class ConfigurationContext {
  /**
   * Constructor
   * @param ideContext IDE context.
   * @param serviceId service Id.
   */
  public ConfigurationContext(Context ideContext, String serviceId) {
    mWorkspace = ideContext.getWorkspace();
    mProject = ideContext.getProject();
    mServiceId = serviceId;
  }

  public ConfigurationContext(Workspace ws, Project proj, String serviceId) {
    mWorkspace = ws;
    mProject = proj;
    mServiceId = serviceId;
  }

  /**
   * Constructor which accepts Configuration context of parent service.
   * @param configCtx ConfigurationContext of parent service.
   * @param serviceId service id of service being configured.
   */
  public ConfigurationContext(ConfigurationContext configCtx, String serviceId) {
    mWorkspace = configCtx.getWorkspace();
    mProject = configCtx.getProject();
    mServiceId = serviceId;
    // Copies the parent's security flag, so this context does not query the workspace again. This
    // also evaluates the parent's lazy check now if it has not been done yet.
    mIsSecurityEnabled = configCtx.isAdfSecurityConfigured();
    mParentServiceId = configCtx.getServiceId();
  }

  public ConfigurationContext(MigrationContext migrationCtx) {
    mWorkspace = migrationCtx.getWorkspace();
    mProject = migrationCtx.getProject();
    // The security flag and parent id are left null here. Security is therefore computed lazily on
    // the first call.
    mServiceId = migrationCtx.getServiceId();
}

  /**
   * Get the workspace.
   * @return workspace
   */
  public Workspace getWorkspace() {
    return mWorkspace;
  }

  /**
   * Get the project
   * @return project
   */
  public Project getProject() {
    return mProject;
  }

  /**
   * Get the service id.
   * @return service id.
   */
  public String getServiceId() {
    return mServiceId;
  }
  
  public String getParentServiceId() {
      return mParentServiceId;
  }

  /**
   * Is ADF Security configured for this project ?
   * @return true if ADF Security is configured for this project, false otherwise.
   */
  public boolean isAdfSecurityConfigured() {
    // The result is computed once and cached, including the fallback value of false after a
    // failure.
    if (mIsSecurityEnabled == null) {
      final String METHOD_NAME = "isAdfSecurityConfigured";
      try {
        mIsSecurityEnabled = AdfSecurityUtil.isSecurityEnabled(mWorkspace);
      }
      catch (Exception e) {
        sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, BUNDLE.getString("ERR_CHECK_SECURITY_ENABLED"), e);
        // default to false if there is an exception
        mIsSecurityEnabled = false;
      }
    }
    return mIsSecurityEnabled;
  }

  /** (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuffer str = new StringBuffer("");
    // Null workspace or project is rendered as "null". The parts are joined with no separator
    // between them.
    String url = (mWorkspace != null) ? mWorkspace.getURL().toString() : null;
    str.append("Workspace = " + url);
    url = (mProject != null) ? mProject.getURL().toString() : null;
    str.append("Project = " + url);
    str.append("Service ID = " + mServiceId);
    if (mParentServiceId != null) {
        str.append("Parent Service ID = " + mParentServiceId);
    }
    return str.toString();
  }

  private Workspace mWorkspace = null;
  private Project mProject = null;
  private String mServiceId = null;
  private Boolean mIsSecurityEnabled = null;
  private String mParentServiceId = null;
  private static final String SOURCE_CLASS = ConfigurationContext.class.getName();

  private static ResourceBundle BUNDLE = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
}
