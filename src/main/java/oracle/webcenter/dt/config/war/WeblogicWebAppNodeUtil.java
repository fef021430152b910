package oracle.webcenter.dt.config.war;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.xml.wl.war.WeblogicWebAppNode;
import oracle.jdeveloper.xmlef.war.ResourceDescriptionType;
import oracle.jdeveloper.xmlef.war.WeblogicWebAppReadOnlyTask;
import oracle.jdeveloper.xmlef.war.WeblogicWebAppTask;
import oracle.jdeveloper.xmlef.war.WeblogicWebAppType;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.config.util.WeblogicNodeUtil;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Set of helpful methods to perform common configuration options in a weblogic.xml.
 */
public class WeblogicWebAppNodeUtil {

  /**
   * Used as the source-class argument of every logp, entering and exiting call here, so log
   * records name this class even when called from elsewhere.
   */
  static final String CLASS_NAME           = "WeblogicWebAppNodeUtil";
  private static final ADFLogger sLogger   = WebCenterFrameworkLogger.getADFLogger();

  /**
   * Finds or create the weblogic.xml model for the specified project.
   * 
   * @param project the project in which the weblogic.xml is located.
   */
  public static WeblogicWebAppNode findOrCreateWeblogicAppNode(Project project) throws Exception {
    assert project != null;

    // The model is created under the project if the project has no weblogic.xml yet. Callers that
    // only read should check weblogicAppNodeExists first so a lookup never brings a new descriptor
    // into the project.
    return WeblogicWebAppNode.findOrCreateIn(project,
                                             null,     // create in folder 
                                             true,     // always simple URL
                                             false);   //  don't add to DD IndexModel 
  }
  
  /**
   * Determines whether weblogic.xml file exists for the project
   * 
   * @param project the project to check
   * @return true if weblogic.xml file exists, false otherwise.
   */
  public static boolean weblogicAppNodeExists (Project project) {
    final String METHOD_NAME = "weblogicAppNodeExists";
    boolean fExist = false;
    
    assert project != null;
      
    try {
      // The path is fixed relative to the project, so a weblogic.xml kept anywhere else is
      // reported as absent.
      URL weblogicUrl = ConfigUtils.newURL(project, "public_html/WEB-INF/weblogic.xml");
      
      if(URLFileSystem.exists(weblogicUrl)) {
        fExist = true;
      }
    } catch (Exception e) {      
      // Any failure to build or probe the URL is logged and the method answers false, so callers
      // cannot tell "absent" from "could not check".
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
                   "WARNING_CONFIG_FILE_NOT_FOUND",
                   new Object[] {"weblogic.xml", project.getBaseDirectory()}, e);      
    }
    
