package oracle.webcenter.dt.config.war;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.utils.JSPTagUtils;
import oracle.jdeveloper.model.JProjectUtil;
import oracle.jdeveloper.webapp.libraries.TagLibrary;
import oracle.jdeveloper.webapp.libraries.TagLibraryConfigurationContext;
import oracle.jdeveloper.webapp.libraries.TagLibraryConfigurationContextRegistry;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

public class ProjectModel
{
    private static final String CLASS_NAME =
        ProjectModel.class.getName();

    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();

    /**
     * Add a library to a given configuration context.
     *
     * @param configContext the configuration context
     * @param library       the path and file name
     * @throws Exception
     */
    public void addLibrary(
        ConfigurationContext configContext,
        String               library)
            throws Exception
    {
        final String METHOD_NAME = "addLibrary";

        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkRequiredString(CLASS_NAME, METHOD_NAME, "library", library);

        // With no project there is nothing to update, so the call quietly does nothing instead of
        // failing.
        if (configContext.getProject() == null)
        {
            return;
        }

        // Wraps the single library so both overloads share one code path.
        String[] libraries = {library};
        addLibrary(configContext, libraries);
    }

    /**
     * Add a library to a given configuration context.
     *
     * @param configContext the configuration context
     * @param libraries     the paths and file names
     * @throws Exception
     */
    public void addLibrary(
        ConfigurationContext configContext,
        String[]             libraries)
            throws Exception
    {
        final String METHOD_NAME = "addLibraries";

        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "libraries", libraries);

        if (configContext.getProject() == null)
        {
            return;
        }

