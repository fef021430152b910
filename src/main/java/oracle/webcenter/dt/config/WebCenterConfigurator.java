package oracle.webcenter.dt.config;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.rich.region.event.RegionCreatedEvent;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.config.ServiceConfigState;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * This class serves as the starting point for configuring a project.
 */
public final class WebCenterConfigurator implements Configurator
{

  /**
   * Get the singleton instance of the configurator.
   * @return WebCenterConfigurator.
   */
  public static WebCenterConfigurator getInstance() {
    return sInstance;
  }


  /**
   * Add a configurator. The configurator is registered under its service id
   * so that configure() calls can be dispatched to it.
   * @param configurator instance of the ServiceConfigurator.
   */
  public void registerConfigurator(ServiceConfigurator configurator) {
    assert configurator != null;
    // A second configurator with the same service id replaces the first one.
    mConfigurators.put(configurator.getServiceId(), configurator);
  }

  /* (non-Javadoc)
   * @see oracle.webcenter.dt.config.Configurator#configure()
   */
  @Override
  public void configure(ConfigurationContext configCtx) throws Exception {
    final String METHOD_NAME = "configure()";
    assert configCtx != null;
    assert configCtx.getWorkspace() != null;
    // If we are starting up IDE, we shouldn't do anything. Because when the project loads, we will
    // receive signal to configure this project
    if (Ide.isStarting()) {
      return;
    }
    // silent configuration during design time should not be invoked in the customization role
    if (CommonUtils.isCustomizationRole()) {
      sLogger.logp(Level.FINEST, SOURCE_CLASS, METHOD_NAME, "Cannot execute webcenter configuration in Customization role");
      return;
    }
    
    // abort if the config files cannot be updated
    if (!CommonUtils.canUpdateConfigFiles(configCtx)) {
        // The message is passed as a key string with the context as a parameter. It is not
        // resolved through BUNDLE as the other messages are.
        sLogger.logp(Level.WARNING, SOURCE_CLASS, "configure()", 
                     "WARN_SERVICE_CONFIG_ABORT",
                     new Object[]{configCtx.toString()});
        return;
    }
    String serviceId = configCtx.getServiceId();
    ServiceConfigurator configurator = getConfigurator(serviceId);
    // configurator must be registered with the manager
    if (configurator == null) {
      String configuratorNotFound = BUNDLE.getString("SERVICE_CONFIGURATOR_NOT_FOUND");
      String formattedMsg = MessageFormat.format(configuratorNotFound, serviceId);
      IllegalStateException ise = new IllegalStateException(formattedMsg);
      throw ise;
    }

    try {
      // Project-level passes run at most once per project and service, until
      // clearConfiguredProjects resets the tracking. Workspace-only passes run on every call.
      if (configCtx.getProject() != null) {
          // if configuration is being done for a project service, then track it
          if (!mServiceConfigState.isProjectConfigured(configCtx)) {
              configurator.configure(configCtx);
              // The project is marked as configured only after configure() succeeds, so a failed
              // attempt is retried on the next call.
              mServiceConfigState.setProjectConfigured(configCtx);
          }
      }
      else {
          // otherwise simply configure
          configurator.configure(configCtx);
      }
    }
    catch (Exception e) {
      sLogger.logp(Level.WARNING, SOURCE_CLASS, "configure()", "SERVICE_CONFIG_FAILED", new Object[]{serviceId}, e);
      throw e;
    }
  }

  /**
   * Get the ServiceConfigurator that can configure the given service Id.
   * @param serviceId service Id.
   * @return ServiceConfigurator or null if one is not found.
   */
  public ServiceConfigurator getConfigurator(String serviceId) {
    assert serviceId != null;
    return mConfigurators.get(serviceId);
  }

  /**
   * Configure the project/workspace.
   * @param evt Region created event.
   * @param serviceId service Id.
   * @throws Exception
   */
  public void configure(RegionCreatedEvent evt, String serviceId) throws Exception {
    // The cast assumes the region event comes from the JDeveloper design-time context. Any other
    // context type throws ClassCastException.
    JDevDesignTimeContext dtCtx = (JDevDesignTimeContext) evt.getADFDesignTimeContext();
    Context ideContext = dtCtx.getIdeContext();
    ConfigurationContext configCtx = new ConfigurationContext(ideContext, serviceId);
    configure(configCtx);
  }

  /**
   * Get the configurator.
   * @param serviceId service id.
   * @return ServiceConfigurator or null if one is not found.
   */
  public ServiceConfigurator getServiceConfigurator(String serviceId) {
    assert serviceId != null;
    return mConfigurators.get(serviceId);
  }


  /**
   * Get the list of service configurators.
   * @return set of ServiceConfigurator instances.
   */
  public Set<ServiceConfigurator> getServiceConfigurators() {
    // Returns a copy, so callers cannot change the registry. Because it is a set, configurators
    // registered under two ids appear only once.
    return new HashSet<ServiceConfigurator>(mConfigurators.values());
  }

  /**
   * Clear the list of configured projects.
   */
  public void clearConfiguredProjects() {
    mServiceConfigState.clearConfiguredProjects();
  }

  private Map<String, ServiceConfigurator> mConfigurators = new HashMap<String, ServiceConfigurator>(10);
  /**
   * Eager singleton. Configurators must register with it before any configure() call, or that call
   * fails with IllegalStateException.
   */
  private static final WebCenterConfigurator sInstance = new WebCenterConfigurator();
  private static final String SOURCE_CLASS = WebCenterConfigurator.class.getName();
  private static ResourceBundle BUNDLE = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  // Holds the state of service configurations for projects
  private ServiceConfigState mServiceConfigState = new ServiceConfigState();

  public static final String WEBCENTER_SERVICE_ID = "oracle.webcenter.service";
  public static final String COMMON_SERVICE_ID = "oracle.webcenter.common";
  public static final String CATALOG_SERVICE_ID = "oracle.webcenter.rc";
  public static final String MDS_OJSP_SERVICE_ID = "oracle.webcenter.mds.ojsp";

  // id for Orion ADF Application Configuration id
  public static final String ORION_APPLICATION_CONFIG_ID = "oracle.webcenter.orion.application";

  // id for WebCenter Core config 
  public static final String CORE_CONFIG_ID = "oracle.webcenter.common.core";

  // id for Weblogic ADF Application Configuration id
  public static final String WEBLOGIC_APPLICATION_CONFIG_ID = "oracle.webcenter.weblogic.application";

    // id for Weblogic Configuration id
    public static final String WEBLOGIC_CONFIG_ID = "oracle.webcenter.weblogic";
}
