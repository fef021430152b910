/*
 * Reads and edits the workspace's weblogic-application.xml descriptor: its shared libraries,
 * listener classes and XML parser factory entry, and reports whether those entries exist. Every
 * operation first gets the descriptor's node through findOrCreateWeblogicAppNode, so a missing
 * descriptor may be created as a side effect. Shared-library work is handed to WeblogicNodeUtil.
 * Listener and parser-factory edits first test CommonUtils.isCheckOutEnabled on the node URL and
 * return quietly when it is false. They then run a WeblogicApplicationTask on an XmlContext built
 * from a Context wrapping the node, then commit and save the node; their read-only checks run a
 * WeblogicApplicationReadOnlyTask that returns a Boolean.
 */
package oracle.webcenter.dt.config.ear.util;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.xml.wl.ear.WeblogicApplicationNode;
import oracle.jdeveloper.xmlef.ear.ListenerType;
import oracle.jdeveloper.xmlef.ear.ParserFactoryType;
import oracle.jdeveloper.xmlef.ear.WeblogicApplicationReadOnlyTask;
import oracle.jdeveloper.xmlef.ear.WeblogicApplicationTask;
import oracle.jdeveloper.xmlef.ear.WeblogicApplicationType;
import oracle.jdeveloper.xmlef.ear.XmlType;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.config.util.WeblogicNodeUtil;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Stateless holder of static helpers; the logger and constants are its only fields and the public
 * constructor sets up nothing.
 */
public class WeblogicAppUtil {
    private static final String CLASS_NAME = WeblogicAppUtil.class.getName();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    /**
     * Key looked up in TechnologyRegistry by isPortalServerExtProject; a project whose technology
     * scope contains the resulting TechId is treated as a portal server extension project.
     */
    public static final String WC_PORTAL_SERVER_EXT_TECH_SCOPE_KEY =
        "WebCenterPortalServerExtension";

    public WeblogicAppUtil() {
        super();
    }

    /**
     * Returns a non-null node or throws ConfigurationException keyed
     * ERROR_FNDORCREATE_WEBLOGIC_NODE with the workspace URL: a null result from findOrCreateIn is
     * turned into that exception, and any other exception is wrapped in one that keeps it as the
     * cause.
     */
    public static WeblogicApplicationNode findOrCreateWeblogicAppNode(Workspace workspace) throws Exception {
        final String METHOD_NAME = "WeblogicApplicationNode";
        // Checked only when assertions are enabled at run time; otherwise a null workspace goes on
        // into the lookup.
        assert workspace != null;
        sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Calling WeblogicApplicationNode.findOrCreateIn() to get Node"); 

        WeblogicApplicationNode node;
        try {
            node = WeblogicApplicationNode.findOrCreateIn(workspace,null,true,false);
            if (node != null) {
                // The isFinest guard means the argument array and the workspace URL are only built
                // when FINEST logging is on.
                if (sLogger.isFinest())
                sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Node found for weblogic-applicaton.xml in [{0}]", new Object[] {workspace.getURL()});

            } else {
                ConfigurationException configException = new ConfigurationException("ERROR_FNDORCREATE_WEBLOGIC_NODE", new Object[] {workspace.getURL()});
                sLogger.throwing(CLASS_NAME, METHOD_NAME, configException);
                throw configException;
            }
            return node;
        } catch (ConfigurationException ce) {
            throw ce;
        } catch (Exception e) {
            ConfigurationException configException = new ConfigurationException("ERROR_FNDORCREATE_WEBLOGIC_NODE", new Object[] {workspace.getURL()}, e);
            throw configException;
        }

    }

