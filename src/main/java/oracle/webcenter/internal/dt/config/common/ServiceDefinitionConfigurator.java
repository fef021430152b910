package oracle.webcenter.internal.dt.config.common;

import java.net.URL;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.internal.dt.config.ConfigUtils;

/**
 * The ServiceDefinitionConfigurator class extends the ServiceConfigurator
 * class and creates the service definition file of the workspace from a
 * template if it does not exist yet.
 */
public final class ServiceDefinitionConfigurator extends ServiceConfigurator {

  /**
   * Service definition file location relative to workspace
   */
  private static final String SVC_DEF_URL = ".adf/META-INF/service-definition.xml";

  /**
   * Service definition template resource path
   */
  private static final String SVC_DEF_TEMPLATE_NAME =
    "/oracle/webcenter/internal/dt/resource/service-definition-template.xml";

  public static final String SERVICE_DEFINITION_CONFIG_ID = "oracle.webcenter.service.definition";
  
  /**
   * Constructs a ServiceDefinitionConfigurator service.
   */
  public ServiceDefinitionConfigurator() {
  }
  
  @Override
  public String getServiceId() {
    return SERVICE_DEFINITION_CONFIG_ID;
  }

  /**
   * If the specified workspace does not have the service definition xml file,
   * this configurator copies the template to the workspace.
   * 
   * @param configCtx the ConfigurationContext object that holds the parameters necessary for configuration
   * @throws Exception
   */
  @Override
  public void configureService(final ConfigurationContext configCtx)
      throws Exception {
    // The workspace is used unchecked, and a null one reaches getServiceDefUrl as is.
    assert configCtx != null;

    final Workspace workspace = configCtx.getWorkspace();
    final URL serviceDefUrl = getServiceDefUrl(workspace);
    // An existing service-definition.xml is never overwritten. Only a missing file is created from
    // the template.
    if (!URLFileSystem.exists(serviceDefUrl)) {
      // If file doesn't exist, copy service-definition template to workspace.
      ConfigUtils.copyTemplate(serviceDefUrl, SVC_DEF_TEMPLATE_NAME);
    }
  }

  /**
   * Resolves ".adf/META-INF/service-definition.xml" against the workspace. For example, a
   * workspace in /w gives /w/.adf/META-INF/service-definition.xml.
   */
  public static URL getServiceDefUrl(final Workspace workspace) {
    return ConfigUtils.newURL(workspace, SVC_DEF_URL);
  }
  
  @Override
  public boolean isServiceUsed(final ConfigurationContext configCtx) {
    // Always false, so this configurator never reports itself as used.
    return false;
  }
}
