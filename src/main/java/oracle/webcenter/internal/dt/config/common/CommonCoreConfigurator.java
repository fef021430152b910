/*
 * Sets up a JDeveloper project for the common core service by adding libraries to the project
 * model and writing context parameters, filters and a resource servlet into web.xml through
 * WebAppModel. configureService is the entry point and hands off to configureProject only when the
 * context carries a project. configureProject applies its changes in a fixed sequence: libraries,
 * context parameters, the web.xml node, the ADFLibraryFilter parameter, the resource servlet, then
 * the two FacesServlet filters. The adfBindings and event dispatcher filters are added only when a
 * servlet with the FacesServlet class is already declared. The constructor registers two
 * dependency ids, and isServiceUsed returns false for every context.
 */
package oracle.webcenter.internal.dt.config.common;

import oracle.adf.share.logging.ADFLogger;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.war.FilterMapping;
import oracle.webcenter.dt.config.war.FilterMappingType;
import oracle.webcenter.dt.config.war.ProjectModel;
import oracle.webcenter.dt.config.war.WebAppFilter;
import oracle.webcenter.dt.config.war.WebAppModel;
import oracle.webcenter.dt.config.war.WebAppParameter;
import oracle.webcenter.dt.config.war.WebAppServlet;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Performs common WebCenter configuration for JDeveloper projects.
 */
public class CommonCoreConfigurator extends ServiceConfigurator
{
    /**
     * Passed as the source class argument to every sLogger.finer call in configureProject.
     */
    public static final String SOURCE_CLASS = CommonCoreConfigurator.class.getName();

    public static final String RESOURCES_SERVLET_NAME = "resources";
    public static final String RESOURCES_URL_PATTERN =
      "/webcenter-resources/*";
    public static final String RESOURCES_FRAMEWORK_URL_PATTERN =
      "/webcenter-framework-resources/*";
    public static final String COMPOSER_DISABLE_WC_CONFIG_FLAG =
      "oracle.webcenter.composer.disableWebcenterConfig";

    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();

    private static final String RESOURCES_SERVLET_CLASS =
        "org.apache.myfaces.trinidad.webapp.ResourceServlet";

    /**
     * Both patterns are mapped, in this order, onto the single resources servlet built in
     * configureProject.
     */
    private static final String[] RESOURCES_SERVLET_URL_PATTERNS =
    { RESOURCES_URL_PATTERN, RESOURCES_FRAMEWORK_URL_PATTERN };

    private static final String ADF_CHANGEMANAGER_RUNTIME_LIBRARY =
      "ADF Faces Change Manager Runtime 11";

    private static final String[] WEBCENTER_SKIN_LIBS =
    { "WebCenter Customizable Components Skin",
      "WebCenter IM and Presence Service Skin" };

    private static final String CLIENT_STATE_MAX_TOKENS_PARAM =
        "org.apache.myfaces.trinidad.CLIENT_STATE_MAX_TOKENS";

    private static final String ADF_LIBRARY_FILTER_NAME = "ADFLibraryFilter";

    private static final String ADF_LIBRARY_FILTER_CLASS =
        "oracle.adf.library.webapp.LibraryFilter";

    private static final String ADF_LIBARY_FILTER_INIT_PARAM =
        "provider-lazy-inited";

    private static final String EVENT_DISPATCHER_FILTER_NAME =
      "WebCenterEventDispatcherFilter";

    private static final String EVENT_DISPATCHER_FILTER_CLASS =
      "oracle.webcenter.framework.events.dispatcher.EventDispatcherFilter";

    /**
     * Registers the service ids this configurator depends on, through addDependency inherited from
     * ServiceConfigurator.
     */
    public CommonCoreConfigurator()
    {
        addDependency("oracle.webcenter.weblogic.application");
        addDependency("oracle.webcenter.weblogic");
    }

    @Override
    public String getServiceId()
    {
        return "oracle.webcenter.common.core";
    }

    @Override
    public void configureService(ConfigurationContext configCtx)
      throws Exception
    {
        assert (configCtx != null);
        // With no project the call returns without writing anything; the assert above is checked
        // only when assertions are enabled.
        if (configCtx.getProject() != null)
            configureProject(configCtx);
    }

    @Override
    public boolean isServiceUsed(ConfigurationContext configCtx)
    {
        // this service is always reported as not used
        return false;
    }

