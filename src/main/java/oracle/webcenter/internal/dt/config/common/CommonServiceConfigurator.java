package oracle.webcenter.internal.dt.config.common;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.ide.security.SecurityPolicyUtil;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.FilePath;
import oracle.security.jps.JpsPermission;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.info.PrincipalEntry;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.ear.ApplicationModel;
import oracle.webcenter.dt.config.war.ProjectModel;
import oracle.webcenter.dt.config.war.WebAppListener;
import oracle.webcenter.dt.config.war.WebAppModel;
import oracle.webcenter.dt.exception.InvalidParameterException;
import oracle.webcenter.dt.security.SecurityUtil;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;
import oracle.wsm.security.WSIdentityPermission;

/**
 * The  <code>CommonServiceConfigurator</code> class extends the {@link ServiceConfigurator} 
 * abstract class and configures the ADF application and WebCenter project for the 
 * WebCenter Common core service. <code>oracle.webcenter.common</code> is WebCenter Common 
 * core service id. The configureService(ConfigurationContext) method adds the WebCenter
 * libraries and context listeners to the project, updates the MDS configuration in
 * adf-config.xml, adds the security roles and code source grants and creates the
 * build.xml and build.properties files in the workspace directory.
 */
public final class CommonServiceConfigurator extends ServiceConfigurator {

  /* Simple String constant definitions */
  private static final String SOURCE_CLASS = CommonServiceConfigurator.class.getName();

  /* configurator-specific resource bundle and logger instances */
  private static final ResourceBundle sBundle =
    ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
  public static final String WEBCENTER_COMMON_PROJ_LIBRARY = "WebCenter Common";
  public static final String ORACLE_COMPOSER_PROJ_LIBRARY = "Oracle Composer";
  public static final String WEBCENTER_COMMON_VIEW_PROJ_LIBRARY = "WebCenter Common View";

  public static final String ADMINISTRATORS_GROUP = "Administrators";
  public static final String ADMINISTRATORS_GROUP_CLASS = "weblogic.security.principal.WLSGroupImpl";
  public static final String APP_ADMINISTRATOR = "Administrator";

  public static final String APP_CONN_MANAGER = "AppConnectionManager";
  public static final String APP_CONN_CREATOR = "AppConnectionCreator";
  public static final String APP_CONN_EDITOR = "AppConnectionEditor";
  public static final String APP_CONN_VIEWER = "AppConnectionViewer";

  public static final String[] WEBCENTER_LIBS = 
  {WEBCENTER_COMMON_PROJ_LIBRARY, 
   WEBCENTER_COMMON_VIEW_PROJ_LIBRARY,
   "ADF Page Flow Runtime"
   };

  //web.xml context listeners
    private static final String LIFECYCLE_LISTENER_CLASS = "oracle.webcenter.lifecycle.listener.LifecycleServletContextListener";
    private static final String EXECUTOR_LISTENER_CLASS = "oracle.webcenter.concurrent.WebCenterExecutorContextListener";
    private static final String ADF_CONFIG_LISTENER_CLASS =
    "oracle.adf.mbean.share.config.ADFConfigLifeCycleCallBack";
    private static final String ADF_CONNECTION_LISTENER_CLASS =
      "oracle.adf.mbean.share.connection.ADFConnectionLifeCycleCallBack";

  private static final String WSM_AGENT_CORE_JAR =
    "file:${common.components.home}/modules/oracle.wsm.agent.common_11.1.1/wsm-agent-core.jar";
  private static final String WCPORTAL_CORE_JAR =
    "file:${domain.home}/servers/${weblogic.Name}/tmp/_WL_user/oracle.webcenter.portal.wccore/-";
  /* Constructor */
  public CommonServiceConfigurator() {
    // The instance type is read once here, so the dependency list is fixed when the configurator
    // is created. An upper stack instance also lists the MDS OJSP service.
    final boolean isUpperStackInstance = CommonUtils.isUpperStackInstance();
    addDependency("oracle.webcenter.common.core");
    if (isUpperStackInstance) 
      // upper stack also depends on the MDS OJSP service
         addDependency("oracle.webcenter.mds.ojsp");

  }
    