    return fExist;
  }
  
  /**
   * Adds the specified shared Weblogic Java EE Library to the project.
   * 
   * @param project the project to add this shared library.
   * @param sharedLib the shared library to add to this project.
   * @throws Exception thrown when this method throws an error. If this method throws an error
   * then it was unsuccessful in its attempt to add the shared library.
   * @see #removeSharedLib(oracle.ide.model.Project,oracle.webcenter.dt.config.WeblogicAppLibrary)
   */
  public static void addSharedLib(Project project, WeblogicAppLibrary sharedLib) 
    throws Exception {
    final String METHOD_NAME ="addSharedLib()";
    WeblogicWebAppNode weblogicWebAppNode = null;
    
    try {
      weblogicWebAppNode = findOrCreateWeblogicAppNode(project);
    } catch (Exception e) {
      sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                   "ERROR_COULD_NOT_ADD_SHARED_LIB",
                   new Object[] {sharedLib.getLibraryName() }, e);
      // The original exception is rethrown after logging; the shared library is never touched when
      // the model cannot be obtained.
      throw e;
    }
    
    // Outside the try block, so a failure while adding is not logged here, unlike in
    // removeSharedLib, and reaches the caller as is.
    WeblogicNodeUtil.addSharedLib (weblogicWebAppNode, sharedLib);
  }

  /**
   * Removes the specified shared Weblogic Java EE Library from the project.
   * 
   * @param project the project to remove the shared library from.
   * @param sharedLib the shared library to remove from the project.
   * @throws Exception thrown when this method throws an error. If this method throws an error
   * then it was unsuccessful in its attempt to remove the shared library.
   *  @see #addSharedLib(oracle.ide.model.Project,oracle.webcenter.dt.config.WeblogicAppLibrary)
   */
  public static void removeSharedLib (Project project, WeblogicAppLibrary sharedLib) 
    throws Exception {
    final String METHOD_NAME ="removeSharedLib()";
    WeblogicWebAppNode weblogicWebAppNode = null;
    
    try {
      weblogicWebAppNode = findOrCreateWeblogicAppNode(project);
      // Removal sits inside the try so that failures from both finding the model and removing the
      // library are logged with the library name before being rethrown.
      WeblogicNodeUtil.removeSharedLib (weblogicWebAppNode, sharedLib);
    } catch (Exception e) {
      sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                   "ERROR_COULD_NOT_REMOVE_SHARED_LIB",
                   new Object[] {sharedLib.getLibraryName() }, e);
      throw e;
    }
  }

  /**
   * Determines whether the specified library exists in the project.
   * <p>
   * Use this method (or {@link #getLibraries}) to confirm that a shared library does exist
   * or does not exist in the project.
   * </p>
   * 
   * @param project the project to check for this shared library.
   * @param libName library name string to look-up.
   * @return true if the shared library was found, false if this method was unable
   * to find the shared library. 
   */
  public static boolean sharedLibExists(Project project, String libName) {
    final String METHOD_NAME ="sharedLibExists()";
    boolean fExists = false;
    
    try {
      // If weblogic.xml does not exist, then ignore.
      if(!weblogicAppNodeExists(project)) {
        return false;
      }

      WeblogicWebAppNode weblogicWebAppNode =  findOrCreateWeblogicAppNode(project);

      if(weblogicWebAppNode == null){
        return false;
      }else{
         fExists = WeblogicNodeUtil.sharedLibExists(weblogicWebAppNode,libName);
      }
    } catch (Exception e) {
    // Every failure is logged and turns into false, so false means either "not found" or "lookup
    // failed".
    sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
                 "WARN_CHECK_SHARED_LIB_EXIST",
                 new Object[] {libName}, e);
    }     
    
    return fExists;
  }
  
  /**
   * Returns a list of all libraries that exist in the project.
   * <p>
   * Use this method (or {@link #sharedLibExists}) to confirm that a shared library does 
   * exist or does not exist in the project.
   * </p>
   * 
   * @param project the project in which to find this shared library related configuration.
   * @return list of all shared library related configurations.
   * @throws Exception thrown when this method throws an error. If this method throws an 
   * error then it was unable to access the properties of the project.
   */
  public static ArrayList<String> getLibraries (Project project) 
    throws Exception {
    final String METHOD_NAME ="getLibraries()";
    WeblogicWebAppNode weblogicAppNode = null;
    
    try {
      weblogicAppNode = findOrCreateWeblogicAppNode(project);
    } catch (Exception e) {
      sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                   "ERROR_GET_SHARED_LIBS", e); 
    throw e;      
  }
   
  // When the project has no weblogic.xml this call creates the model before listing, unlike
  // sharedLibExists, which returns false.
  return WeblogicNodeUtil.getLibraries(weblogicAppNode);
  }
  
  /**
   * Recreates the weblogic.xml DS references to default WebCenter DS.
   * <p>
   * This method restores default WebCenter data source references when they are missing.
   * </p>
   * @param project the project whose weblogic.xml is to be updated.
   **/
  public static void restoreDefaultDataSourcesIfNecessary(Project project) {
    // A null result covers a missing weblogic.xml, a missing entry and a failed lookup alike, so
    // each of these leads to an add.
    final String webcenterJndiName = getJndiNameForDataSource(project, "jdbc/WebCenterDS");

    if (webcenterJndiName == null) {
      try {
        // A failed add is logged only at FINER and swallowed, so the Activities entry below is
        // still attempted and the caller is never told that either restore failed.
        addDataSource(project, "jdbc/WebCenterDS",  "jdbc/webcenter/CustomPortalDS");
        sLogger.finer("Restored default WebCenter DS to weblogic.xml");
      } catch (Exception e) {
        sLogger.finer ("Failed to add default WebCenter DS to weblogic.xml for project "+ project);

      }
    }
    // This lookup runs after the WebCenter add, which may already have created weblogic.xml, so it
    // reads the updated file.
    final String activitiesJndiName = getJndiNameForDataSource(project, "jdbc/ActivitiesDS");
    if (activitiesJndiName == null) {
      try {
        addDataSource(project, "jdbc/ActivitiesDS", "jdbc/activities/CustomPortalDS");
        sLogger.finer("Restored default Activities DS to weblogic.xml");
      } catch (Exception e) {
        sLogger.finer ("Failed to add default Activities DS to weblogic.xml for project "
                       + project);
      }
    }
  }
  
  /**
   * Returns the associated resource reference name for the given jndiName
   * 
   * @param project the project
   * @param jndiName the jndiName
   * @return the associated resource reference name, otherwise, return null if nothing found
   */
  public static String getAssociatedResRefName(final Project project, final String jndiName) {
    final String METHOD_NAME = "getAssociatedJndiName()";
    try {      
      // If weblogic.xml does not exists, then ignore.
      if(!weblogicAppNodeExists(project)) {
        return null;
      }
          
      WeblogicWebAppNode weblogicWebAppNode =  findOrCreateWeblogicAppNode(project);        
               
      if(weblogicWebAppNode == null) {
        return null;
      }
               
      WeblogicWebAppReadOnlyTask<String> task = 
               new WeblogicWebAppReadOnlyTask<String>() {
                  @Override 
                  protected String performTask(WeblogicWebAppType wwat) {
                      String ret = null;                         
                      List<ResourceDescriptionType> resDesList = 
                          wwat.getResourceDescriptionList();   

                      // The loop does not stop at a match, so when several entries share the JNDI
                      // name the last one's res-ref-name is returned.
                      if( resDesList.size() > 0 ) {
                          Iterator iter = resDesList.iterator();
                           
                          while( iter.hasNext() ) {                
                              Object obj = iter.next();
                              
                              if(obj instanceof ResourceDescriptionType) {
                                  ResourceDescriptionType resourceDescription = 
                                      (ResourceDescriptionType)obj;                           
                                  String existingJndiName = 
                                      resourceDescription.getJndiName();                            
                                  // An entry with no jndi-name would throw here; the outer catch
                                  // then logs it and the method returns null.
                                  if (existingJndiName.equals(jndiName)) {                              
                                      ret = resourceDescription.getResRefName();
                                  }
                              }
                          }               
                      }                          
                      return ret;
                  }                  
              };

      XmlContext xmlContext = 
          WeblogicWebAppNode.getXmlContext(new Context(null, null, null, weblogicWebAppNode));            
      // A read-only task, so nothing is committed or saved and the descriptor stays unchanged.
      return task.run(xmlContext);
    } catch (Exception e) {
      sLogger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
                   "INFO_FAILED_TO_LOOKUP_DATA_SOURCE",
                   new Object[] {jndiName, project.getShortLabel()}, e);      
    }
    return null;
  }
                             
  /**
   * Associates a data source with the project.
   * 
   * @param project the project to associate data source with.
   * @param resRefName the name of the resource to associate the data source.
   * @param jndiName the JNDI name to associated with the res-ref-name resource.
   * @throws Exception thrown if this method fails to update weblogic.xml
   */
    public static void addDataSource(final Project project, 
                                     final String resRefName, 
                                     final String jndiName) 
       throws Exception {      
        final String METHOD_NAME = "addDataSource";

        sLogger.entering(CLASS_NAME, METHOD_NAME);
        
        WeblogicWebAppNode weblogicWebAppNode = null;

        try {
            weblogicWebAppNode = findOrCreateWeblogicAppNode(project);
            URL wlAppUrl = weblogicWebAppNode.getURL();
            // When the descriptor cannot be checked out the method returns quietly with no log and
            // no exception, so the caller cannot tell this apart from success.
            if (!CommonUtils.isCheckOutEnabled(wlAppUrl))
                return;
            // The anonymous task can only capture effectively final locals, so the flag lives in a
            // holder that performTask can set and the caller can read after run.
            final AtomicReference<Boolean> updateOccurred =
                new AtomicReference<Boolean>(false);

            WeblogicWebAppTask task = 
                new WeblogicWebAppTask("WLJspLibraryProvider.updateLibRefs") {
                    @Override 
                    protected void performTask(WeblogicWebAppType wwat) {
                        List<ResourceDescriptionType> resDesList = 
                            wwat.getResourceDescriptionList();    
                                                   
                        if( resDesList.size() > 0 ) {
                            Iterator iter = resDesList.iterator();
                             
                            while( iter.hasNext() ) {                            
                                Object obj = iter.next();                            
                                 
                                if(obj instanceof ResourceDescriptionType) {
                                    ResourceDescriptionType resourceDescription =
                                        (ResourceDescriptionType)obj;                           
                                    String existingResRefName = 
                                        resourceDescription.getResRefName();                        
                                    // Matching is by res-ref-name, and only the first matching
                                    // entry gets the new JNDI name; later duplicates are left as
                                    // they are.
                                    if (existingResRefName.equals(resRefName)) {
                                        if (sLogger.isFinest()) {
                                            sLogger.finest(CLASS_NAME, METHOD_NAME,
                                                           "found an existing res-ref-name for " +
                                                           resRefName + ", will update.");
                                        }
                                        resourceDescription.setJndiName(jndiName);                            
                                        updateOccurred.set(true);
                                        break;
                                    }                                
                                }
                            }               
                        }
                     
                        // No matching res-ref-name, including the empty-list case, so a new entry
                        // is appended. After performTask the flag is always true.
                        if (!updateOccurred.get()) {
                            if (sLogger.isFinest()) {
                                sLogger.finest(CLASS_NAME, METHOD_NAME, "did not find an existing " +
                                               "res-ref-name for " + resRefName + ", will add.");
                            }
                            ResourceDescriptionType resourceDescription=
                                wwat.createResourceDescription();                         
                            resourceDescription.setResRefName(resRefName);                        
                            resourceDescription.setJndiName(jndiName);                      
                            // The created description only joins the descriptor once it is added
                            // to the live list returned by the model.
                            resDesList.add(resourceDescription);          
                            updateOccurred.set(true);
                        }
                    }                    
                };

            XmlContext xmlContext = WeblogicWebAppNode.getXmlContext(new Context(null, null, null, weblogicWebAppNode));
            task.run(xmlContext);

            // performTask always sets the flag, so this branch only runs if the task never ran its
            // body.
            if (!updateOccurred.get()) {
                sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                             "WEBLOGIC_APP_NO_UPDATE",
                             new Object[] { wlAppUrl.toString() });
            } else {
                // The model change is committed before save; saving alone would write the file
                // without the edit made by the task.
                weblogicWebAppNode.commit();    
                weblogicWebAppNode.save();
            }
        } catch (Exception e) {
            sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME,
                         "ERROR_COULD_NOT_CONFIG_DATA_SOURCE",
                         new Object [] { resRefName, jndiName, project.getShortLabel() }, e);
            // The failure is rethrown after logging, so callers such as
            // restoreDefaultDataSourcesIfNecessary must catch it.
            throw e;
        } finally {
            sLogger.exiting(CLASS_NAME, METHOD_NAME);
        }               
    }
   
  /**
   * Removes a data source with the project.
   * @param project the project which jndiName belongs to
   * @param jndiName the jndiName to be removed
   */  
    public static void removeDataSource(Project project, String jndiName) {
        final String METHOD_NAME ="removeDataSource";
        sLogger.entering(CLASS_NAME, METHOD_NAME);
        
        WeblogicWebAppNode weblogicWebAppNode = null;
        
        try {            
            weblogicWebAppNode = findOrCreateWeblogicAppNode(project);
            URL wlAppUrl = weblogicWebAppNode.getURL();
            // A file that cannot be checked out is left unchanged with no log and no exception.
            if (!CommonUtils.isCheckOutEnabled(wlAppUrl))
                return;
            final AtomicReference<Boolean> updateOccurred =
                new AtomicReference<Boolean>(false);
                    
            WeblogicWebAppTask task = 
                new WeblogicWebAppTask("WLJspLibraryProvider.updateLibRefs") {
                    @Override 
                    protected void performTask(WeblogicWebAppType wwat) {
                        List<ResourceDescriptionType> resDesList = 
                                            wwat.getResourceDescriptionList();   
                         
                        if( resDesList.size() > 0 ) {
                            Iterator iter = resDesList.iterator();
                             
                            while( iter.hasNext() ) {                
                                Object obj = iter.next();
                         
                                                       
                                if(obj instanceof ResourceDescriptionType) {
                                    ResourceDescriptionType resourceDescription = 
                                            (ResourceDescriptionType)obj;                           
                                    String existingJndiName = 
                                        resourceDescription.getJndiName();                            
                                    // Matching here is by jndi-name, not res-ref-name as in
                                    // addDataSource, and it does not stop at the first hit, so
                                    // every entry pointing at this JNDI name is removed. An entry
                                    // with no jndi-name throws and ends up in the outer catch.
                                    if (existingJndiName.equals(jndiName)) {
                                        if (sLogger.isFinest()) {
                                            sLogger.finest(CLASS_NAME, "removeDataSource",
                                                           "found an existing jndi-name for " +
                                                           jndiName + ", will remove");
                                        }
                                        // Removal goes through the iterator; calling
                                        // resDesList.remove here would break the ongoing
                                        // iteration.
                                        iter.remove();
                                        updateOccurred.set(true);
                                    }
                                }
                            }
                        }
                    }
                };

            XmlContext xmlContext = WeblogicWebAppNode.getXmlContext(new Context(null, null, null, weblogicWebAppNode));
            task.run(xmlContext);

            // Commit and save happen only when at least one entry was removed, so an unknown JNDI
            // name leaves the file as it was.
            if (updateOccurred.get()) {
                weblogicWebAppNode.commit();    
                weblogicWebAppNode.save();
            }
        } catch (Exception e) {
            // Failures are logged at FINER and swallowed, so a caller cannot tell that removal
            // failed.
            sLogger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
                         "INFO_COULD_NOT_REMOVE_DATA_SOURCE",
                         new Object [] { jndiName, jndiName, project.getShortLabel() }, e);
        } finally {
            sLogger.exiting(CLASS_NAME, METHOD_NAME);
        }
    }
  /***
   * Returns the jdbc jndi name corresponding to a given resRefName
   * @param project the project to query
   * @param resRefName the res-ref-name whose jndi name is being searched.
   * @return the corresponding jndi name, or null if not found.
   */
  public static String getJndiNameForDataSource(Project project, final String resRefName) {
    final String METHOD_NAME = "getJndiNameForDataSource()";
    try {      
      // If weblogic.xml does not exists, then ignore.
      if(!weblogicAppNodeExists(project)) {
        return null;
      }
               
      WeblogicWebAppNode weblogicWebAppNode = findOrCreateWeblogicAppNode(project);       
               
      if(weblogicWebAppNode == null) {
        return null;
      }
               
      WeblogicWebAppReadOnlyTask<String> task = 
               new WeblogicWebAppReadOnlyTask<String>() { 
                  @Override 
                  protected String performTask(WeblogicWebAppType wwat) {
                      String ret = null;                                     
                      List<ResourceDescriptionType> resDesList = 
                          wwat.getResourceDescriptionList();   

                      if( resDesList.size() > 0 ) {
                          Iterator iter = resDesList.iterator();
                           
                          while( iter.hasNext() ) {                
                              Object obj = iter.next();

                              if(obj instanceof ResourceDescriptionType) {
                                  ResourceDescriptionType resourceDescription = 
                                     (ResourceDescriptionType)obj;                           
                                  String existingResRefName = 
                                      resourceDescription.getResRefName();                            
                                  // The loop goes on after a match, so when a res-ref-name appears
                                  // more than once the JNDI name of the last entry wins.
                                  if (existingResRefName.equals(resRefName)) {                              
                                      ret = resourceDescription.getJndiName();
                                  }
                              }
                          }               
                      }                          
                      return ret;
                  }                  
              };

      XmlContext xmlContext = 
          WeblogicWebAppNode.getXmlContext(new Context(null, null, null, weblogicWebAppNode));       
      return task.run(xmlContext);
    } catch (Exception e) {
      // Any failure, including an entry with no res-ref-name, is logged at FINER and gives null,
      // the same result as "not found".
      sLogger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
                   "INFO_FAILED_TO_LOOKUP_JNDI_NAME",
                   new Object[] {resRefName, project.getShortLabel()}, e);      
    }

    return null;
  }  
}