        JProjectUtil.addLibraries(configContext.getProject(), libraries);
    }

    /**
     * Add a JSP tag library to a given configuration context.
     *
     * @param configContext     the configuration context
     * @param jspTaglibURI      the JSP taglib URI
     * @throws Exception
     */
    public void addJspTagLibrary(
        ConfigurationContext configContext,
        String               jspTaglibURI)
            throws Exception
    {
        final String METHOD_NAME = "addJspTagLibrary";

        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkRequiredString(CLASS_NAME, METHOD_NAME, "jspTaglibURI", jspTaglibURI);

        if (configContext.getProject() == null)
        {
            return;
        }

        JspLibrary jspTaglib = JSPTagUtils.getJspLibraryByURI(jspTaglibURI);

        // An unknown URI is skipped without error.
        if (jspTaglib != null)
            JSPTagUtils.updateProjectWithTagLibrary(jspTaglib, configContext.getProject());
    }

    /**
     * Add a JSF Facelet tag library to a given configuration context.
     *
     * @param configContext         the configuration context
     * @param faceletTaglibURI      the Facelets taglib URI
     * @throws Exception
     */
    public void addFaceletTagLibrary(
        ConfigurationContext configContext,
        String               faceletTaglibURI)
            throws Exception
    {
        final String METHOD_NAME = "addFaceletTagLibrary";

        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        // The parameter name passed for the error message is the method name rather than
        // faceletTaglibURI.
        CommonUtils.checkRequiredString(CLASS_NAME, METHOD_NAME, "addFaceletTagLibrary", faceletTaglibURI);

        if (configContext.getProject() == null)
        {
            return;
        }

        // Facelet libraries are resolved through the project's "FACELET" tag library context.
        TagLibraryConfigurationContext faceletsTaglibContext =
            TagLibraryConfigurationContextRegistry.getTagLibraryConfigurationContext(
                configContext.getProject(), "FACELET");

        TagLibrary faceletsLibrary =
            faceletsTaglibContext.findLibraryForProject(faceletTaglibURI, configContext.getProject());
        // An unknown URI is skipped without error.
        if (faceletsLibrary != null)
            faceletsTaglibContext.installLibraryInProject(faceletsLibrary, configContext.getProject());
    }

    /**
     * Add a JSP tag library to a given configuration context.
     *
     * @param configContext     the configuration context
     * @param jspTaglibURIs     the array of JSP taglib URIs
     * @throws Exception
     */
    public void addJspTagLibrary(
        ConfigurationContext configContext,
        String[]             jspTaglibURIs)
            throws Exception
    {
        final String METHOD_NAME = "addJspTagLibrary";

        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "jspTaglibURIs", jspTaglibURIs);

        if (configContext.getProject() == null)
        {
            return;
        }

        // Each URI goes through the single-URI overload, which repeats the checks; a null or empty
        // entry fails its required-string check.
        for (String jspTaglibUri : jspTaglibURIs)
        {
            addJspTagLibrary(configContext, jspTaglibUri);
        }
    }

    /**
     * Add a JSP tag library to a given configuration context.
     *
     * @param configContext     the configuration context
     * @param jspTaglibName     the JSP taglib name
     * @throws Exception
     */
    public void addJspTagLibraryByName(
        ConfigurationContext configContext,
        String               jspTaglibName)
            throws Exception
    {
        final String METHOD_NAME = "addJspTagLibraryByName";

        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "jspTaglibName", jspTaglibName);

        if (configContext.getProject() == null)
        {
            return;
        }

        // An unknown name is skipped without error.
        JspLibrary jspLib = JSPTagUtils.getJspLibrary(jspTaglibName);
        if (jspLib != null)
            JSPTagUtils.updateProjectWithTagLibrary(jspLib, configContext.getProject());
    }

    /**
     * Add a tech scope to the given configuration context.
     *
     * @param configContext   the configuration context to add to
     * @param techKey         Technology Scope key
     * @throws Exception
     */
    public void addTechScope(
        ConfigurationContext configContext,
        String               techKey)
            throws Exception
    {
        final String METHOD_NAME = "addTechScope";

        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "techKey", techKey);

        if (configContext.getProject() == null)
        {
            return;
        }

        TechnologyScopeConfiguration technologyScopeConfiguration =
            TechnologyScopeConfiguration.getInstance(configContext.getProject());

        TechnologyScope technologyScope = technologyScopeConfiguration.getTechnologyScope();
        // A project with an empty technology scope is left as is; the key is not added and not
        // even looked up.
        if (technologyScope.isEmpty())
        {
            return;
        }

        TechnologyRegistry techRegistry = TechnologyRegistry.getInstance();
        TechId techId = techRegistry.getTechId(techKey);
        // An unregistered key is the only failure here; it is logged and thrown as a checked
        // ConfigurationException.
        if (techId == null)
        {
            ConfigurationException ce = new ConfigurationException(
                "ERR_MISSING_TECHNOLOGY_SCOPE", new Object[] {techKey});
            sLogger.throwing(CLASS_NAME, METHOD_NAME, ce);

            throw ce;
        }

        // Adding only when absent keeps the scope free of duplicates and avoids a needless
        // write-back.
        if (!technologyScope.contains(techId))
        {
            technologyScope.add(techId);
            technologyScopeConfiguration.setTechnologyScope(technologyScope);
        }
    }

    /**
     * Remove a library from a given configuration context.
     *
     * @param configContext the configuration context
     * @param library       the path and file name
     * @throws Exception
     */
    public void removeLibrary(
        ConfigurationContext configContext,
        String               library)
            throws Exception
    {
        // Unlike the add overload, no argument checks happen here; they run in the array overload,
        // so a null library becomes a one-element array holding null.
        removeLibrary(configContext, new String[]{library});
    }

    /**
     * Remove a library from a given configuration context.
     *
     * @param configContext the configuration context
     * @param libraries     the paths and file names
     * @throws Exception
     */
    public void removeLibrary(
        ConfigurationContext configContext,
        String[]             libraries)
            throws Exception
    {
        // The method name used in error messages is "removeLibraries", not the Java name.
        final String METHOD_NAME = "removeLibraries";

        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "configContext", configContext);
        CommonUtils.checkNotNull(CLASS_NAME, METHOD_NAME, "libraries", libraries);

        if (configContext.getProject() == null)
        {
            return;
        }

        JProjectUtil.removeLibraries(configContext.getProject(), libraries);
    }

}
