/*
 * Reads and edits the library-ref entries in WebLogic descriptors held by IDE nodes, for both
 * application nodes and web-app nodes. Each public method checks the node's concrete type, builds
 * an XmlContext from a Context that wraps the node, and runs an anonymous task whose performTask
 * works on the descriptor bean's library-ref list. The add and remove methods share an
 * AtomicReference flag between the task body and the caller, and they call commit and then save on
 * the node only when that flag is set. Every lookup compares trimmed stored names through two
 * private helpers, one for each descriptor kind.
 */
package oracle.webcenter.internal.dt.config.util;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.jdeveloper.xml.wl.VersionedWeblogicNode;
import oracle.jdeveloper.xml.wl.ear.WeblogicApplicationNode;
import oracle.jdeveloper.xml.wl.war.WeblogicWebAppNode;
import oracle.jdeveloper.xmlef.ear.LibraryRefType;
import oracle.jdeveloper.xmlef.ear.WeblogicApplicationReadOnlyTask;
import oracle.jdeveloper.xmlef.ear.WeblogicApplicationTask;
import oracle.jdeveloper.xmlef.ear.WeblogicApplicationType;
import oracle.jdeveloper.xmlef.war.WeblogicWebAppReadOnlyTask;
import oracle.jdeveloper.xmlef.war.WeblogicWebAppTask;
import oracle.jdeveloper.xmlef.war.WeblogicWebAppType;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Has only static methods, which share the three constants below for log records and for one
 * formatted error message.
 */