  @Override
  public String getServiceId() {
    return "oracle.webcenter.common";
  }
  /**
   * Configures the workspace for upper stack instances and the project for upper stack
   * instances and portlet consumers.
   * @param configCtx the ConfigurationContext object that holds the parameters necessary for configuration
   * @throws Exception
   */
  @Override
  public void configureService(final ConfigurationContext configCtx) throws Exception {
    /* assert to make sure that all mandatory attributes are set */
    assert configCtx != null;

    // The instance type decides the scope. An upper stack instance configures both the workspace
    // and the project. Otherwise only a portlet consumer configures the project, and every other
    // case does nothing.
    final boolean isUpperStackInstance = CommonUtils.isUpperStackInstance();

    //For upper stack configure service at Workspace or ADF Application level
    if (isUpperStackInstance)
      configureWorkspace(configCtx);

    //For upper stack and portlet consumers configure service at Project level
    if (isUpperStackInstance || CommonUtils.isPortletConsumer(configCtx))
      configureProject(configCtx);
  }

  /**
   *-- Add WebCenter and ADF Page flow libraries to the project.
   *-- Extend the web.xml with context listeners 
   */
  public void configureProject(final ConfigurationContext configCtx) throws Exception {
    // Used only as the method tag for the finer log entries below.
    final String METHOD_NAME = "configureProject";
    final ProjectModel projectModel = new ProjectModel();

    // add libraries to project properties if not already added
    projectModel.addLibrary(configCtx, WEBCENTER_LIBS);

    // The lifecycle listener is registered for every project this method configures, including
    // portlet consumers.
    final WebAppModel webAppModel = new WebAppModel();

    // add common lifecycle context listener to web.xml
    webAppModel.addListener(configCtx,
                            new WebAppListener(LIFECYCLE_LISTENER_CLASS,
                                               "WebCenter Lifecycle Context Listener",
                                               "WebCenterLifecycleContextListener"));
    sLogger.finer(SOURCE_CLASS, METHOD_NAME, "web.xml updated with lifecycle context listener");

    // The executor listener and the two ADF MBean listeners go only into projects that are not
    // portlet consumers. A consumer project gets just the lifecycle listener.
    if (!CommonUtils.isPortletConsumer(configCtx)) {
      //Do the following only for non consumer projects
      // add common WebCenter executor framework listener to web.xml      
      webAppModel.addListener(configCtx,
                              new WebAppListener(EXECUTOR_LISTENER_CLASS,
                                                 "WebCenter Framework Executor Listener",
                                                 "WebCenterExecutorContextListener"));
      sLogger.finer(SOURCE_CLASS, METHOD_NAME,
                    "web.xml updated with concurrent executor context listener");

      // Add adf mbeans listeners
      webAppModel.addListener(configCtx, new WebAppListener(ADF_CONFIG_LISTENER_CLASS, "ADF Config MBeans", "ADF Config MBeans"));
      webAppModel.addListener(configCtx, new WebAppListener(ADF_CONNECTION_LISTENER_CLASS, "ADF Connection MBeans", "ADF Connection MBeans"));
      sLogger.finer(SOURCE_CLASS, METHOD_NAME, "web.xml updated with ADF mbean listeners");
    }
  }


