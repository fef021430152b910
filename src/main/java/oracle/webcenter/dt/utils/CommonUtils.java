package oracle.webcenter.dt.utils;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Level;

import javax.naming.NamingException;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.adf.rc.adapter.RCAdapterManager;
import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.RCInstance;
import oracle.adf.rc.core.RCSession;
import oracle.adf.rc.exception.CatalogException;
import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.extension.Role;
import oracle.ide.extension.RoleManager;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.model.Element;
import oracle.ide.model.Locatable;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.vcs.VCSManager;
import oracle.jdeveloper.rescat2.model.nodes.ConnectionTypeNode;
import oracle.jdeveloper.rescat2.model.nodes.ResourceNodeFactory;
import oracle.jdeveloper.rescat2.model.registry.RescatContext;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.mds.dt.MDSDesignTime;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.exception.InvalidParameterException;
import oracle.webcenter.dt.exception.MissingParameterException;
import oracle.webcenter.internal.dt.WebCenterFrameworkConstants;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.NodeList;

public class CommonUtils {

    public static final String BUNDLE_NAME = WebCenterDTBundle.class.getName();
    
    private static final String SOURCE_CLASS = CommonUtils.class.getName();
    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();

    private static final String RCS_CONFIG_ELEMENT_NAMESPACE =
        "http://xmlns.oracle.com/adf/rcs/adf-config";
    private static final String ADF_RCS_CONFIG_ELEMENT_NAME =
        "adf-rcs-config";
    private static final String CATALOG_CONFIG_ELEMENT_NAME =
        "catalog-config";
    private static final String RCS_CONFIG_ELEMENT_NAME = "rcs-config";
    private static final String ATTR_NAME_MDS_PACK_PREFIX =
        "mds-package-prefix";
    private static final String ATTR_NAME_MDS_ROOT_PATH = "mds-root-path";
    private static final String ATTR_NAME_DEFAULT_SCOPE = "default-scope";
    /**
     * Used whenever adf-config.xml supplies no usable path attribute.
     */
    private static final String DEFAULT_MDS_RC_PATH =
        "/oracle/adf/rc/metadata";
    
    private static final String MDS_DIR_NAME = "mds";
    /**
     * Joined with File.separator, so this path uses the platform's separator character.
     */
    private static final String SCOPE_XML_ROOT_PATH = 
        "oracle" + File.separator +
        "webcenter" + File.separator +
        "framework" + File.separator +
        "scope" + File.separator +
        "scopedMD";
    private static final String SCOPE_XML_FILENAME = "scope.xml";
    private static final String ATTR_NAME_GUID = "guid";
    private static final String ATTR_NAME_APP_NAME = "name";
    private static final String ATTR_NAME_VERSION = "version";

    private static final String PRODUCT_VERSION = "Implementation-Version";
    private static final String PRODUCT_LABEL = "Implementation-Label";
    
    /**
     * Service id compared against both the service and parent service ids in isPortletConsumer.
     */
    private static final String PORTLET_CONSUMER_ID = "oracle.portlets.consumer";

    /**
     * Creates a String formatted based on the input arguments. 
     * 
     * @param bundle the resource bundle to use
     * @param key the key in the resource bundle to use
     * @param arguments the arguments to use
     * @return the formatted String
     */
    public static String formatMessage(ResourceBundle bundle, String key,  Object ... arguments) {
              
        // A missing key throws MissingResourceException. MessageFormat runs even with no
        // arguments, so quote and brace rules always apply to the text.
        String msg = bundle.getString(key);

        return MessageFormat.format(msg, arguments);

    }
    
    /**
     * Translates a String associated with key <param>key</param> in the specified resource bundle.
     * 
     * @param key the key in the resource bundle to use
     * @param bundleName the resource bundle name to use
     * @param locale the locale to use to select a language-specific resource bundle.
     * 
     * @return the translated String if the resource bundle can be found; otherwise,
     * returns <param>key</param>.
     */
    public static String translateString(String key, String bundleName,
                                         Locale locale) {

        // Unlike the overload that takes params, a missing key is not caught here.
        // ResourceBundle.getString throws MissingResourceException in that case.
        ResourceBundle bundle = getResourceBundle(bundleName, locale);
        if (bundle == null) {
            return key;
        } else {
            return bundle.getString(key);
        }
    }