    private void configureProject(ConfigurationContext configCtx)
      throws Exception
    {
        final String METHOD_NAME = "configureProject";

        // Precondition guaranteed by configureService, which calls this method only when
        // getProject() is non-null.
        assert (configCtx.getProject() != null);

        // project.jpr
        ProjectModel projectModel = new ProjectModel();

        // Add WebCenter Skin libraries to the Model project
        projectModel.addLibrary(configCtx, WEBCENTER_SKIN_LIBS);

        // Add ADF Faces Change Manager Runtime Library for Composer
        projectModel.addLibrary(configCtx, ADF_CHANGEMANAGER_RUNTIME_LIBRARY);

        // web.xml
        WebAppModel webAppModel = new WebAppModel();

        // Increased max number of tokens in client-side state saving
        WebAppParameter param =
            new WebAppParameter(CLIENT_STATE_MAX_TOKENS_PARAM, "3");
        // The token count is passed as the string "3", and this call omits the trailing boolean
        // argument that the version and label parameters below pass as true.
        webAppModel.addContextParameter(configCtx, param);

        // Add WebCenter version to web.xml
        String version = CommonUtils.getVersion(CommonUtils.class).getVersion();
        WebAppParameter verParam =
            new WebAppParameter("oracle.webcenter.last_modified_version", version);
        webAppModel.addContextParameter(configCtx, verParam, true);
        
        String label = CommonUtils.getVersion(CommonUtils.class).getLabel();
        WebAppParameter labelParam =
            new WebAppParameter("oracle.webcenter.last_modified_label", label);
        webAppModel.addContextParameter(configCtx, labelParam, true);
        
        sLogger.finer(
            SOURCE_CLASS, METHOD_NAME,
            "Client state max tokens set in web.xml");

        // Finds or creates the web.xml node for the project; the returned node is not kept in a
        // variable.
        WebAppNode.findOrCreateIn(configCtx.getProject());

        // set provider-lazy-inited on an existing ADFLibraryFilter
        if (webAppModel.getFilter(configCtx, ADF_LIBRARY_FILTER_NAME) != null)
        {
            // Reached only when a filter named ADFLibraryFilter already exists, so this method
            // only re-declares that filter with provider-lazy-inited set to "true" and never
            // introduces it into a web.xml that lacks it.
            WebAppFilter filter =
                new WebAppFilter(ADF_LIBRARY_FILTER_NAME, ADF_LIBRARY_FILTER_CLASS);
            filter.addParameter(new WebAppParameter(ADF_LIBARY_FILTER_INIT_PARAM,
                                                    "true"));
            webAppModel.addFilter(configCtx, filter);
            sLogger.finer(
                SOURCE_CLASS, METHOD_NAME,
                "Parameter provider-lazy-inited added to ADFLibraryFilter in web.xml");
        }

        // ensure the Trinidad resource servlet is added
        WebAppServlet resourcesServlet =
            new WebAppServlet(RESOURCES_SERVLET_NAME, RESOURCES_SERVLET_CLASS);
        for (int i= 0; i < RESOURCES_SERVLET_URL_PATTERNS.length; i++)
            resourcesServlet.addMapping(RESOURCES_SERVLET_URL_PATTERNS[i]);
        webAppModel.addServlet(configCtx, resourcesServlet);

        // add adfBindings filter for ADF data controls/bindings
        WebAppServlet facesServlet =
            webAppModel.getServletByClassName(configCtx, "javax.faces.webapp.FacesServlet");

        // When no servlet has the FacesServlet class name, both the adfBindings filter and the
        // event dispatcher filter are skipped.
        if (facesServlet != null)
        {
            WebAppFilter adfBindingsFilter = new WebAppFilter("adfBindings",
                                                    "oracle.adf.model.servlet.ADFBindingFilter");

            // Maps by servlet name rather than by URL pattern, so the filter follows whatever name
            // the FacesServlet carries in web.xml.
            FilterMapping mapping =
                new FilterMapping(FilterMappingType.SERVLET, facesServlet.getServletName());

            // The adfBindings mapping covers forwarded requests as well as direct ones.
            mapping.addDispatcher("FORWARD");
            mapping.addDispatcher("REQUEST");

            adfBindingsFilter.addMapping(mapping);

            webAppModel.addFilter(configCtx, adfBindingsFilter);

            // add the event dispatcher servlet filter.
            WebAppFilter filter =
                new WebAppFilter(EVENT_DISPATCHER_FILTER_NAME,
                                 EVENT_DISPATCHER_FILTER_CLASS);
            // This mapping targets the same FacesServlet name, but unlike the adfBindings mapping
            // it is given no explicit dispatchers.
            filter.addMapping(new FilterMapping(FilterMappingType.SERVLET, facesServlet.getServletName()));
            webAppModel.addFilter(configCtx, filter);
        }
    }

}