  /**
   * <p>
   * -- Add the MDS namespaces to adf-config.xml
   * -- Add security roles and code source grants
   * -- Create build.xml and build.properties files with build configuration
   * </p>
   * @param configCtx the ConfigurationContext object that holds the parameters necessary for configuration
   * @throws Exception
   */
  public void configureWorkspace(final ConfigurationContext configCtx) throws Exception {
    final String METHOD_NAME = "configureWorkspace";

    final ApplicationModel appModel = new ApplicationModel();
        // Carries a single entry, the namespace array, into updateConfiguration. The clear() runs
        // on a map that is still empty.
        Map configParams = new HashMap(2);
        configParams.clear();
    //add MDS configuration elements
    
    String[] namespaces = null;
    // The Fusion Apps role omits the "/persdef/" and "/shared/oracle/wcps" namespaces. Both
    // branches share the first four entries, so keep them in step when editing either list.
    if (!CommonUtils.isFusionAppsRole()) {
      namespaces = new String[] { "/oracle/adf/share/prefs", "/oracle/webcenter/lifecycle/importexport", "/oracle/webcenter/lock", "/oracle/webcenter/rc", "/persdef/", "/shared/oracle/wcps" };
    } else {
      namespaces = new String[] { "/oracle/adf/share/prefs", "/oracle/webcenter/lifecycle/importexport", "/oracle/webcenter/lock", "/oracle/webcenter/rc" };
    }
    
    configParams.put("namespace", namespaces);
        // Writes the namespaces into the adf-mds-config element of the MDS config namespace, using
        // the "mdsC" prefix.
        appModel.updateConfiguration(configCtx, "http://xmlns.oracle.com/adf/mds/config", 
                                     "mdsC", 
                                     "adf-mds-config", configParams);
    sLogger.finer(SOURCE_CLASS, METHOD_NAME,"adf-config.xml updated with common type definitions ");
    sLogger.finer(SOURCE_CLASS, METHOD_NAME, "adf-config.xml updated with JNDI configuration");

    // Security is configured only for upper stack projects that are not portal DT projects
    if (!CommonUtils.isPortalDTProject(configCtx.getProject()) && 
        CommonUtils.isUpperStackInstance()) {
      // Security is added only when the project is not a portal DT project and the instance is
      // upper stack. configureSecurity itself also returns early when ADF security is not
      // configured.
      configureSecurity(configCtx);
    }

    // Create the build scripts
    configureBuild(configCtx);
    sLogger.finer(SOURCE_CLASS, METHOD_NAME, "Codesource and taskflow grants added in jazn-data.xml");

  }

  @Override
  public boolean isServiceUsed(final ConfigurationContext configCtx) {
    // A missing workspace is rejected with an unchecked InvalidParameterException that names
    // configCtx. The call does not return false in that case.
    final Workspace ws = configCtx.getWorkspace();
    if (ws == null) {
      // Throw runtime exception
      final InvalidParameterException mpe =
        new InvalidParameterException("INVALID_PARAMETER", new Object[] { "configCtx" });
      throw mpe;
    }

    // The service counts as used as soon as any one project in the workspace has the WebCenter
    // Common library. An empty workspace gives false.
    for (Project proj: ws.projects()) {
      if (WebCenterAppCheckerUtils.libExists(proj, WEBCENTER_COMMON_PROJ_LIBRARY))
        return true;
    }

    return false;
  }

