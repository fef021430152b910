/*
 * Answers yes/no questions about a JDeveloper workspace or project, to tell whether WebCenter
 * features are configured there. It checks several sources: the adf-config DOM (read under the
 * model's read lock), MDS namespace entries, the read-only connection naming context, project
 * libraries, JSP tag libraries, a WEB-INF/portlet.xml file, technology scope and a workspace
 * property. The composite checks (portal project, per-workspace scans) build on the single-project
 * library check. Each method answers on its own and shares only the static logger; failures are
 * logged at WARNING and reported as false rather than thrown.
 */
package oracle.webcenter.dt.utils;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdevimpl.webapp.jsp.libraries.model.ProjectTagLibraries;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ear.util.WeblogicAppUtil;
import oracle.webcenter.dt.config.ear.writer.AdfConfigWriterUtil;
import oracle.webcenter.internal.dt.config.AdfConfigManager;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WebCenterAppCheckerUtils {
    public static final String ORION_APP_WEB_CENTER_SHARED_LIB = "oracle.webcenter.framework";

    public static final String ORACLE_PORTAL_SHARED_LIB = "oracle.portal";

    /**
     * Search-type codes for jspLibExists(Project, String, int); any other int makes that method
     * return false without reading any libraries.
     */
    public static final int JSP_LIB_SEARCH_TYPE_NAME = 2;

    public static final int JSP_LIB_SEARCH_TYPE_URI = 3;

    /**
     * Passed as the source-class argument of every logp call below, together with a per-method
     * METHOD_NAME.
     */
    private static final String SOURCE_CLASS =
        WebCenterAppCheckerUtils.class.getName();

    /**
     * Attribute read from each namespace element and compared exactly with the requested path.
     */
    private static final String MDS_PCONFIG_NS_PATH_ATTR = "path";

    /**
     * Looked up in TechnologyRegistry by isPortalProject; same value as
     * WC_PORTAL_FRAMEWORK_DT_TECH_SCOPE_KEY in WebCenterFrameworkConstants.
     */
    private static final String PORTAL_TECH_KEY = "Portal";

    /**
     * Compared exactly (case-sensitive) against the workspace's appTemplateId property.
     */
    private static final String WEBCENTER_APP_TEMPLATE_ID =
        "#WebCenter Portal Application";

    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();

    /**
     * True only when adf-config exists and AdfConfigWriterUtil.findChildElement finds a child of
     * its document element with the given name and namespace; a missing file, a missing element or
     * any exception all give false.
     */
    public static boolean adfConfigElementExists(ConfigurationContext configCtx,
                                                 String elementName,
                                                 String namespace) {
        final String METHOD_NAME = "adfConfigElementExists";
        try {
            AdfConfigManager adfConfigManager =
                new AdfConfigManager(configCtx);
            // Without an adf-config file the model is never opened and the method falls through to
            // false.
            if (adfConfigManager.adfConfigExists()) {
                XmlModel adfConfigModel = null;
                try {
                    XMLSourceNode adfConfigNode =
                        adfConfigManager.getAdfConfigNode();
                    adfConfigModel =
                            XMLSourceNode.getXmlContext(new Context(adfConfigNode)).getModel();
                    // The read lock is held while the DOM is read and is released in the finally
                    // block, which also runs on the early return true.
                    adfConfigModel.getDomModel().acquireReadLock();
                    Document doc = adfConfigModel.getDocument();
                    Element parent = doc.getDocumentElement();
                    Element element =
                        AdfConfigWriterUtil.findChildElement(parent,
                                                             elementName,
                                                             namespace);
                    // If element found, return true
                    if (element != null) {
                        return true;
                    }
                }
                catch (Exception e) {
                    // Failures while reading the model are logged as element-not-found and then
                    // fall through to false.
                    sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME,
                                 "ERR_SOURCE_ELEMENT_NOT_FOUND", e);
                }
                finally {
                    adfConfigModel.getDomModel().releaseReadLock();
                }
            }
        }
        catch (Exception e) {
            // Catches failures from building the manager or checking that the file exists.
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME,
                         "ADF_CONFIG_READ_ERROR", e);
        }

        return false;
    }

    /**
     * Returns true if the mds-config of adf-mds-config has a persistence-config holding a
     * metadata-namespaces entry whose "path" attribute equals namespacePath exactly.
     */
    public static boolean mdsConfigNamespaceExists(ConfigurationContext configCtx,
                                                   String namespacePath) {
        final String METHOD_NAME = "mdsConfigNamespaceExists";

        try {
            AdfConfigManager adfConfigManager =
                new AdfConfigManager(configCtx);
            if (adfConfigManager.adfConfigExists()) {
                XmlModel adfConfigModel = null;
                try {
                    XMLSourceNode adfConfigNode =
                        adfConfigManager.getAdfConfigNode();
                    adfConfigModel =
                            XMLSourceNode.getXmlContext(new Context(adfConfigNode)).getModel();
                    // Same locking pattern as adfConfigElementExists: read lock for the DOM walk,
                    // released in the finally block.
                    adfConfigModel.getDomModel().acquireReadLock();
                    Document doc = adfConfigModel.getDocument();

                    // adf-mds-config is found by namespace and local name; the nested elements
                    // below are then looked up with a null namespace.
                    Element adfMdsConfig =
                        adfConfigManager.getElement(doc, "http://xmlns.oracle.com/adf/mds/config",
                                                    "adf-mds-config");
                    // If there is no Mds node in the adf root node return false
                    if (adfMdsConfig == null ||
                        adfMdsConfig.getChildNodes().getLength() == 0) {
                        return false;
                    }
                    // The mds-config child; text such as indentation is skipped.
                    Element mdsConfigElem =
                        AdfConfigWriterUtil.findChildElement(adfMdsConfig, "mds-config", null);
                    // Each lookup takes the element returned by the previous one, walking
                    // adf-mds-config > mds-config > persistence-config > metadata-namespaces.
                    Element pConfigElem =
                        AdfConfigWriterUtil.findChildElement(mdsConfigElem,
                                                             "persistence-config",
                                                             null);
                    Element metadataNamespaces =
                        AdfConfigWriterUtil.findChildElement(pConfigElem,
                                                             "metadata-namespaces",
                                                             null);
                    // If there is no metadata-namespaces node in the persistence-config node return false
                    if (metadataNamespaces == null) {
                        return false;
                    }
                    NodeList namespaces = metadataNamespaces.getChildNodes();
                    Element namespaceElem = null;
                    String path = null;

                    // The first namespace child whose path equals namespacePath exactly returns
                    // true. For example, "/oracle/webcenter" matches path="/oracle/webcenter" but
                    // not "/oracle/webcenter/".
                    for (int i = 0; i < namespaces.getLength(); i++) {
                        // Text and comment nodes between namespace entries are skipped.
                        namespaceElem = namespaces.item(i) instanceof Element ? (Element)namespaces.item(i) : null;
                        // getNodeName returns the qualified name, so a prefixed element such as
                        // x:namespace is not counted.
                        if (namespaceElem != null &&
                            namespaceElem.getNodeName().equals("namespace")) {
                            path =
                                    namespaceElem.getAttribute(MDS_PCONFIG_NS_PATH_ATTR);
                            if (path.equals(namespacePath)) {
                                return true;
                            }
                        }
                    }
                }
                catch (Exception e) {
                    sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME,
                                 "ERR_SOURCE_ELEMENT_NOT_FOUND", e);
                }
                finally {
                    adfConfigModel.getDomModel().releaseReadLock();
                }
            }
        }
        catch (Exception e) {
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME,
                         "ADF_CONFIG_READ_ERROR", e);
        }
        return false;
    }

    /**
     * Lists the top-level bindings of the workspace's read-only connection context and returns
     * true at the first binding whose class name equals connClassName exactly. A NamingException
     * is logged and gives false.
     */
    public static boolean connectionTypeExists(Workspace workspace,
                                               String connClassName) {
        final String METHOD_NAME = "connectionTypeExists";
        try {
            javax.naming.Context connCtx =
                ConfigUtils.getReadOnlyConnectionContext(workspace);
            // The empty name lists the bindings of the context itself, not of a subcontext.
            NamingEnumeration<NameClassPair> connEnum = connCtx.list("");
            String objClassName;

            while (connEnum.hasMore()) {
                NameClassPair nameClassPair = connEnum.next();
                objClassName = nameClassPair.getClassName();
                // check if the class name matches the required connection class
                if (objClassName.equals(connClassName)) {
                    return true;
                }
            }

        }
        catch (NamingException ne) {
            // connClassName is passed as the log message parameter.
            sLogger.logp(Level.WARNING, SOURCE_CLASS, "connectionTypeExists",
                         "ERROR_CONFIG_ELEMENT_EXISTS",
                         new Object[] { connClassName }, ne);
        }
        return false;
    }

    /**
     * Compares connClassName-style exact names: true at the first library in the project's
     * JProjectLibraries whose name equals libName (case-sensitive). A null library array gives
     * false, and exceptions are logged and give false.
     */
    public static boolean libExists(Project project, String libName) {
        JProjectLibraries projectLibs = null;
        JLibrary[] libs = null;
        final String METHOD_NAME = "libExists";
        try {
            projectLibs = JProjectLibraries.getInstance(project);
            libs = projectLibs.getLibraries();
            if (libs != null) {

                for (JLibrary lib : libs) {
                    String name = lib.getName();

                    if (name.equals(libName)) {
                        return true;
                    }
                }
            }
        }
        catch (Exception ne) {
            sLogger.logp(Level.WARNING, SOURCE_CLASS, "libExists",
                         "ERROR_CHECK_LIB", new Object[] { libName }, ne);
        }
        return false;
    }

    /**
     * Searches JSP tag libraries by libName only, through the private four-argument overload.
     */
    public static boolean jspLibExists(Project project, String libName,
                                       String libUri) {
        return jspLibExists(project, libName, null, JSP_LIB_SEARCH_TYPE_NAME);
    }

    /**
     * Puts searchStr into the slot that matches the search type and null into the other. For
     * example, type 3 compares searchStr with each library's URI, while type 1 returns false at
     * once.
     */
    public static boolean jspLibExists(Project project, String searchStr,
                                       int searchType) {
        if (searchType == JSP_LIB_SEARCH_TYPE_NAME) {
            return jspLibExists(project, searchStr, null,
                                JSP_LIB_SEARCH_TYPE_NAME);
        } else if (searchType == JSP_LIB_SEARCH_TYPE_URI) {
            return jspLibExists(project, null, searchStr,
                                JSP_LIB_SEARCH_TYPE_URI);
        } else {
            return false;
        }
    }

    /**
     * A project counts as WebCenter when it has a library named exactly "WebCenter Common"; a null
     * project gives false.
     */
    public static boolean isWebCenterProject(Project project) {
        if (project == null) {
            return false;
        }
        boolean webCenterCommonExists = libExists(project, "WebCenter Common");
        if (webCenterCommonExists) {
            return true;
        }
        return false;
    }

    /**
     * Same test as isWebCenterProject, but for a library named "Oracle Composer".
     */
    public static boolean isComposerProject(Project project) {
        if (project == null) {
            return false;
        }
        boolean webCenterComposerExists =
            libExists(project, "Oracle Composer");
        if (webCenterComposerExists) {
            return true;
        }
        return false;

    }
    
    /**
     * Delegates to WeblogicAppUtil.webCenterSharedLibExists; a null workspace gives false.
     */
    public static boolean isWebCenterWorkspace(Workspace workspace){
        if (workspace == null) {
            return false;
        }
        if (WeblogicAppUtil.webCenterSharedLibExists(workspace)){
            return true;
        }
        return false;
    }
    

    /**
     * Returns true at the first project holding "WebCenter Common"; a workspace with no projects
     * gives false.
     */
    public static boolean isWebCenterProjectInWorkspace(Workspace workspace) {
        for (Project project : workspace.projects()) {
            boolean webCenterCommonExists =
                libExists(project, "WebCenter Common");
            if (webCenterCommonExists) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each project, resolves WEB-INF/portlet.xml against the HTML root directory and returns
     * true at the first one that exists. For example, a root ending in public_html/ gives
     * public_html/WEB-INF/portlet.xml.
     */
    public static boolean isPortletProducerProjectInWorkspace(Workspace workspace) {
        for (Project project : workspace.projects()) {
            URL publicHtmlDir =
                J2eeSettings.getInstance(project).getHtmlRootDirectory();
            URL portletXmlUrl =
                URLFactory.newURL(publicHtmlDir, "WEB-INF/portlet.xml");
            // if portlet.xml exists 
            if (URLFileSystem.exists(portletXmlUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs both the WebCenter Common library and the Portal technology in the project's scope.
     * The library check runs first, so other projects never query the technology scope.
     */
    public static boolean isPortalProject(Project project) {
        if (!isWebCenterProject(project)) {
            return false;
        }
        TechnologyScope techScope =
            TechnologyScopeConfiguration.getInstance(project).getTechnologyScope();
        TechId portalTechId =
            TechnologyRegistry.getInstance().getTechId(PORTAL_TECH_KEY);
        return techScope.contains(portalTechId);
    }

    /**
     * Stops at the first project for which isPortalProject is true; otherwise the result is false.
     */
    public static boolean isPortalProjectInWorkspace(Workspace workspace) {
        for (Project project : workspace.projects()) {
            if (isPortalProject(project)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing appTemplateId property gives false, as does a null workspace.
     */
    public static boolean isCreatedFromWebCenterTemplate(Workspace workspace) {
        if (workspace == null) {
            return false;
        }
        String templateId =
            workspace.getProperty("appTemplateId");
        return templateId != null &&
            templateId.equals(WEBCENTER_APP_TEMPLATE_ID);
    }

    /**
     * Walks the project's JSP tag libraries and stops at the first one that matchesJspLib accepts.
     */
    private static boolean jspLibExists(Project project, String libName,
                                        String libUri, int searchType) {
        ProjectTagLibraries portletJspLibs =
            ProjectTagLibraries.getInstance(project);
        List<JspLibrary> libs = portletJspLibs.getLibraries(project);
        Iterator it = libs.iterator();
        JspLibrary lib = null;

        while (it.hasNext()) {
            lib = (JspLibrary)it.next();
            if (matchesJspLib(lib, libName, libUri, searchType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Name search compares getName with libName, URI search compares getURI with libUri; any other
     * searchType matches nothing.
     */
    private static boolean matchesJspLib(JspLibrary lib, String libName,
                                         String libUri, int searchType) {
        switch (searchType) {
        case JSP_LIB_SEARCH_TYPE_NAME:
            if (lib.getName().equals(libName)) {
                return true;
            }
            break;
        case JSP_LIB_SEARCH_TYPE_URI:
            if (lib.getURI().equals(libUri)) {
                return true;
            }
            break;
        }
        return false;
    }
}