public class WeblogicNodeUtil {
  private static final String CLASS_NAME = WeblogicNodeUtil.class.getName();
  /**
   * Used only by getLibraries, to format the unsupported-node message that it both logs and
   * throws.
   */
  private static final ResourceBundle RES_BUNDLE = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  /**
   * Makes sure the node's descriptor has a library-ref named after sharedLib and brings its
   * versions into line. If check-out is not enabled for the node URL, it returns with no change
   * and no log. Any failure is logged, not thrown.
   */
  public static void addSharedLib(VersionedWeblogicNode weblogicNode, final WeblogicAppLibrary sharedLib) {
    final String METHOD_NAME = "addSharedLib()";

    try {
      final URL wlAppUrl = weblogicNode.getURL();

      if(!CommonUtils.isCheckOutEnabled(wlAppUrl)) {
        return;
      }
      // Flag to check if weblogic application bean has been updated
      final AtomicReference<Boolean> updateOccurred = new AtomicReference<Boolean>(false);

      if(weblogicNode instanceof WeblogicApplicationNode) { // Weblogic APP
        WeblogicApplicationTask task = new WeblogicApplicationTask("addSharedLib") {
            protected void performTask(WeblogicApplicationType wat) {
              try {
                List<LibraryRefType> earLibraryRefs = wat.getLibraryRefList();
                // The lookup compares each trimmed stored name with the name as given. If several
                // refs share that name, the first one is the one updated.
                LibraryRefType weblogicLibRef = getAppLibraryRef(earLibraryRefs, sharedLib.getLibraryName());

                if(weblogicLibRef == null) { // library-ref does not exist
                  // A new ref is created through the descriptor bean and gets only its name here.
                  // The version checks below fill in the versions.
                  weblogicLibRef = wat.createLibraryRef();
                  weblogicLibRef.setLibraryName(sharedLib.getLibraryName());

                  earLibraryRefs.add(weblogicLibRef);
                  StringBuffer msg = new StringBuffer();
                  msg.append("Successfully added library ").
                    append(sharedLib.getLibraryName()).
                    append(" to ").
                    append(wlAppUrl.toString()).
                    append(".");
                  sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, msg.toString());                    
                  updateOccurred.set(true);
                }

                // Update spec and impl versions as required
                if(weblogicLibRef.getSpecificationVersion() == null &&
                  sharedLib.getSpecificationVersion() != null && !sharedLib.getSpecificationVersion().isEmpty()) {
                  // Reached when the ref has no specification version and sharedLib has a
                  // non-empty one. An existing value is never overwritten: a ref at 1.0 with
                  // sharedLib at 2.0 matches neither branch and keeps 1.0.
                  weblogicLibRef.setSpecificationVersion(sharedLib.getSpecificationVersion());
                }
                else if(weblogicLibRef.getSpecificationVersion() != null && !weblogicLibRef.getSpecificationVersion().isEmpty() &&
                  sharedLib.getSpecificationVersion() == null) {
                  // Reached when the ref has a non-empty version and sharedLib's is null. An empty
                  // string in sharedLib is not null, so it leaves the ref unchanged.
                  weblogicLibRef.unsetSpecificationVersion();
                }

                if(weblogicLibRef.getImplementationVersion() == null &&
                  sharedLib.getImplementationVersion() != null && !sharedLib.getImplementationVersion().isEmpty()) {
                  // The implementation version follows the same set-if-empty, clear-if-null rule
                  // as the specification version above.
                  weblogicLibRef.setImplementationVersion(sharedLib.getImplementationVersion());
                }
                else if(weblogicLibRef.getImplementationVersion() != null && !weblogicLibRef.getImplementationVersion().isEmpty() &&
                  sharedLib.getImplementationVersion() == null) {
                  weblogicLibRef.unsetImplementationVersion();
                }

                // Sets the flag whenever it is still false, so any pass through this body that
                // finishes leaves it true. The caller then commits and saves even when the ref
                // already matched.
                if(!updateOccurred.get()) {
                  sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "WEBLOGIC_APP_UPDATE_SUCCESS",
                    new Object[]{ sharedLib.getLibraryName(), wlAppUrl.toString() });
                  updateOccurred.set(true);
                }
              }
              catch(Exception ex) {
                throw ex;
              }
            }
          };

        XmlContext xmlContext =
          VersionedWeblogicNode.getXmlContext(new Context(null, null, null, weblogicNode));
        // The task works on the descriptor reached through this XmlContext, which is built from an
        // IDE Context wrapping the node.
        task.run(xmlContext);
      }
      else if(weblogicNode instanceof WeblogicWebAppNode) { // Weblogic WAR
        // Same steps as the application branch, applied to the web-app descriptor and its own
        // library-ref type.
        WeblogicWebAppTask task = new WeblogicWebAppTask("addSharedLib") {
            @SuppressWarnings("unchecked")
            protected void performTask(WeblogicWebAppType wwat) {
              try {
                List<oracle.jdeveloper.xmlef.war.LibraryRefType> warLibraryRefs = wwat.getLibraryRefList();
                oracle.jdeveloper.xmlef.war.LibraryRefType weblogicLibRef =
                  getWebAppLibraryRef(warLibraryRefs, sharedLib.getLibraryName());

                if(weblogicLibRef == null) { // library-ref does not exist
                  weblogicLibRef = wwat.createLibraryRef();
                  weblogicLibRef.setLibraryName(sharedLib.getLibraryName());
                  
                  warLibraryRefs.add(weblogicLibRef);
                  StringBuffer msg = new StringBuffer();
                  msg.append("Successfully added library ").
                    append(sharedLib.getLibraryName()).
                    append(" to ").
                    append(wlAppUrl.toString()).
                    append(".");
                  sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, msg.toString());                       
                  updateOccurred.set(true);
                }

                // Update spec and impl versions as required
                if(weblogicLibRef.getSpecificationVersion() == null &&
                  sharedLib.getSpecificationVersion() != null && !sharedLib.getSpecificationVersion().isEmpty()) {
                  weblogicLibRef.setSpecificationVersion(sharedLib.getSpecificationVersion());
                }
                else if(weblogicLibRef.getSpecificationVersion() != null && !weblogicLibRef.getSpecificationVersion().isEmpty() &&
                  sharedLib.getSpecificationVersion() == null) {
                  weblogicLibRef.unsetSpecificationVersion();
                }

                if(weblogicLibRef.getImplementationVersion() == null &&
                  sharedLib.getImplementationVersion() != null && !sharedLib.getImplementationVersion().isEmpty()) {
                  weblogicLibRef.setImplementationVersion(sharedLib.getImplementationVersion());
                }
                else if(weblogicLibRef.getImplementationVersion() != null && !weblogicLibRef.getImplementationVersion().isEmpty() &&
                  sharedLib.getImplementationVersion() == null) {
                  weblogicLibRef.unsetImplementationVersion();
                }

                if(!updateOccurred.get()) {
                  sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "WEBLOGIC_APP_UPDATE_SUCCESS",
                    new Object[]{ sharedLib.getLibraryName(), wlAppUrl.toString() });                  
                  updateOccurred.set(true);
                }
              }
              catch(Exception ex) {
                throw ex;
              }
            }
          };

        XmlContext xmlContext =
          VersionedWeblogicNode.getXmlContext(new Context(null, null, null, weblogicNode));
        task.run(xmlContext);
      }
      else {
        StringBuffer msg = new StringBuffer();
        msg.append("Unexpected node type: ").
          append(weblogicNode.getClass().getName()).
          append(". No update made to ").
          append(wlAppUrl.toString()).
          append(".");
        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, msg.toString());
        // An unsupported node type is only logged at FINE, so the call returns quietly with no
        // commit or save.
        return;
      }

      // Save the app if atleast one update has been made
      if(!updateOccurred.get().booleanValue()) {
        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "WEBLOGIC_APP_NO_UPDATE",
          new Object[]{ wlAppUrl.toString() });        
      }
      else {
        // commit runs before save, and both are reached only when the flag read after task.run is
        // true.
        weblogicNode.commit();
        weblogicNode.save();
      }
    }
    catch(Exception e) {
      // Any exception, including one from commit or save, is logged at SEVERE with the library
      // name and is not rethrown, so callers cannot tell success from failure.
      sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "ERROR_COULD_NOT_ADD_SHARED_LIB",
        new Object[]{ sharedLib.getLibraryName() }, e);
    }
  }

  /**
   * Removes the library-ref named after sharedLib from the node's descriptor. It uses the same
   * check-out guard, node-type dispatch and commit-then-save step as addSharedLib.
   */
  public static void removeSharedLib(VersionedWeblogicNode weblogicNode, final WeblogicAppLibrary sharedLib) {
    final String METHOD_NAME = "removeSharedLib()";

    try {
      final URL wlAppUrl = weblogicNode.getURL();

      if(!CommonUtils.isCheckOutEnabled(wlAppUrl)) {
        return;
      }
      // Flag to check if weblogic application bean has been updated
      final AtomicReference<Boolean> updateOccurred = new AtomicReference<Boolean>(false);

      if(weblogicNode instanceof WeblogicApplicationNode) { // Weblogic APP
        WeblogicApplicationTask task = new WeblogicApplicationTask("removeSharedLib") {
            protected void performTask(WeblogicApplicationType wat) {
              try {
                List<LibraryRefType> earLibraryRefs = wat.getLibraryRefList();
                LibraryRefType weblogicLibRef = getAppLibraryRef(earLibraryRefs, sharedLib.getLibraryName());

                // The lookup finds only the first ref with a matching trimmed name, and
                // List.remove drops only that entry, so any duplicates with the same name stay in
                // the descriptor.
                if(weblogicLibRef != null) { // library-ref exists
                  if(earLibraryRefs.remove(weblogicLibRef)) {
                    StringBuffer msg = new StringBuffer();
                    msg.append("Successfully removed library ").
                      append(sharedLib.getLibraryName()).
                      append(" from ").
                      append(wlAppUrl.toString()).
                      append(".");
                    sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, msg.toString());                    
                    updateOccurred.set(true);
                  }
                }

                // Unlike in addSharedLib, the flag here is set only when a ref was actually
                // removed. A missing library therefore leads to the no-update log and no save.
                if(updateOccurred.get().booleanValue()) {
                  sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "WEBLOGIC_APP_UPDATE_SUCCESS",
                    new Object[]{ sharedLib.getLibraryName(), wlAppUrl.toString() });
                }
              }
              catch(Exception ex) {
                throw ex;
              }
            }
          };

        XmlContext xmlContext =
          VersionedWeblogicNode.getXmlContext(new Context(null, null, null, weblogicNode));
        task.run(xmlContext);
      }
      else if(weblogicNode instanceof WeblogicWebAppNode) { // Weblogic WAR
        WeblogicWebAppTask task = new WeblogicWebAppTask("removeSharedLib") {
            @SuppressWarnings("unchecked")
            protected void performTask(WeblogicWebAppType wwat) {
              try {
                List<oracle.jdeveloper.xmlef.war.LibraryRefType> warLibraryRefs = wwat.getLibraryRefList();
                oracle.jdeveloper.xmlef.war.LibraryRefType weblogicLibRef =
                  getWebAppLibraryRef(warLibraryRefs, sharedLib.getLibraryName());

                if(weblogicLibRef != null) { // library-ref exists
                  if(warLibraryRefs.remove(weblogicLibRef)) {
                    StringBuffer msg = new StringBuffer();
                    msg.append("Successfully removed library ").
                      append(sharedLib.getLibraryName()).
                      append(" from ").
                      append(wlAppUrl.toString()).
                      append(".");
                    sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, msg.toString());     
                    updateOccurred.set(true);
                  }
                }

                if(updateOccurred.get().booleanValue()) {
                  sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "WEBLOGIC_APP_UPDATE_SUCCESS",
                    new Object[]{ sharedLib.getLibraryName(), wlAppUrl.toString() });
                }
              }
              catch(Exception ex) {
                throw ex;
              }
            }
          };

        XmlContext xmlContext =
          VersionedWeblogicNode.getXmlContext(new Context(null, null, null, weblogicNode));
        task.run(xmlContext);
      }
      else {
        StringBuffer msg = new StringBuffer();
        msg.append("Unexpected node type: ").
          append(weblogicNode.getClass().getName()).
          append(". No update made to ").
          append(wlAppUrl.toString()).
          append(".");
        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, msg.toString());
        // Like addSharedLib, an unknown node type ends the call after a FINE log, with the
        // descriptor untouched.
        return;
      }

      // Save the app if atleast one update has been made
      if(!updateOccurred.get()) {
        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "WEBLOGIC_APP_NO_UPDATE",
          new Object[]{ wlAppUrl.toString() });        
      }
      else {
        weblogicNode.commit();
        weblogicNode.save();
      }
    }
    catch(Exception e) {
      sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "ERROR_COULD_NOT_REMOVE_SHARED_LIB",
        new Object[]{ sharedLib.getLibraryName() }, e);
    }
  }

  /**
   * Reports whether the node's descriptor has a library-ref whose trimmed name exactly equals
   * libName, with no check-out test. It returns false for other node types, and also returns false
   * after a WARNING log when any exception occurs.
   */
  public static boolean sharedLibExists(VersionedWeblogicNode weblogicNode, final String libName) {
    final String METHOD_NAME = "sharedLibExists";
    final AtomicReference<Boolean> exists = new AtomicReference<Boolean>(false);

    try {
      if(weblogicNode instanceof WeblogicApplicationNode) { // Weblogic APP
        XmlContext xmlContext =
          VersionedWeblogicNode.getXmlContext(new Context(null, null, null, weblogicNode));
        // The task's own result is always true and is ignored. The answer comes back through the
        // exists holder.
        WeblogicApplicationReadOnlyTask<Boolean> warot = new WeblogicApplicationReadOnlyTask<Boolean>() {
            protected Boolean performTask(WeblogicApplicationType wat) {

              List<LibraryRefType> libraryRefs = wat.getLibraryRefList();
              if(getAppLibraryRef(libraryRefs, libName) != null) {
                exists.set(true);
              }

              return true;
            }
          };
        warot.run(xmlContext);

        return exists.get().booleanValue();
      }
      // Weblogic WAR
      else if(weblogicNode instanceof WeblogicWebAppNode) {
        XmlContext xmlContext =
          VersionedWeblogicNode.getXmlContext(new Context(null, null, null, weblogicNode));
        // Web-app version of the check above, with the same holder-based result.
        WeblogicWebAppReadOnlyTask<Boolean> wwarot = new WeblogicWebAppReadOnlyTask<Boolean>() {
            @SuppressWarnings("unchecked")
            protected Boolean performTask(WeblogicWebAppType wwat) {

              List<oracle.jdeveloper.xmlef.war.LibraryRefType> libraryRefs = wwat.getLibraryRefList();
              if(getWebAppLibraryRef(libraryRefs, libName) != null) {
                exists.set(true);
              }

              return true;
            }
          };
        wwarot.run(xmlContext);

        return exists.get().booleanValue();
      }
    }
    catch(Exception e) {
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "WARN_CHECK_SHARED_LIB_EXIST",
        new Object[]{ libName }, e);
    }

    return false;
  }

  /**
   * Returns the trimmed names of every library-ref in list order, keeping duplicates. An empty ref
   * list gives an empty result. Unlike the other public methods, it rethrows failures to the
   * caller.
   */
  public static ArrayList<String> getLibraries(VersionedWeblogicNode weblogicNode) throws Exception {
    final String METHOD_NAME = "getLibraries()";
    ArrayList<String> libraryNames = null;

    try {
      if(weblogicNode instanceof WeblogicApplicationNode) { // Weblogic APP
        WeblogicApplicationReadOnlyTask<ArrayList<String>> task =
          new WeblogicApplicationReadOnlyTask<ArrayList<String>>() {
            protected ArrayList<String> performTask(WeblogicApplicationType wat) {
              ArrayList<String> libraryNames = new ArrayList<String>();

              // Check in library-refs
              List<LibraryRefType> libraryRefs = wat.getLibraryRefList();
              for(Object o : libraryRefs) {
                LibraryRefType libRef = (LibraryRefType)o;

                // Names are trimmed here just as in the lookup helpers, so the returned values
                // match what those helpers compare against.
                libraryNames.add(libRef.getLibraryName().trim());
              }

              return libraryNames;
            }
          };

        XmlContext xmlContext =
          VersionedWeblogicNode.getXmlContext(new Context(null, null, null, weblogicNode));
        libraryNames = task.run(xmlContext);
      }
      else if(weblogicNode instanceof WeblogicWebAppNode) { // Weblogic WAR
        WeblogicWebAppReadOnlyTask<ArrayList<String>> task = new WeblogicWebAppReadOnlyTask<ArrayList<String>>() {
            protected ArrayList<String> performTask(WeblogicWebAppType wwat) {
              ArrayList<String> libraryNames = new ArrayList<String>();

              // Check in library-refs
              List<oracle.jdeveloper.xmlef.war.LibraryRefType> libraryRefs = wwat.getLibraryRefList();
              for(Object o : libraryRefs) {
                oracle.jdeveloper.xmlef.war.LibraryRefType libRef = (oracle.jdeveloper.xmlef.war.LibraryRefType)o;

                libraryNames.add(libRef.getLibraryName().trim());
              }
              return libraryNames;
            }
          };

        XmlContext xmlContext =
          VersionedWeblogicNode.getXmlContext(new Context(null, null, null, weblogicNode));
        libraryNames = task.run(xmlContext);
      }
      else { // Unsupported node type
        // The exception thrown below goes through the catch that follows, which logs it again
        // under ERROR_GET_SHARED_LIBS before rethrowing it.
        String msg = CommonUtils.formatMessage(RES_BUNDLE,
          "EXC_INVALID_NODE_TYPE",
          weblogicNode.getClass().getName());

        sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, msg);
        throw new Exception(msg);
      }
    }
    catch(Exception e) {
      sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "ERROR_GET_SHARED_LIBS", e);
      throw e;
    }

    return libraryNames;
  }

  /**
   * Scans the list and returns the first ref whose trimmed name equals libName, case-sensitively,
   * or null when nothing matches or the list is empty. libName itself is not trimmed, so " lib"
   * never matches a stored "lib".
   */
  private static LibraryRefType getAppLibraryRef(List<LibraryRefType> libraryRefs,
                                                 String libName) {

    for(Object o : libraryRefs) {
      LibraryRefType libRef = (LibraryRefType)o;

      if(libName.equals(libRef.getLibraryName().trim())) {
        return libRef;
      }
    }

    return null;
  }

  /**
   * Web-app counterpart of getAppLibraryRef, with the same rule: first match only, and only the
   * stored name is trimmed.
   */
  private static oracle.jdeveloper.xmlef.war.LibraryRefType getWebAppLibraryRef(List<oracle.jdeveloper.xmlef.war.LibraryRefType> libraryRefs,
                                                                                 String libName) {

    for(Object o : libraryRefs) {
      oracle.jdeveloper.xmlef.war.LibraryRefType libRef = (oracle.jdeveloper.xmlef.war.LibraryRefType)o;

      if(libName.equals(libRef.getLibraryName().trim())) {
        return libRef;
      }
    }

    return null;
  }
}