    /**
     * Translates a String associated with key <param>key</param> in the specified resource bundle.
     * 
     * @param key the key in the resource bundle to use
     * @param params params used to format the returned string
     * @param bundleName the resource bundle name to use
     * @param locale the locale to use to select a language-specific resource bundle.
     * 
     * @return the translated String if a key-value pair exists in the resource bundle; otherwise,
     * returns <param>key</param>.
     */
    public static String translateString(String key, Object[] params, String bundleName,
                                         Locale locale) {

        final String method = "translateString()";

        String retval = null;
        ResourceBundle bundle = getResourceBundle(bundleName, locale);
        if (bundle == null) {
            retval = key;
        } else {
            try {
                retval = bundle.getString(key);
                // Formatting is skipped when no params are given, so the raw resource text is
                // returned unchanged. With params, MessageFormat quoting applies, and a single
                // apostrophe in the text must be doubled to appear.
                if(params != null && params.length > 0) {
                    //Format the returned string if it contains format directives 
                    MessageFormat format = new MessageFormat(retval);
                    retval = format.format(params);
                }
            } catch(MissingResourceException mre) {
                // A missing key is logged at INFO and the key itself is returned instead of
                // throwing.
                sLogger.logp(Level.INFO, SOURCE_CLASS, method, "MISSING_TEXT_RESOURCE", new Object[] {bundleName, key});
                //Return the key as the result since the resource string was not found.
                retval = key;
            }
        }
        return retval;
    }

    /**
     * Gets a resource bundle.
     * 
     * @param bundleName The name of the resource bundle to get, e.g. oracle.wcsf....Bundle.
     * @param locale the locale to use to select a language-specific resource bundle. If this value
     * is null, Locale.getDefault() will be used.
     * 
     * @return the resource bundle, or null if it cannot be found.
     */
    public static ResourceBundle getResourceBundle(final String bundleName,
                                                   final Locale locale) {
        final String method = "getResourceBundle()";

        // A null bundle name throws MissingParameterException; a null locale falls back to
        // Locale.getDefault().
        checkNotNull(SOURCE_CLASS, method, "bundleName", bundleName);

        //Get the resource bundle for the specified locale

        Locale l = (locale == null) ? Locale.getDefault() : locale;


        ResourceBundle bundle = null;

        try {


            // The context class loader is used so that bundles on the calling thread's loader are
            // found. A missing bundle is logged as a warning and null is returned, which callers
            // treat as untranslated.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            bundle = ResourceBundle.getBundle(bundleName, l, loader);

        } catch (MissingResourceException mre) {
            sLogger.logp(ADFLogger.WARNING, SOURCE_CLASS, method, "MISSING_RESOURCE_BUNDLE",
                         bundleName);
           
        }

        return bundle;
    }

    /**
     * Checks that required parameters are not null.
     * 
     * @param className The name of the calling class.
     * @param methodName The name of the calling method.
     * @param name The name of the parameter.
     * @param obj The parameter to check for null.
     * @exception MissingParameterException thrown if the parameter is null.
     */
    public static void checkNotNull(String className, String methodName, String name, Object obj)
        throws MissingParameterException {
        // The throw is logged under the caller's class and method names, not this class.
        if (obj == null) {
            MissingParameterException mpe =
                new MissingParameterException("MISSING_PARAMETER", new Object[] { name });
            sLogger.throwing(className, methodName, mpe);
            throw mpe;
        }
    }
    
    /**
     * Checks that a required string is specified.
     * 
     * @param className the name of the class that is the source of this message.
     * @param methodName the name of the method that is the source of this message.
     * @param name the name of the parameter to display in the error message.
     * @param value the value of the parameter.
     * @throws MissingParameterException if the parameter is null or empty.
     */
    public static void checkRequiredString(String className, String methodName, String name,
                                           String value) throws MissingParameterException {
                                                                          
        // Rejects null and the empty string only; a value of only spaces passes.
        if(value == null || value.length() == 0) {                      
            MissingParameterException mpe =
                new MissingParameterException("MISSING_PARAMETER", new Object[] { name });
            sLogger.throwing(className, methodName, mpe);
            throw mpe;
        }
    }