    /**
     * Add shared library to weblogic-application.xml
     * 
     * @param workspace
     * @param sharedLib
     * @throws Exception
     * @TODO Check whether we need to throw the exception to the client
     */
    public static void addSharedLib(Workspace workspace, WeblogicAppLibrary sharedLib) throws Exception {
        final String METHOD_NAME = "addSharedLib()";
        WeblogicApplicationNode weblogicAppNode = null;
        try {
            weblogicAppNode = WeblogicAppUtil.findOrCreateWeblogicAppNode(workspace);
            // Create a loaded tree and invoke the library section, add shared
            // libraries
            WeblogicNodeUtil.addSharedLib(weblogicAppNode, sharedLib);

        } catch (Exception e) {
            sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "ERROR_COULD_NOT_ADD_SHARED_LIB", new Object[] {sharedLib.getLibraryName()}, e);
            throw e;
        }
        

    }

    /**
     * Remove shared library from weblogic-application.xml
     * 
     * @param workspace
     * @param sharedLib
     * @throws Exception
     */
    public static void removeSharedLib(Workspace workspace, WeblogicAppLibrary sharedLib) throws Exception {
        final String METHOD_NAME = "removeSharedLib()";
        WeblogicApplicationNode weblogicAppNode = null;
        try {
            weblogicAppNode = WeblogicAppUtil.findOrCreateWeblogicAppNode(workspace);
            // Create a loaded tree and invoke the library section, remove shared
            // library
            WeblogicNodeUtil.removeSharedLib(weblogicAppNode, sharedLib);

        } catch (Exception e) {
            sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "ERROR_COULD_NOT_REMOVE_SHARED_LIB", new Object[] {sharedLib.getLibraryName()}, e);
            throw e;
        }
    }

    /**
     * Check if a library exists currently in weblogic-application.xml
     * 
     * @param workspace
     * @param libName
     * @return TRUE if shared library exists, otherwise FALSE
     */
    public static boolean sharedLibExists(Workspace workspace, String libName) {
        final String METHOD_NAME = "sharedLibExists()";
        try {
            // Testing for the file first keeps a pure query from creating the descriptor through
            // findOrCreateWeblogicAppNode when it is not there.
            if (!weblogicAppNodeExists(workspace))
                return false;

            WeblogicApplicationNode node = findOrCreateWeblogicAppNode(workspace);
            if (node == null)
                return false;
            else {
                return WeblogicNodeUtil.sharedLibExists(node, libName);
            }

        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "WARN_CHECK_SHARED_LIB_EXIST", new Object[] {libName}, e);
            return false;
        }
    }

    /**
     * Check if weblogic-application.xml file exists inside the workspace
     * 
     * @param workspace
     * @return TRUE/FALSE based on whether the weblogic-application.xml exists
     *         or not
     */
    public static boolean weblogicAppNodeExists(Workspace workspace) {
        final String METHOD_NAME = "weblogicAppNodeExists";
        assert workspace != null;

        try {
            sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Checking if weblogic-application.xml exists in [{0}].",
                         new Object[] {workspace != null ? workspace.getBaseDirectory() : null});
            URL url = ConfigUtils.newURL(workspace, "src/META-INF/weblogic-application.xml");
            sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Checking for URL [{0}].", new Object[] {url.toString()});
            if (!URLFileSystem.exists(url)) {
                sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "URL [{0}] does NOT exist, returning false.",
                            new Object[] {url.toString() });
                return false;
            }
            sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "URL [{0}] exists, returning true.", new Object[] {url.toString()});
            return true;

        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "WARNING_CONFIG_FILE_NOT_FOUND", new Object[] { "weblogic-application.xml", workspace.getBaseDirectory() }, e);
        }
        return false;
    }

    /**
     * Add listener to weblogic-application.xml
     * 
     * @param workspace
     * @param listenerClass
     * @throws Exception
     * @TODO Check whether we need to throw the exception to the client
     */
    public static void addListener(Workspace workspace, final String listenerClass) throws Exception {
        final String METHOD_NAME = "addListener()";
        WeblogicApplicationNode weblogicAppNode = null;

        try {
            weblogicAppNode = findOrCreateWeblogicAppNode(workspace);

            final URL wlAppUrl = weblogicAppNode.getURL();
 



            if (!CommonUtils.isCheckOutEnabled(wlAppUrl)) {
                return; 
            }
            
            
            // Exceptions inside performTask are passed on to the outer catch, so the commit and
            // save below do not run.
            WeblogicApplicationTask task = new WeblogicApplicationTask("addListener") {

                protected void performTask(WeblogicApplicationType wat) {
                    try {
                        List<ListenerType> listeners = wat.getListenerList();
                        for (Object o: listeners) {
                            ListenerType listener = (ListenerType)o;
                            // Only the stored class name is trimmed, so a stored " com.a.L "
                            // matches an argument "com.a.L", but an argument with its own
                            // surrounding spaces never matches.
                            if (listenerClass.equals(listener.getListenerClass().trim())) {
                                sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "WEBLOGIC_APP_NO_UPDATE", new Object[] {wlAppUrl.toString()});
                                // This return only ends the task; the method still goes on to
                                // commit and save the node even though the list was not changed.
                                return;
                            }
                        }
                        // The new entry is created by the model and appended to the live listener
                        // list, which is what puts it into the descriptor.
                        ListenerType weblogicAppListener = wat.createListener();
                        weblogicAppListener.setListenerClass(listenerClass);
                        listeners.add(weblogicAppListener);
                        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "weblogic-application.xml successfully updated for " + listenerClass);
                    } catch (Exception ex) {
                        throw ex;
                    }
                }
            };
            
            // A Context holding only the node is enough for getXmlContext to give the XML model
            // that the task runs against.
            Context context = new Context(null, null, null, weblogicAppNode);

            XmlContext xmlContext = WeblogicApplicationNode.getXmlContext(context);
            task.run(xmlContext);
            
            // Commit and save run after every task that ends without an exception, whether or not
            // a listener was added.
            weblogicAppNode.commit();
            weblogicAppNode.save();

            
        } catch (Exception e) {
            sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "ERROR_COULD_NOT_ADD_LISTENER", new Object[] {listenerClass}, e);
            throw e;
        }
        

    }
    
    /**
     * Remove listener from weblogic-application.xml
     * 
     * @param workspace
     * @param listenerClass
     * @throws Exception
     */
    public static void removeListener(Workspace workspace, final String listenerClass) throws Exception {
        final String METHOD_NAME = "removeListener()";
        WeblogicApplicationNode weblogicAppNode = null;
        try {
            weblogicAppNode = findOrCreateWeblogicAppNode(workspace);

            final URL wlAppUrl = weblogicAppNode.getURL();

            if (!CommonUtils.isCheckOutEnabled(wlAppUrl)) {
                return; 
            }

            
        WeblogicApplicationTask task = new WeblogicApplicationTask("removeListener") {
            protected void performTask(WeblogicApplicationType wat) {
                try {
                    List<ListenerType> listeners = wat.getListenerList();
                    ListenerType listenerToRemove = null;
                    // The match is only remembered here and removed after the loop, so the list is
                    // not changed while it is being iterated.
                    for (Object o: listeners) {
                        ListenerType listener = (ListenerType)o;
                        if (listenerClass.equals(listener.getListenerClass().trim())) {
                            listenerToRemove = listener;
                            break;
                        }
                    }
                    boolean removed = false;
                    if (listenerToRemove != null) 
                        removed = listeners.remove(listenerToRemove); 
                    // removed stays false when no entry matched; that case is logged as no update,
                    // yet commit and save below still run.
                    if (removed) {
                        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "weblogic-application.xml listener successfully removed for " + listenerClass);
                    } else {
                        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "WEBLOGIC_APP_NO_UPDATE", new Object[] {wlAppUrl.toString()});                      
                    }
                } catch (Exception ex) {
                    throw ex;
                }
            }
        };
        
        
        Context context = new Context(null, null, null, weblogicAppNode);

        XmlContext xmlContext = WeblogicApplicationNode.getXmlContext(context);
        task.run(xmlContext);
         

        weblogicAppNode.commit();
        weblogicAppNode.save();
        } catch (Exception e) {
            sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "ERROR_COULD_NOT_REMOVE_LISTENER", new Object[] {listenerClass}, e);
            throw e;
        }

    }
    
    /**
     * Answers TRUE on the first listener whose trimmed class name equals listenerClass. It returns
     * false when check-out is not enabled, so in that case a present listener is reported as
     * absent. Exceptions are rethrown without logging, and the node lookup may create the
     * descriptor.
     */
    public static boolean listenerExist(Workspace workspace, final String listenerClass) throws Exception {
        final String METHOD_NAME = "addListener()";
        WeblogicApplicationNode weblogicAppNode = null;
        try {
            weblogicAppNode = findOrCreateWeblogicAppNode(workspace);

        final URL wlAppUrl = weblogicAppNode.getURL();

        if (!CommonUtils.isCheckOutEnabled(wlAppUrl)) {
            return false; 
        }

            
        WeblogicApplicationReadOnlyTask<Boolean> task = new WeblogicApplicationReadOnlyTask<Boolean>() {
            @Override            
            protected Boolean performTask(WeblogicApplicationType wat) {
                try {
                    List<ListenerType> listeners = wat.getListenerList();
                    for (Object o: listeners) {
                        ListenerType listener = (ListenerType)o;
                        if (listenerClass.equals(listener.getListenerClass().trim())) {
                            return Boolean.TRUE;
                        }
                    }

                } catch (Exception ex) {
                    throw ex;
                }
                return Boolean.FALSE;
            }
        };

        Context context = new Context(null, null, null, weblogicAppNode);
         
        XmlContext xmlContext = WeblogicApplicationNode.getXmlContext(context);
 
        return task.run(xmlContext);
         
        } catch (Exception e) {
            throw e;
        }

    }
    
    /**
     * An active project that is a portal server extension project gives false at once; otherwise
     * true if either of the two library names is present. Each sharedLibExists call repeats its
     * own file check and node lookup.
     */
    public static boolean webCenterSharedLibExists(Workspace workspace) {
        Project activeProject = workspace.getActiveProject();
        if (activeProject != null && isPortalServerExtProject(activeProject)) {
            return false;
        }
        return (sharedLibExists(workspace, "oracle.webcenter.framework") || sharedLibExists(workspace, "oracle.webcenter.portal.wccore"));
    }
    
    /**
     * Reads the project's configured technology scope and tests it for the TechId the registry
     * gives for WC_PORTAL_SERVER_EXT_TECH_SCOPE_KEY.
     */
    public static boolean isPortalServerExtProject(Project project) {
      TechnologyScope techScope = TechnologyScopeConfiguration.getInstance(project).getTechnologyScope();
      TechId portalTechId = TechnologyRegistry.getInstance().getTechId(WC_PORTAL_SERVER_EXT_TECH_SCOPE_KEY);
      return techScope.contains(portalTechId);
    }


    /**
     * Writes a parser-factory entry with the three class names, but only when the descriptor has
     * no xml element at all; an existing xml element is left as it is, even if its factory classes
     * differ or are missing. When check-out is not enabled the method returns without change.
     */
    public static void addXmlParserFactoryEntry(Workspace workspace, final String saxParserFactoryClass, 
                                                final String documentBuilderFactoryClass,
                                                final String transformerFactoryClass) throws Exception {
        final String METHOD_NAME = "addXmlParserFactoryEntry()";
        WeblogicApplicationNode weblogicAppNode = null;
        try {

            weblogicAppNode = findOrCreateWeblogicAppNode(workspace);

            if (!CommonUtils.isCheckOutEnabled(weblogicAppNode.getURL(), new ConfigurationContext(workspace, null, null), CLASS_NAME, METHOD_NAME)) {
                return; 
            }
            
        // A holder object is needed because the anonymous task can only capture effectively final
        // locals; it becomes true only after the new xml element has been set on the model.
        final AtomicReference<Boolean> toSave = new AtomicReference<Boolean>(Boolean.FALSE);
        WeblogicApplicationTask task = new WeblogicApplicationTask("addXmlParserFactoryEntry") {
            @Override
            protected void performTask(WeblogicApplicationType wat) {
                try {
                    XmlType weblogicXmlSnippet = wat.getXml();
                    if (weblogicXmlSnippet == null) {
                        weblogicXmlSnippet = wat.createXml();
                        ParserFactoryType parserFactory = weblogicXmlSnippet.createParserFactory();
                        parserFactory.setSaxparserFactory(saxParserFactoryClass);
                        parserFactory.setDocumentBuilderFactory(documentBuilderFactoryClass);
                        parserFactory.setTransformerFactory(transformerFactoryClass);

                        weblogicXmlSnippet.setParserFactory(parserFactory  );
                        wat.setXml(weblogicXmlSnippet);
                        toSave.set(true);
                    } 
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        
        
        Context context = new Context(null, null, null, weblogicAppNode);
         
        XmlContext xmlContext = WeblogicApplicationNode.getXmlContext(context);
        task.run(xmlContext);

        // Example: a descriptor that already has an xml element leaves toSave false, so there is
        // no commit, no save and no success log line.
        if (toSave.get().booleanValue()) {
            weblogicAppNode.commit();
            weblogicAppNode.save();
            sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Successfully updated weblogic-application.xml with xml parser factory entry.");
        }

        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Could not update weblogic-application.xml with xml parser factory entry.");
            throw e;
        }
  

    }
    /**
     * True only when an xml element with a parser factory exists and all three stored class names
     * equal the arguments. Returns false when check-out is not enabled, and may create the
     * descriptor through the node lookup.
     */
    public static boolean xmlParserFactoryEntryExist(Workspace workspace, final String saxParserFactoryClass, 
                                                     final String documentBuilderFactoryClass, final String transformerFactoryClass) throws Exception {
        final String METHOD_NAME = "addXmlParserFactoryEntry()";
        WeblogicApplicationNode weblogicAppNode = null;
        try {
            weblogicAppNode = findOrCreateWeblogicAppNode(workspace);

        if (!CommonUtils.isCheckOutEnabled(weblogicAppNode.getURL(), new ConfigurationContext(workspace, null, null), CLASS_NAME, METHOD_NAME)) {
            return false; 
        }

            
        WeblogicApplicationReadOnlyTask<Boolean> task = new WeblogicApplicationReadOnlyTask<Boolean>() {
            @Override
            protected Boolean performTask(WeblogicApplicationType wat) {
                 try {
                    XmlType weblogicXmlSnippet = wat.getXml();
                    if (weblogicXmlSnippet != null) {
                         ParserFactoryType parserFactory = weblogicXmlSnippet.getParserFactory();
                         if (parserFactory != null) {
                             // The comparison is exact and untrimmed; if one of the three stored
                             // names differs, for example only the transformer factory, the answer
                             // is FALSE. A null argument throws inside the task and is printed and
                             // answered with FALSE.
                             if (saxParserFactoryClass.equals(parserFactory.getSaxparserFactory()) &&
                                 documentBuilderFactoryClass.equals(parserFactory.getDocumentBuilderFactory()) &&
                                 transformerFactoryClass.equals(parserFactory.getTransformerFactory()))
                                 return Boolean.TRUE;
                         }
                     }
                 } catch (Exception ex) {
                     ex.printStackTrace();
                 }
                 return Boolean.FALSE;
             }
         };
         
         Context context = new Context(null, null, null, weblogicAppNode);
          
         XmlContext xmlContext = WeblogicApplicationNode.getXmlContext(context);
  
         return task.run(xmlContext);

     } catch (Exception e) {
         sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Could not update weblogic-application.xml with xml parser factory entry.");
         throw e;
     }

     }

    /**
     * A failed node lookup is logged at SEVERE and rethrown; building the list is left to
     * WeblogicNodeUtil.getLibraries outside the try, so its exceptions go to the caller without
     * being logged here.
     */
    public static ArrayList<String> getLibraries(Workspace workspace) throws Exception {
        final String METHOD_NAME = "getLibraries()";
        WeblogicApplicationNode weblogicAppNode = null;
        try {
            weblogicAppNode = findOrCreateWeblogicAppNode(workspace);
        } catch (Exception e) {
            sLogger.logp (Level.SEVERE, CLASS_NAME, METHOD_NAME, "ERROR_GET_SHARED_LIBS", e);
            throw e;
        }
          return WeblogicNodeUtil.getLibraries(weblogicAppNode);
      }

}
