/*
 * Records which services have had security configured in which projects, so each service is
 * configured at most once per project. The map is keyed by the project URL string and holds a list
 * of service ids. isProjectConfigured and setProjectConfigured both go through
 * getProjectServiceList, which creates an empty list for a new project, so even a query leaves an
 * entry behind.
 */
package oracle.webcenter.internal.dt.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Used to capture the state of the security configuration of a service for a project.
 */
public class ServiceConfigState
{
    /**
     * Class name passed to the logger with each trace message.
     */
    static final String CLASS_NAME = ServiceConfigState.class.getName();

    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

    // Stores a list of configured services in the format <projectUrl, List<serviceId>>
    private Map<String, List<String>> mConfiguredProjects = new HashMap<String, List<String>>(10);

    /**
     * True when the context's service id is already listed for the context's project.
     */
    public boolean isProjectConfigured(ConfigurationContext configCtx)
    {
        final String METHOD_NAME = "isProjectConfigured";

        assert configCtx != null;

        List<String> serviceList = getProjectServiceList(configCtx);

        // Matches by service id within the project; the workspace plays no part.
        boolean isConfigured = serviceList.contains(configCtx.getServiceId());
        if ( sLogger.isFinest() )
            sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Configuration state for service [{0}] in context [{1}, {2}] is [{3}]",
                         new Object[] { configCtx.getServiceId(), configCtx.getWorkspace(), configCtx.getProject(), Boolean.valueOf(isConfigured) });
        return isConfigured;
    }

    /**
     * Appends without checking, so a repeated call lists the same id twice; queries still answer
     * true.
     */
    public void setProjectConfigured(ConfigurationContext configCtx)
    {
        assert configCtx != null;

        List<String> serviceList = getProjectServiceList(configCtx);
        serviceList.add(configCtx.getServiceId());
    }

    /**
     * Lazily creates and stores an empty list on first access, so the returned list is the live
     * one held in the map.
     */
    public List<String> getProjectServiceList(ConfigurationContext configCtx)
    {
        assert configCtx != null;

        // Two contexts whose projects share a URL share one list.
        String projectUrl = configCtx.getProject().getURL().toString();
        List<String> serviceList = mConfiguredProjects.get(projectUrl);
        if ( serviceList == null )
        {
            serviceList = new ArrayList<String>(10);
            mConfiguredProjects.put(projectUrl, serviceList);
        }
        return serviceList;
    }

    /**
     * Forgets every project, so all services count as unconfigured again.
     */
    public void clearConfiguredProjects()
    {
        mConfiguredProjects.clear();
    }
}
