package oracle.webcenter.dt.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base class for configurators. A configurator is associated with a Service Id. During the call to
 * configure(), the package specifics are added to the workspace and project. 
 */
public abstract class ServiceConfigurator implements Configurator {

  /**
   * Get the service for which we are configuring the service.
   * @return Service Id string.
   */
  abstract public String getServiceId();
  
  /**
   * Is the service (whose config is being done) used by the project.
   * @param configCtx configuration context.
   * @return true if service is used by the project, false otherwise.
   */
  abstract public boolean isServiceUsed(ConfigurationContext configCtx);

  /**
   * Add specifics for the service to the workspace and project. Each configurator must implement this
   * method. It is invoked after all dependencies of the service have been configured.
   * @param configCtx configuration context
   * @throws Exception
   */
  protected abstract void configureService(ConfigurationContext configCtx) throws Exception;
  

  /**
   * Override this method in sub-classes to configure Security services.
   * @param configCtx
   */
  public void configureSecurity(ConfigurationContext configCtx) {
  }

  /**
   * Add another service Id as a dependency for the service being configured.
   * @param serviceId  Service id which is a dependency of this service.
   */
  public final void addDependency(String serviceId) {
    // check if we are adding the same service as dependency.
    if (getServiceId().equals(serviceId)) {
      // A service that names itself as a dependency is ignored, so it cannot recurse into itself
      // directly.
      return;
    }
    boolean addDependency = true;
    // Duplicate ids are ignored, so each dependency is configured at most once per configure()
    // call.
    for (String dependency : mDependencyList) {
      // if the dependency already exists, don't add it again
      if (dependency.equals(serviceId)) {
        addDependency = false;
        break;
      }
    }
    if (addDependency) {
      mDependencyList.add(serviceId);
    }
  }

  /**
   * This method is called to configure the workspace and project. First we configure all dependencies
   * the service has set up and then configure the workspace and project.
   * @param configCtx configuration context.
   * @throws Exception
   */
  @Override
  public final void configure(ConfigurationContext configCtx) throws Exception {
    // Dependencies must be configured before this service, because configureService relies on them
    // being present.
    configureDependencies(configCtx);
    configureService(configCtx);
  }

  /**
   * Returns the list of dependencies for this service.
   * @return the dependencyList
   */
  public List<String> getDependencies() {
    return mDependencyList;
  }

  /**
   * Configures the dependencies of the service. This method is called before all configurations
   * related to this service is added to the workspace and project.
   * @param configCtx configuration context
   * @throws Exception
   */
  private void configureDependencies(ConfigurationContext configCtx) throws Exception {
    for (String dependency : mDependencyList) {
      // Each dependency gets a child context that inherits the workspace, project and security
      // flag, and records this service as its parent. Dependency cycles between different services
      // are not detected here.
      ConfigurationContext dependencyConfigCtx = new ConfigurationContext(configCtx, dependency);
      WebCenterConfigurator webcenterConfigurator = WebCenterConfigurator.getInstance();
      // The call goes back through the singleton, so the dependency also passes its own
      // project-tracking and guard checks.
      webcenterConfigurator.configure(dependencyConfigCtx);
    }
  }

  // list of dependencies of this service
  private List<String> mDependencyList = new ArrayList<String>(5);
}