    /**
     * Checks that a value is within the valid range.
     * 
     * @param className the name of the class that is the source of this message.
     * @param methodName the name of the method that is the source of this message.
     * @param name the name of the parameter to display in the error message.
     * @param value the value of the parameter.
     * @param minVal the smallest valid value.
     * @param maxVal the largest valid value.
     * @throws InvalidParameterException if the value is out of range.
     */
    public static void checkRange(final String className, final String methodName,
                                           final String name, int value,
                                           int minVal, int maxVal) throws InvalidParameterException {

        // Both bounds are inclusive: with minVal 1 and maxVal 10, 10 passes and 11 fails.
        if(value < minVal || value > maxVal) {
            InvalidParameterException mpe =
                new InvalidParameterException("INVALID_PARAMETER", new Object[] { name, value });
            sLogger.throwing(className, methodName, mpe);
            throw mpe;
        }
    }

    /**
     * Gets an image from a resource of the context class loader.
     * 
     * @param path  The resource path of the image.
     * @return The Image or null if the image could not be located/loaded.
     */
    public static Image getImage(String path) {
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        URL sourceUrl = ldr.getResource(path);
        // Null is returned for a missing resource, and also when no ImageIcon could be created.
        if (sourceUrl != null) {
            ImageIcon imageIcon = GraphicsUtils.createImageIcon(sourceUrl);
            Image image = (imageIcon != null) ? imageIcon.getImage() : null;
            return image;
        } else {
            return null;
        }
    }
    
    /**
     * Gets an icon from a resource of the context class loader.
     * 
     * @param path The resource path of the icon.
     * @return The Icon or null if the icon could not be located/loaded.
     */
    public static Icon getIcon(String path) {
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        // A missing resource gives null rather than an exception.
        URL sourceUrl = ldr.getResource(path);
        if (sourceUrl != null) {
            ImageIcon imageIcon = GraphicsUtils.createImageIcon(sourceUrl);
            return imageIcon;
        } else {
            return null;
        }
    }