  /**
   * Adds the connection roles and the code source grants to the policy store.
   * Nothing is done if ADF security is not configured.
   * @param configCtx
   */
  @Override
  public void configureSecurity(final ConfigurationContext configCtx) {
    final String METHOD_NAME = "configureSecurity";
    // The policy calls below use this context, which carries the workspace only, with no project.
    final Context context = 
      new Context(configCtx.getWorkspace(), null);
    // Every failure in this block, including a missing bundle key or a malformed URL, is logged as
    // a warning and swallowed. Configuration then carries on without the remaining roles and
    // grants.
    try {
      if (!configCtx.isAdfSecurityConfigured()) 
        return;

      // Add Connection Manager role with Administrator role as member
      final PrincipalEntry adminRoleEntry = SecurityUtil.getAppRoleEntry(APP_ADMINISTRATOR, context);
      // The Connection Manager role takes the Administrator application role as its member. The
      // Connection Viewer role is created with no member and is then given the authenticated role.
      SecurityUtil.addRoleToApplicationPolicy(APP_CONN_MANAGER, 
                                              sBundle.getString("APP_CONN_MANAGER_DISP_NAME"), 
                                              sBundle.getString("APP_CONN_MANAGER_DESC"), null, 
                                              adminRoleEntry, 
                                              context);
      SecurityUtil.addRoleToApplicationPolicy(APP_CONN_VIEWER,
                                              sBundle.getString("APP_CONN_VIEWER_DISP_NAME"), 
                                              sBundle.getString("APP_CONN_VIEWER_DESC"), null, 
                                              null, 
                                              context);

      // Make the view permissions applicable to all authenticated users
      SecurityUtil.addPrincipalToRole(SecurityUtil.getAuthenticatedRole(context), 
                                                                        APP_CONN_VIEWER, 
                                                                        context);

      /* Add the security grants necessary for the webcenter core service */
      final ApplicationPolicy appPolicy = SecurityUtil.getApplicationPolicy(context);
      String appName = null;
      // The application name comes from the policy store when an application policy exists.
      // Otherwise it comes from the workspace. It becomes the resource in the "resource=<appName>"
      // identity permission.
      if (appPolicy != null)
        appName = appPolicy.getName();
      else  
        appName = SecurityPolicyUtil.getAppName(configCtx.getWorkspace());

      // Grants the WSM agent core jar the right to assert identity for this application. The
      // ${...} placeholders stay unexpanded inside the URL string.
      URL codeSourceUrl = new URL(WSM_AGENT_CORE_JAR);
      Permission[] codePermission = { new WSIdentityPermission("resource=" + appName, "assert") };
      SecurityUtil.addCodeSourceGrantToApplicationPolicy(codeSourceUrl, codePermission, context);

      // This grant goes to the system policy, not the application policy. It lets code under the
      // portal core deployment directory (trailing "/-" means recursively) call
      // AppSecurityContext.setApplicationID.
      codeSourceUrl = new URL(WCPORTAL_CORE_JAR);
      codePermission = new Permission[] { new JpsPermission("AppSecurityContext.setApplicationID.*") };
      SecurityUtil.addCodeSourceGrantToSystemPolicy(codeSourceUrl, codePermission, context);
    } catch (Exception e) {
      sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "ERR_ADD_POLICY", e);
    }
  }

  /**
   * Create build scripts (build.xml and build.properties) in workspace directory, 
   * if they do not already exist. Existing files are left untouched.
   */
  private void configureBuild(final ConfigurationContext configCtx) {
    final String METHOD_NAME = "configureBuild";
    Workspace workspace = configCtx.getWorkspace();

    // With no workspace there is nowhere to write, so nothing is created and nothing is logged.
    if (workspace != null) {
      try {
        // The generated Ant project reads build.properties and runs ojdeploy with the workspace
        // path and profile given there. "all" depends on "deploy", and "clean" removes the deploy
        // and classes trees.
        final String BUILD_XML =
          "<?xml version=\"1.0\" encoding=\"US-ASCII\" ?>\n" +
          "<project name=\"Portal\" default=\"all\" basedir=\".\">\n" +
          "  <!-- initialize properties for use by the build -->\n" +
          "  <property environment=\"env\"/>\n" +
          "  <property file=\"build.properties\"/>\n" +
          "  <tstamp/>\n\n" +
          "  <!-- define the ojdeploy ant task -->\n" +
          "  <taskdef name=\"ojdeploy\"\n" +
          "           classname=\"oracle.jdeveloper.deploy.ant.OJDeployAntTask\"\n" +
          "           uri=\"oraclelib:OJDeployAntTask\"\n" +
          "           classpath=\"${oracle.jdeveloper.ant.library}\"/>\n\n" +
          "  <target name=\"all\" depends=\"deploy\"/>\n\n" +
          "  <target name=\"clean\">\n" +
          "    <delete includeemptydirs=\"true\">\n" +
          "      <fileset dir=\"${oracle.jdeveloper.workspace.dir}\" includes=\"**/deploy/**/*\"/>\n" +
          "      <fileset dir=\"${oracle.jdeveloper.workspace.dir}\" includes=\"**/classes/**/*\"/>\n" +
          "    </delete>  \n" +
          "  </target>\n\n" +
          "  <target name=\"deploy\">\n" +
          "    <ora:ojdeploy xmlns:ora=\"oraclelib:OJDeployAntTask\"\n" +
          "                  executable=\"${oracle.jdeveloper.ojdeploy.path}\"\n" +
          "                  ora:buildscript=\"${oracle.jdeveloper.deploy.dir}/ojdeploy-build.xml\"\n" +
          "                  ora:statuslog=\"${oracle.jdeveloper.deploy.dir}/ojdeploy-statuslog.xml\">\n" +
          "      <ora:deploy>\n" +
          "        <ora:parameter name=\"workspace\"\n" +
          "                       value=\"${oracle.jdeveloper.workspace.path}\"/>\n" +
          "        <ora:parameter name=\"profile\"\n" +
          "                       value=\"${oracle.jdeveloper.deploy.profile.name}\"/>\n" +
          "      </ora:deploy>\n" +
          "    </ora:ojdeploy>\n" +
          "  </target>\n" +
          "</project>\n";

        PrintWriter pw = null;
        final String baseDirectory = workspace.getBaseDirectory();
        // Existence is checked through the IDE URL of the workspace's parent directory, but the
        // file is written through baseDirectory. Both are expected to name the same folder.
        URL baseDirectoryUrl = URLFileSystem.getParent(workspace.getURL());

        // build.xml
        URL buildXmlUrl = URLFactory.newURL(baseDirectoryUrl, "build.xml");
        if (!URLFileSystem.exists(buildXmlUrl)) {
          File buildXML = new File(baseDirectory, "build.xml");
          pw = new PrintWriter(new FileWriter(buildXML));
          pw.print(BUILD_XML);
          pw.flush();
          pw.close();
        }

        // build.properties
        URL buildPropertiesUrl = URLFactory.newURL(baseDirectoryUrl, "build.properties");
        if (!URLFileSystem.exists(buildPropertiesUrl)) {
          File buildProperties = new File(baseDirectory, "build.properties");
          pw = new PrintWriter(new FileWriter(buildProperties));
          // Written with the oracle.home system property of the running IDE. If that property is
          // unset, the line reads "oracle.jdeveloper.home=null".
          pw.println("oracle.jdeveloper.home="+System.getProperty ("oracle.home"));
          pw.println("oracle.jdeveloper.ant.library=${oracle.jdeveloper.home}/jdev/lib/ant-jdeveloper.jar");
          pw.println("oracle.jdeveloper.ojdeploy.path=${oracle.jdeveloper.home}/jdev/bin/ojdeploy");
          pw.println("oracle.jdeveloper.workspace.dir="+workspace.getBaseDirectory());
          // The path is the workspace directory plus the file name of the workspace URL. For
          // example, dir /w and app.jws give /w/app.jws.
          pw.println("oracle.jdeveloper.workspace.path=${oracle.jdeveloper.workspace.dir}/"+FilePath.getFilename(workspace.getURL().getPath ()));
          // "*" is written as the deploy profile value that the generated ojdeploy call passes on.
          pw.println("oracle.jdeveloper.deploy.profile.name=*");
          pw.println("oracle.jdeveloper.deploy.dir=${oracle.jdeveloper.workspace.dir}/deploy");
          pw.flush();
          pw.close();
        }
      } catch (Throwable t) {
        sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "ERROR_CREATING_BUILD_FILES", t);
      }
    }
   }
}
