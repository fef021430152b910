/*
 * Adds the WebCenter view and composer shared library references to a project through
 * WeblogicWebAppNodeUtil, unless the workspace property
 * oracle.webcenter.composer.disableWebcenterConfig parses as true. The configurator identifies
 * itself by a fixed service ID, and isServiceUsed always returns false.
 */
package oracle.webcenter.internal.dt.config.common;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.dt.config.war.WeblogicWebAppNodeUtil;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * The WeblogicConfigurator object adds the WebCenter view and composer shared library
 * references to the project's weblogic.xml, unless WebCenter configuration is disabled
 * for the workspace.
 */
public class WeblogicConfigurator extends ServiceConfigurator
{

  public static final String CLASS_NAME = WeblogicConfigurator.class.getName();

  private static final ADFLogger sLogger =
    WebCenterFrameworkLogger.getADFLogger();

  public static final String WEBCENTER_VIEW = "oracle.webcenter.framework.view";
  public static final String WEBCENTER_COMPOSER = "oracle.webcenter.composer";
  
  
  public WeblogicConfigurator()
  {
  }

  @Override
  public String getServiceId()
  {
    return "oracle.webcenter.weblogic";
  }

  @Override
  public void configureService(ConfigurationContext configCtx)
    throws Exception
  {
    final String METHOD_NAME = "configureService";

    assert (configCtx != null);

    Workspace workspace = configCtx.getWorkspace();

    Project project = configCtx.getProject();
    
    // Library references are added per project, so a missing project ends configuration quietly.
    if (project == null)
    {
      sLogger.finer(CLASS_NAME, METHOD_NAME, 
                     "The project is null, there is nothing to configure");
      return;
    }

    String flag = workspace.getProperty("oracle.webcenter.composer.disableWebcenterConfig");
    // Boolean.parseBoolean accepts only "true", ignoring case, so "TRUE" disables the additions,
    // while "yes", any other value or a missing property lets them run.
    if (flag == null || !Boolean.parseBoolean(flag))
    {
      // add the WebCenter view and composer shared library <library-ref> entry
      WeblogicWebAppNodeUtil.addSharedLib(project, 
                                   new WeblogicAppLibrary("oracle.webcenter.portal.wccore.view"));
      // The composer reference is added under the same guard, so disabling the configuration skips
      // both libraries; the log line below mentions only the view library.
      WeblogicWebAppNodeUtil.addSharedLib(project, 
                                   new WeblogicAppLibrary(WEBCENTER_COMPOSER));
  
      sLogger.finer(CLASS_NAME, METHOD_NAME, 
        "WebCenter view shared lib added to weblogic.xml");
    }
  }

  @Override
  public boolean isServiceUsed(ConfigurationContext configCtx)
  {
    return false;
  }

}
