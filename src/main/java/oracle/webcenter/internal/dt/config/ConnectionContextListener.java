/*
 * Listens for changes to a JNDI namespace and reacts only to bindings whose class name is the
 * database provider's, when no migration is running and the current workspace holds a WebCenter
 * project. When such a connection is added, the data source configuration dialog is scheduled for
 * it. When one is removed, the matching data source is removed from every WebCenter project. Both
 * actions run later on the Swing event thread. Rename and exception events are ignored.
 */
package oracle.webcenter.internal.dt.config;

import java.util.ResourceBundle;

import javax.naming.Binding;
import javax.naming.Reference;
import javax.naming.event.NamespaceChangeListener;
import javax.naming.event.NamingEvent;
import javax.naming.event.NamingExceptionEvent;
import javax.swing.SwingUtilities;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.webcenter.dt.config.war.WeblogicWebAppNodeUtil;
import oracle.webcenter.dt.migration.util.MigrationUtil;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Connection context listener that displays the Data Source Configuration panel
 * whenever a database connection is added, and removes the matching data source
 * from the WebCenter projects whenever one is removed.
 *
 *
 */

public final class ConnectionContextListener implements  NamespaceChangeListener {
  
  private static final String SOURCE_CLASS = ConnectionContextListener.class.getName();
  
  private static final ResourceBundle sBundle =
    ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  public ConnectionContextListener() {
    super();
  }

  public void objectAdded(NamingEvent e) {
    final String METHOD_NAME = "objectAdded";
    final String connectionName;
    String className = "";

    Object boundObject = e.getNewBinding().getObject();

    if (boundObject == null){
        return;
    }

    // For a Reference, the class name comes from the reference itself, so it is checked without
    // resolving the referenced object.
    if (boundObject instanceof Reference) {
        className = ((Reference)boundObject).getClassName();
    } else {
        className = boundObject.getClass().getName();
    }
    
    // The workspace is read when the event arrives and captured as final, so the deferred task
    // works on that workspace even if another one is active by the time it runs.
    final Workspace ws = ConfigUtils.getWorkspace();
    
    if (className.equals(DatabaseProvider.class.getName()) && !MigrationUtil.isMigrationInProgress()) {
      if (WebCenterAppCheckerUtils.isWebCenterProjectInWorkspace( ws )){
        Binding binding = e.getNewBinding();
        connectionName = binding.getName();

        if (sLogger.isFinest()) {
          sLogger.finest(SOURCE_CLASS, METHOD_NAME, "connectionName = " + connectionName);
        }
        Runnable showDialog = new Runnable() {
            public void run() {              
                DataSourceConfigPanel.showConfigDataSourceDialogAndProcessResults(connectionName, ws, true); 
            }
        };
        // invokeLater lets the dialog open on the Swing event thread, and this method returns
        // without waiting for the dialog.
        SwingUtilities.invokeLater(showDialog);        
      }
    }
  }
  
    public void objectRemoved(NamingEvent e) {
        String method = "objectRemoved";
        final String connectionName;
        String className = "";

        Object boundObject = e.getOldBinding().getObject();
        if(boundObject == null){
          return;
        }
        
        if(boundObject instanceof Reference){
          className = ((Reference)boundObject).getClassName();
        } else {
          className = boundObject.getClass().getName();
        }
        final Workspace ws = ConfigUtils.getWorkspace();
        if (className.equals(DatabaseProvider.class.getName()) && !MigrationUtil.isMigrationInProgress()) {
          if (WebCenterAppCheckerUtils.isWebCenterProjectInWorkspace( ws )){
            Binding binding = e.getOldBinding();
            connectionName = binding.getName();
            // The data source name is derived from the connection name; for example, a connection
            // named "HR" gives "jdbc/HRDS".
            final String jndiDataSourceName = "jdbc/" + connectionName + "DS";
            
            if (sLogger.isFinest()) {
              sLogger.finest(SOURCE_CLASS, method, "Connection " + connectionName + " is being removed");
            }
            Runnable showDialog = new Runnable() {
                public void run() {              
                    // This loop runs later on the event thread and handles only WebCenter
                    // projects; all other projects are skipped.
                    for (Project project : ws.projects()){
                       if(WebCenterAppCheckerUtils.isWebCenterProject(project)){
                           //remove datasource from references if present
                           WeblogicWebAppNodeUtil.removeDataSource(project, jndiDataSourceName);
                           // This is called after the removal, so it sees each project without the
                           // removed data source.
                           WeblogicWebAppNodeUtil.restoreDefaultDataSourcesIfNecessary(project);
                       }
                    }                    
                }
            };
            SwingUtilities.invokeLater(showDialog);
          }
        }
    }

  /**
   * Renames are ignored, so a renamed connection keeps its data source under the old name.
   */
  public void objectRenamed(NamingEvent namingEvent) {
  }

  public void namingExceptionThrown(NamingExceptionEvent namingExceptionEvent) {
  }
}
