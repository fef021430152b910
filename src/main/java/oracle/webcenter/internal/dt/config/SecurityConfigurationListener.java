package oracle.webcenter.internal.dt.config;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardEvent;
import oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardListener;
import oracle.ide.Context;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.security.SecurityUtil;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Handles security configuration for services at policy store creation.
 *
 */
public final class SecurityConfigurationListener
    extends AdfSecurityWizardListener
{
    private static final String SOURCE_CLASS = SecurityConfigurationListener.class.getName();
    
    private static final WebCenterConfigurator sInstance = WebCenterConfigurator.getInstance();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

    /** 
     * Handles security configuration when a policy store is created. It does nothing for Portal
     * projects or when not running on an upper stack instance.
     */
    @Override
    public void policyStoreCreated(AdfSecurityWizardEvent e)
    {
        final String METHOD_NAME = "policyStoreCreated";

        // Portal projects and non-upper-stack instances are skipped entirely.
        if ( !(CommonUtils.isPortalDTProject(e.getContext().getProject())) && CommonUtils.isUpperStackInstance() )        
        {
            ConfigurationContext configCtx = new ConfigurationContext(e.getWorkspace(), e.getContext().getProject(), null);
            
            // Only configure when the adf-mds configuration exists or the workspace contains a portlet producer project
            List<ServiceConfigurator> configuratorsToConfigure = new ArrayList<ServiceConfigurator>();
            // Security setup runs only when adf-mds-config exists in adf-config or the workspace
            // has a portlet producer project.
            if ( WebCenterAppCheckerUtils.adfConfigElementExists(configCtx, "adf-mds-config", 
                    "http://xmlns.oracle.com/adf/mds/config") || 
                    WebCenterAppCheckerUtils.isPortletProducerProjectInWorkspace(e.getWorkspace()) )
            {
                // Determine whether to perform security configuration for each service that is being configured in this workspace
                for ( ServiceConfigurator sc: sInstance.getServiceConfigurators() )
                {   
                    // Determine whether service is being consumed in the workspace
                    ConfigurationContext svcConfigCtx = new ConfigurationContext(e.getWorkspace(), e.getContext().getProject(), sc.getServiceId());
                    // A service whose usage check throws is logged and left out; the remaining
                    // services are still checked.
                    try
                    {
                        if ( sc.isServiceUsed(svcConfigCtx) )
                        {
                            configuratorsToConfigure.add(sc);
                            sLogger.logp(Level.FINER, SOURCE_CLASS, METHOD_NAME, "SERVICE_CONSUMED", 
                                    new Object[] { sc.getServiceId(), svcConfigCtx.toString() });
                        }
                    }
                    catch ( Exception ex )
                    {
                        sLogger.logp(Level.FINER, SOURCE_CLASS, METHOD_NAME, "ERROR_SERVICE_CONSUMED", 
                                new Object[] { sc.getServiceId(), svcConfigCtx.toString() }, ex);
                    }
                }

                // add default taskflow and region permission grants
                SecurityUtil.configureDefaultPermissions(new Context(configCtx.getWorkspace(), configCtx.getProject()));
                sLogger.logp(Level.FINER, SOURCE_CLASS, METHOD_NAME, "Added blanket taskflow and region permission grants for all WebCenter services");
                
                if ( configuratorsToConfigure.isEmpty() )
                {
                    sLogger.logp(Level.FINER, SOURCE_CLASS, METHOD_NAME, "NO_SECURITY_CONFIG");
                    return;
                }
                
                // One state object per event, so each service is configured at most once per
                // project during this run, even when it is also reached as a dependency.
                ServiceConfigState serviceConfigState = new ServiceConfigState();

                // For each service that is being consumed in this workspace, configure security
                for ( ServiceConfigurator sc: configuratorsToConfigure )
                {
                    ConfigurationContext svcConfigCtx = new ConfigurationContext(e.getWorkspace(), e.getContext().getProject(), sc.getServiceId());
                    // An exception from one service is logged, and the remaining services are
                    // still configured.
                    try
                    {
                        configureSecurity(svcConfigCtx, sc, configuratorsToConfigure, serviceConfigState);
                    }
                    catch ( Exception ex )
                    {
                        sLogger.logp(Level.FINER, SOURCE_CLASS, METHOD_NAME, "ERROR_CONFIG_SECURITY",
                                     new Object[] {sc.getServiceId()}, ex);  
                    }
                }
            }
        }
    }

    /**
     * Method that performs the requested service's security configuration.
     *
     * @param configCtx Configuration context.
     * @param sc Target service configurator.
     * @param configuratorsToConfigure All service configurators applicable to the workspace.
     * @param serviceConfigState Object that captures the configuration security state for services in the workspace.
     */
    private void configureSecurity(ConfigurationContext configCtx, ServiceConfigurator sc, List<ServiceConfigurator> configuratorsToConfigure,
                                   ServiceConfigState serviceConfigState)
    {
        final String METHOD_NAME = "configureSecurity";
        
        // Only configure the service once per project
        if ( !serviceConfigState.isProjectConfigured(configCtx) )
        {      
            // Determine if the service is dependent on another service 
            WebCenterConfigurator webcenterConfig = WebCenterConfigurator.getInstance();
            List<String> dependencyList = sc.getDependencies();
            for ( String dependency: dependencyList )
            {
                ServiceConfigurator dependencyConfig = webcenterConfig.getConfigurator(dependency);

                // If the dependent service is present in the list of services that are consumed in the current workspace,
                // then configure security for the dependent service.
                if ( configuratorsToConfigure.contains(dependencyConfig) )
                {
                    ConfigurationContext dependencyConfigCtx = new ConfigurationContext(configCtx, dependency);
                    // Dependencies are configured before the service that needs them.
                    configureSecurity(dependencyConfigCtx, dependencyConfig, configuratorsToConfigure, serviceConfigState);
                }
            }
        
            // Call the service specific security configuration
            sc.configureSecurity(configCtx);
            serviceConfigState.setProjectConfigured(configCtx);
            if ( sLogger.isLoggable(Level.FINER) )
                sLogger.logp(Level.FINER, SOURCE_CLASS, METHOD_NAME, "SECURITY_CONFIG_DONE", sc.getServiceId()); 
        }
    }        
}