    /**
     * Get the selected object from the context if it exists.
     *
     * @param ctx IDE context
     * @return selected object in the navigator
     */
    public static Object getSelection(Context ctx) {
        Object res = null;
        Element[] sel = ctx.getSelection();
        // Resolves only when exactly one Locatable element is selected. Connection type nodes are
        // returned as they are.
        if (sel != null && sel.length == 1 && sel[0] != null &&
              sel[0] instanceof Locatable) {
            Locatable loc = (Locatable)sel[0];
            if (loc instanceof ConnectionTypeNode) {
                res = loc;
            } else {
                URL url = ((Locatable)sel[0]).getURL();
                try {
                    // The resource node factory is tried first; a catalog lookup from the decoded
                    // URL is the fallback. Any exception is printed and leaves the result null.
                    res =
                            ResourceNodeFactory.getInstance().resolveURL(url);
                    if (res == null) {
                        res = resolveURL(url);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return res;
    }
    
    /**
     * Set the read-only attribute to false for the specified resource.
     * If unable to write successfully return false.
     * USAGE:
     * if (!CommonUtil.checkOutFile(root)) {
     *    return;
     * }
     * 
     * 
     * @param url file URL of something
     * @return true if resource is writable
     */
    public static boolean checkOutFile(URL url) {
        final String METHOD_NAME = "checkOutFile";
        try {
            // A file that does not exist yet counts as writable, since it will be created on
            // write. An existing file is made writable by clearing its read-only flag.
            if (!URLFileSystem.exists(url)) {
                return true;
            } else if (URLFileSystem.setReadOnly(url, false)) {
                return true;
            }
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "WARN_FILE_READ_ONLY", new Object[] { url.toString() });
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "WARN_FILE_READ_ONLY", new Object[] { url.toString() }, e);
        }
        // Reached when the read-only flag could not be cleared or an exception was thrown; both
        // cases are logged with the same message key.
        return false;
    }

    /**
     * Set the read-only attribute to false for the specified resource.
     * If unable to write successfully return false.
     * USAGE:
     * if (!CommonUtil.checkOutFile(root, configContext, SOURCE_CLASS, METHOD_NAME)) {
     *    return;
     * }
     * 
     * 
     * @param url file URL of something
     * @param configContext provides service specific information
     * @param sourceClass provides the class name of the caller (used for logging)
     * @param sourceMethod provides the method name of the caller (used for logging)
     * @return true if resource is writable
     */
    public static boolean checkOutFile(URL url, ConfigurationContext configContext, String sourceClass, String sourceMethod) {
        final String METHOD_NAME = "checkOutFile";
        // configContext is dereferenced only when the check fails. It must still be non-null,
        // because the warnings name its service id.
        if (!checkOutFile(url)) {
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "WARN_CONFIG_FAILED_FILE_READ_ONLY", new Object[] { configContext.getServiceId(), url.toString() });
            sLogger.logp(Level.FINEST, SOURCE_CLASS, METHOD_NAME, "CONFIG_API_FAILED_FILE_READ_ONLY", new Object[] {sourceClass, sourceMethod, configContext.getServiceId()});
            return false;
        }
        return true;
    }
    
    /**
     * Determines whether the specified resource can be checked out from SCC
     * so it can be written to.
     * The resource is writable if it does not exist, is not read-only, or
     * supports auto check-out and can be checked out.
     * 
     * @param url file URL of something
     * @return true if resource is writable
     */
    public static boolean isCheckOutEnabled(URL url) {
        final String METHOD_NAME = "isCheckOutEnabled";
        try {
            if (!URLFileSystem.exists(url)) {
                return true;
            }
            VCSManager vcsManager = VCSManager.getVCSManager();
            boolean isReadOnly = URLFileSystem.isReadOnly(url);
            boolean isAutoCheckOutEnabled = vcsManager.isAutoCheckOutEnabled(url);
            boolean canCheckOut = vcsManager.canCheckOut(url);  
            // Writable when the file is not read-only, or when version control can check it out
            // automatically. This method only inspects the file and changes nothing, unlike
            // checkOutFile.
            if (!isReadOnly || (isAutoCheckOutEnabled && canCheckOut)) {
                return true;
            }
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "WARN_FILE_READ_ONLY", new Object[] { url.toString() });
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "WARN_FILE_READ_ONLY", new Object[] { url.toString() }, e);
        }
        return false;
    }
    
    /**
     * Determines whether the specified resource can be checked out from SCC
     * so it can be written to, logging a warning for the service if not.
     *
     * @param url file URL of something
     * @param configContext provides service specific information
     * @param sourceClass provides the class name of the caller (used for logging)
     * @param sourceMethod provides the method name of the caller (used for logging)
     * @return true if resource is writable
     */
    public static boolean isCheckOutEnabled(URL url, ConfigurationContext configContext, String sourceClass, String sourceMethod) {
        final String METHOD_NAME = "isCheckOutEnabled";
        // configContext must be non-null whenever the check fails, because both log calls read its
        // service id.
        if (!isCheckOutEnabled(url)) {
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "WARN_CONFIG_FAILED_FILE_READ_ONLY", new Object[] {configContext.getServiceId(), url.toString()});
            sLogger.logp(Level.FINEST, SOURCE_CLASS, METHOD_NAME, "CONFIG_API_FAILED_FILE_READ_ONLY", new Object[] {sourceClass, sourceMethod, configContext.getServiceId()});
            return false;
        }
        return true;
    }
    
    
    /**
     * Check if user selects Customization Developer role
     */
    public static boolean isCustomizationRole(){
        return MDSDesignTime.getInstance().isCustomizationRole();
    }
    
    /**
     * Check if the active role is Fusion Applications
     */
    public static boolean isFusionAppsRole(){
        // The active role is matched by id only.
        String activeRole = getActiveRole().getId();
    
        if ("oracle.apps.role".equals(activeRole)) return true;
        else return false;
    }
 
    /**
     * Returns true if the config file artifacts can be updated (i.e. each file is missing or writable in SCC)
     * 
     * @param configCtx the configuration context
     * @return true if all config files can be updated
     */
    public static boolean canUpdateConfigFiles(ConfigurationContext configCtx){
        // These asserts run only when assertions are enabled; otherwise a null context fails later
        // with a NullPointerException.
        assert (configCtx != null);
        assert (configCtx.getWorkspace() != null);
        
        // Workspace-level files are checked first. Project-level files are checked only when the
        // context has a project, so a workspace-only context needs just the first two files to be
        // updatable.
        boolean canUpdateAdfConfig = isFileUpdatable(configCtx.getWorkspace(), ".adf/META-INF/adf-config.xml");
        boolean canUpdateWeblogicApp = isFileUpdatable(configCtx.getWorkspace(), "src/META-INF/weblogic-application.xml");
        if (canUpdateAdfConfig && canUpdateWeblogicApp) {
            //Check the project-level files only if there is a project
            if (configCtx.getProject() != null) {
                boolean canUpdateWebXml = isFileUpdatable(configCtx.getProject(), "public_html/WEB-INF/web.xml");
                boolean canUpdateWeblogic = isFileUpdatable(configCtx.getProject(), "public_html/WEB-INF/weblogic.xml");
                if (canUpdateWebXml && canUpdateWeblogic) {
                    return true;
                } else {
                    //One or more project-level config file cannot be updated
                    return false;
                }
            } else {
                //Workspace-level config files can be updated
                return true;
            }
        } else {
            //One or more workspace-level config files cannot be updated
            return false;
        }
    }
 
    /**
     * Returns true if specified file is updatable (i.e. file is missing or writable in SCC)
     * 
     * @param node the workspace or project the path is relative to
     * @param relativePath the path of the file
     * @return true if the file can be updated
     */
    public static boolean isFileUpdatable(Node node, String relativePath){
        URL url;
        Workspace workspace = null;
        Project project = null;
        boolean fileExists = false;
        
        if (node instanceof Workspace) {
            workspace = (Workspace)node;
            url = ConfigUtils.newURL(workspace, relativePath);
        }
        else if (node instanceof Project) {
            project = (Project)node;
            url = ConfigUtils.newURL(project, relativePath);
        }
        else {
            // Only a Workspace or a Project is accepted, because the path is resolved relative to
            // one of them.
            throw new IllegalArgumentException("Parameter [node] must be of type oracle.ide.model.Workspace or oracle.ide.model.Project");
        }
        
        fileExists = URLFileSystem.exists(url);
        if (!fileExists) {
            //This is fine - we'll create the file at the time of the write
            return true;
        }
        
        boolean canUpdateFile = isCheckOutEnabled(url);
        return canUpdateFile;
    }
    
    /**
     * Get the MDS root directory path from ADF config model.
     *
     * @param adfConfigModel the adf-config model.
     */
    public static String getMdsRcPath(XmlModel adfConfigModel) {
        AdfConfigTransactionTask catalogConfig = new AdfConfigTransactionTask();
        catalogConfig.run(adfConfigModel);
        return catalogConfig.getMdsRcPath();
    }

    /**
     * Get the active role of the IDE.
     *
     * @return the active role
     */
    private static Role getActiveRole() {
        ExtensionRegistry extRegistry = ExtensionRegistry.getExtensionRegistry();
        RoleManager roleMgr = extRegistry.getRoleManager();
        return roleMgr.getActiveRole();
    }

    /**
     * Resolve the model object based on URL.
     *
     * @param url represents the URL of a resource catalog connection
     * @return the catalog context, or null if it cannot be resolved
     */
    private static CatalogContext resolveURL(URL url) {
        CatalogContext ret = null;
        String[] decodedURL =
            ResourceNodeFactory.getInstance().decodeURL(url);
        if (decodedURL != null) {
            try {
                // The decoded URL is read positionally: repository id, repository path, then the
                // rescat context name.
                String decodedRepId = decodedURL[0];
                String decodedRepPath = decodedURL[1];
                String rescatContextName = decodedURL[2];
                ret =
                        resolveContext(decodedRepId, decodedRepPath, rescatContextName);
            } catch (CatalogException exp) {
                FeedbackManager.reportException(exp);
            } catch (NamingException exp) {
                FeedbackManager.reportException(exp);
            }
        }
        return ret;
    }

    /**
     * Resolve the context for a connection point in the resource catalog.
     *
     * @param decodedRepId the input RC repository ID.
     * @param repPath the MDS repository path of the current connection.
     * @param rescatContextName name of the in-memory rescat context (connection).
     * @return the target resource catalog context.
     * @throws NamingException if an error occurs getting a context.
     */
    private static CatalogContext resolveContext(String decodedRepId,
                                                 String repPath,
                                                 String rescatContextName) throws NamingException {
        CatalogContext ret = null;
        RescatContextRegistry registry =
            RescatContextRegistry.getInstance();
        RescatContext rescatContext =
            registry.getRescatContext(rescatContextName);
        RCSession rcSession = rescatContext.getRcSession();
        RCInstance rcInstance = rcSession.getRCInstance();
        RCAdapterManager mgr = rcInstance.getAdapterManager();
        CatalogContext ctx =
            mgr.getInitialContext(rcSession, decodedRepId, null);
        // The initial context is closed even if the lookup throws. A lookup value that is not a
        // CatalogContext gives a null result.
        try {
            Object value = ctx.lookup(repPath);
            if (value instanceof CatalogContext) {
                ret = (CatalogContext)value;
            }
        } finally {
            ctx.close();
        }
        return ret;
    }
    
    
    /**
     * Any failure while locating, casting or reading scope.xml is logged at INFO and turned into a
     * null result, so callers must handle null.
     */
    public static String getScopedGuid(Context context) {
        final String METHOD_NAME = "getScopeGuid";
        String guid = null;
        URL scopeXmlPath = getScopeXmlUrl(context);
        try {
            XMLSourceNode xmlNode =
                (XMLSourceNode)NodeFactory.findOrCreate(scopeXmlPath);
            XmlModel xmlModel =
                XMLSourceNode.getXmlContext(new Context(xmlNode)).getModel();
            ScopeXmlTransactionTask transTask =
                new ScopeXmlTransactionTask();
            transTask.setDocumentUrl(scopeXmlPath);
            transTask.run(xmlModel);
            guid = transTask.getGuid();
        } catch (Exception e) {
            sLogger.logp(Level.INFO, SOURCE_CLASS, METHOD_NAME,
                         "ERROR_PARSE_XML_FILE", new Object[] {scopeXmlPath});
        }
        return guid;
    }
    
    /**
     * The result is <workspace base>/mds/oracle/webcenter/framework/scope/scopedMD/<workspace
     * name>/scope.xml. Each part is joined with the platform File.separator.
     */
    public static URL getScopeXmlUrl(Context context) {
        String wkBaseDir = context.getWorkspace().getBaseDirectory();
        StringBuffer urlstr = new StringBuffer(wkBaseDir);
        urlstr.append(File.separator);
        urlstr.append(MDS_DIR_NAME);
        urlstr.append(File.separator);
        urlstr.append(SCOPE_XML_ROOT_PATH);
        urlstr.append(File.separator);
        urlstr.append(getWorkspaceName(context));
        urlstr.append(File.separator);
        urlstr.append(SCOPE_XML_FILENAME);
        URL url = URLFactory.newURL(urlstr.toString());
        return url;
    }
    
    /**
     * Takes the last segment of the workspace URL and drops its extension, so
     * ".../apps/MyPortal.jws" yields "MyPortal". The file name must contain a dot: otherwise
     * lastIndexOf returns -1 and substring(0, -1) throws.
     */
    public static String getWorkspaceName(Context context) {
        String wkUrlStr = context.getWorkspace().getURL().toString();
        int lastFileSepIndex = wkUrlStr.lastIndexOf("/");
        String wkName =
            wkUrlStr.substring(lastFileSepIndex + 1);
        int fileExtSep = wkName.lastIndexOf(".");
        String filename = wkName.substring(0, fileExtSep);
        return filename;
    }

    private static class ScopeXmlTransactionTask extends
        NonDomMutationTransactionTask {
        private URL mPath = null;
        private String mGuid = null;
        private String mAppName = null;
        private String mVersion = null;
        
        public String getGuid() {
            return mGuid;
        }
        
        public String getAppName() {
            return mAppName;
        }

        public void setDocumentUrl(URL url) {
            mPath = url;
        }

        protected void performTask(AbstractModel model) {
            final String METHOD_NAME =
                "ScopeXmlTransactionTask#performTask";
            org.w3c.dom.Element topElem =
                model.getDocument().getDocumentElement();
            // A scope.xml without a root element leaves every field null, so getGuid returns null.
            if (topElem == null) {
                sLogger.logp(Level.INFO, CommonUtils.SOURCE_CLASS, METHOD_NAME,
                             "ERROR_XML_FILE_INCOMPLETE",
                             new Object[] {mPath});
                return;
            }
            mAppName = topElem.getAttribute(ATTR_NAME_APP_NAME);
            String guidStr = topElem.getAttribute(ATTR_NAME_GUID);
            // The stored guid is rewritten so it can be used as a name. Dashes become underscores
            // and an "s" is prefixed, so "1a2b-3c4d" becomes "s1a2b_3c4d".
            guidStr = guidStr.replaceAll("-","_");
            mGuid = "s" + guidStr;
            mVersion = topElem.getAttribute(ATTR_NAME_VERSION);
        }
    }

    private static class AdfConfigTransactionTask extends
        NonDomMutationTransactionTask {
        private String mMdsRCPath = null;

        /**
         * Only the first adf-rcs-config, its first rcs-config and that element's first
         * catalog-config are read. getElementsByTagNameNS matches descendants at any depth, not
         * just direct children. Returning early leaves mMdsRCPath null, which getMdsRcPath turns
         * into the default.
         */
        protected void performTask(AbstractModel model) {
            org.w3c.dom.Element topElem = model.getDocument().getDocumentElement();
            NodeList adfRcsConfigNodes =
                topElem.getElementsByTagNameNS(RCS_CONFIG_ELEMENT_NAMESPACE,
                                               ADF_RCS_CONFIG_ELEMENT_NAME);
            if (adfRcsConfigNodes == null ||
                adfRcsConfigNodes.getLength() == 0) {
                return;
            }
            org.w3c.dom.Element adfRcsConfigElem =
                (org.w3c.dom.Element)adfRcsConfigNodes.item(0);
            NodeList rcsConfigNodes =
                adfRcsConfigElem.getElementsByTagNameNS(RCS_CONFIG_ELEMENT_NAMESPACE,
                                                        RCS_CONFIG_ELEMENT_NAME);
            if (rcsConfigNodes == null ||
                rcsConfigNodes.getLength() == 0) {
                return;
            }
            org.w3c.dom.Element rcsConfigElem = (org.w3c.dom.Element)rcsConfigNodes.item(0);
            NodeList catalogConfigNodes =
                rcsConfigElem.getElementsByTagNameNS(RCS_CONFIG_ELEMENT_NAMESPACE,
                                                     CATALOG_CONFIG_ELEMENT_NAME);
            if (catalogConfigNodes != null &&
                catalogConfigNodes.getLength() > 0) {
                org.w3c.dom.Element catalogConfigElem =
                    (org.w3c.dom.Element)catalogConfigNodes.item(0);
                mMdsRCPath =
                        catalogConfigElem.getAttribute(ATTR_NAME_DEFAULT_SCOPE);
            }
            // Fallback order is default-scope on catalog-config, then mds-package-prefix, then
            // mds-root-path on rcs-config, then DEFAULT_MDS_RC_PATH. DOM getAttribute returns an
            // empty string for an absent attribute, so the empty checks are what move the lookup
            // to the next source.
            if (mMdsRCPath == null || mMdsRCPath.equals("")) {
                mMdsRCPath =
                        rcsConfigElem.getAttribute(ATTR_NAME_MDS_PACK_PREFIX);
                if (mMdsRCPath == null || mMdsRCPath.equals("")) {
                    mMdsRCPath =
                            rcsConfigElem.getAttribute(ATTR_NAME_MDS_ROOT_PATH);
                }
                if (mMdsRCPath == null || mMdsRCPath.equals("")) {
                    mMdsRCPath = DEFAULT_MDS_RC_PATH;
                }
            }
        }

        /**
         * Callers always get a path with a leading slash: a stored value of "oracle/custom/rc"
         * comes back as "/oracle/custom/rc". A missing or blank value falls back to
         * DEFAULT_MDS_RC_PATH here as well, in case performTask returned early.
         */
        public String getMdsRcPath() {
            if (mMdsRCPath == null || mMdsRCPath.equals("")) {
                mMdsRCPath = DEFAULT_MDS_RC_PATH;
            }
            if (!mMdsRCPath.startsWith("/")) {
                mMdsRCPath = "/" + mMdsRCPath;
            }
            return mMdsRCPath;
        }
    }

    /**
     * Gets the version for the dt package via the manifest entry.
     * 
     * @param clazz
     *            is the class to get the version for.
     * @return the version and label for the dt package.
     */
    public static final Version getVersion(Class clazz) {

        final String METHOD_NAME = "getVersion";

        Version result = null;

       

        try {

            // Reads Implementation-Version and Implementation-Label from the manifest of the jar
            // the class was loaded from. A class loaded from a directory makes the JarFile
            // constructor throw, which ends in a null result.
            ProtectionDomain pd = clazz.getProtectionDomain();

            if (pd != null) {

                CodeSource cs = pd.getCodeSource();

                if (cs != null) {

                    System.err.println(cs.getLocation().getPath());

                    // read the version info from the manifest of the
                    // jar the class was loaded from

                    JarFile jar = null;
                    try {

                        jar = new JarFile(new File(cs.getLocation().toURI()));

                        Manifest manifest = jar.getManifest();

                        if (manifest != null) {

                            String version =
                                    manifest.getMainAttributes().getValue(PRODUCT_VERSION);

                            // Either manifest attribute may be absent, in which case the matching
                            // Version field is null.
                            String label =
                                    manifest.getMainAttributes().getValue(PRODUCT_LABEL);

                            result = new Version(version, label);

                        }

                    } finally {
                        // Runs whether or not reading succeeded; jar is still null if the
                        // constructor threw.
                        safeClose(jar);
                    }

                }

            }

        }

        catch (Throwable t) {

            // Any Throwable, including errors, is logged and the method returns null.
            sLogger.warning(t);

        }

 

        return result;

    }

    /**
    * Safely close a JarFile without throwing any exception in case of error.
    * @param jar the JarFile to close.
    */

    public static void safeClose(JarFile jar) {
        // A null jar is ignored and close failures are swallowed, so this never throws.
        if (null == jar)
            return;
        try {
            jar.close();
        } catch (IOException e) {
            // Ignore
        }
    }

 
    /**
     * Version and label of a package, as read from its manifest.
     */
    public static class Version {

        private String mVersion;

        private String mLabel;

        public Version(String version, String label) {

            mVersion = version;

            mLabel = label;

        }

         
        public String getVersion() {

            return mVersion;

        }

         
        public String getLabel() {

            return mLabel;

        }

    }

    public static boolean isSharedLibExistsInOHome(String relLibPath) {
        if (relLibPath != null) {
            String ohomePath = Ide.getOracleHomeDirectory();
            if (ohomePath != null) {
                // The home directory and relative path are concatenated without adding a
                // separator, so the two must supply one between them.
                URL libURL =
                    URLFactory.newFileURL(ohomePath + relLibPath);
                return URLFileSystem.exists(libURL);
            }
        } 
        return false;       
    }

    public static boolean isUpperStackInstance() {
        // Detection depends on this exact module directory and version being present under the
        // Oracle home.
        return isSharedLibExistsInOHome("webcenter/modules/oracle.webcenter.framework_12.1.4/oracle.webcenter.framework.view.war");
    }

    public static boolean isUpperStackWorkspace(Workspace workspace) {
        if (workspace != null) {
            // True as soon as any project qualifies; a null workspace gives false.
            for (Project project : workspace.projects()) {
                if (isUpperStackProject(project)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isUpperStackProject(Project project) {
        if (project != null) {
            TechnologyScopeConfiguration techConfig =
                TechnologyScopeConfiguration.getInstance(project);
            TechnologyScope techScope = techConfig.getTechnologyScope();
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // addAll. Without the copy, addAll would throw UnsupportedOperationException.
            List<String> projectTechKeys =
                new ArrayList<String>(Arrays.asList(techScope.getTechnologyKeys()));
            // Unknown technologies are included so that a project still counts as upper stack when
            // the extension defining the key is not loaded.
            projectTechKeys.addAll(techConfig.getUnknownTechnologies());

            // Check if any listed technology is among the project's known or unknown technology keys
            for (String techKey :
                 WebCenterFrameworkConstants.WC_UPPER_STACK_TECHNOLOGIES) {
                if (projectTechKeys.contains(techKey)) {
                    return true;
                }
            }
        }
        return false;


    }
    
    public static boolean isPortletConsumer(ConfigurationContext configContext) {
        assert(configContext != null);
        // The service id must be non-null. A context also counts when only its parent service is
        // the portlet consumer.
        if (configContext.getServiceId().equals(PORTLET_CONSUMER_ID) ||
            (configContext.getParentServiceId() != null &&
             configContext.getParentServiceId().equals(PORTLET_CONSUMER_ID))) {
            return true;
        }
        return false;   
    }

    public static boolean isPortalDTProject(Project project) {
        final TechnologyScope techScope =
            TechnologyScopeConfiguration.getInstance(project).getTechnologyScope();
        // The technology is looked up by its registered key name each call.
        final TechId portalTechId =
            TechnologyRegistry.getInstance().getTechId("WebCenterPortalDT");
        return techScope.contains(portalTechId);
    }
}
