package oracle.webcenter.dt.migration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import javax.ide.extension.ElementName;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.ExtensionRegistry;
import oracle.ide.extension.HashStructureHook;
import oracle.ide.extension.HashStructureHookEvent;
import oracle.ide.extension.HashStructureHookListener;
import oracle.javatools.data.HashStructure;
import oracle.webcenter.internal.dt.migration.hook.HookedServiceMigrator;
import oracle.webcenter.internal.dt.migration.hook.ServiceMigratorHookData;
import oracle.webcenter.internal.dt.migration.hook.ServiceMigratorHookHelper;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Manages all the registered ServiceMigrators in the IDE.
 *
 * This registry divides the Service Migrators into two categories:
 * 1. Project - Migrators will be invoked per Project. These migrators
 *              will receive Project-specific information.
 * 2. Workspace - Migrators will be invoked per Workspace (e.g., fusionapp.jws).
 *                These migrators will receive Workspace-specific information. 
 */
public class ServiceMigratorRegistry
{
  
  /**
   * Used as the source class in the registry's own log calls.
   */
  private static final String CLASS_NAME = ServiceMigratorRegistry.class.getName();
  public static final ElementName SERVICE_MIGRATOR_HOOK_NAME  =
                        new ElementName("http://xmlns.oracle.com/ide/extension/webcenter",
                        "service-migrator-hook");

  // This field is used to listen to service migrator hooks from the registered
  // extensions.
  private ServiceMigratorHashStructureHookListener hookListener = null;
  
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
  /**
   * Created lazily. getInstance is synchronized so concurrent first calls share one instance.
   */
  private static ServiceMigratorRegistry sInstance = null;
  
  /**
   * Keyed by migrator name, so at most one migrator per name is kept per category.
   * ConcurrentHashMap lets hook callbacks add entries while other threads read.
   */
  private Map<String, ServiceMigrator> sProjectServiceMigrators = 
                      new ConcurrentHashMap<String, ServiceMigrator>(10);
  private Map<String, ServiceMigrator> sWorkspaceServiceMigrators = 
                      new ConcurrentHashMap<String, ServiceMigrator>(10);
  
  private ServiceMigratorRegistry() {}
  
  public static synchronized ServiceMigratorRegistry getInstance()
  {
    if (sInstance == null)
    {
      sInstance = new ServiceMigratorRegistry();
    }
    return sInstance;
  }
  
  
  /**
   * Gets the Project Version Service Migrators in the registry. None of this
   * is null, but returns an empty <code>List</code> if there aren't any Service
   * Migrators in the registry.
   * @return
   */
  public List<ServiceMigrator> getProjectServiceMigrators()
  {
    // Hooked migrators are only loaded once some getter has run, so direct register calls made
    // earlier are not mixed with hook entries until then.
    _initializeIfNeeded();
    // Returns a snapshot copy. Later registrations do not show up in it, and changes to it do not
    // affect the registry. Order follows the map, not registration order.
    return new ArrayList<ServiceMigrator>(sProjectServiceMigrators.values());
  }
  
  
  /**
   * Gets the Workspace Version Service Migrators in the registry. None of this
   * is null, but rather an empty <code>List</code> if there aren't any Service
   * Migrators in the registry.
   * @return
   */
  public List<ServiceMigrator> getWorkspaceServiceMigrators()
  {
    _initializeIfNeeded();
    return new ArrayList<ServiceMigrator>(sWorkspaceServiceMigrators.values());
  }

  
  /**
   * Registers the ProjectServiceMigrator. This is a no-op if <code>migrator</code>
   * is null.
   * @param migrator
   */
  public void registerProjectServiceMigrator(ServiceMigrator migrator)
  {
    if (migrator != null)
    {
      // put replaces any migrator already registered under the same name. Hook loading instead
      // keeps the first one.
      this.sProjectServiceMigrators.put(migrator.getMigratorName(), migrator);
    }
  }

  
  /**
   * Registers the WorkspaceServiceMigrator. This is a no-op if <code>migrator</code>
   * is null.
   * @param migrator
   */
  public void registerWorkspaceServiceMigrator(ServiceMigrator migrator)
  {
    if (migrator != null)
    {
      this.sWorkspaceServiceMigrators.put(migrator.getMigratorName(), migrator);
    }
  }
  

  /**
   * Attaches the listener only once, guarded by hookListener. The method is synchronized so two
   * callers cannot attach two listeners. The hook must be registered, or the cast result is null
   * and the call fails.
   */
  private synchronized void _initializeIfNeeded()
  {
    if (hookListener == null)
    {
      // Get the service migrator hook
      ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
      HashStructureHook serviceMigratorHook = (HashStructureHook)registry.getHook(SERVICE_MIGRATOR_HOOK_NAME);

      hookListener = new ServiceMigratorHashStructureHookListener();
      serviceMigratorHook.addHashStructureHookListener(hookListener);
    }
  }
  

  /**
   * Logs all the hooked service migrators in the registry.
   */
  public void loadAllHookedMigrators()
  {
    // Only logs. Looking up the lists is what triggers loading the hooked migrators.
    final String METHOD_NAME = "loadAllMigrators";
               
    sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "Loading Hooked Workspace Migrators");

    List<ServiceMigrator> worspaceMigrators = getWorkspaceServiceMigrators();
    
    for(ServiceMigrator migrator : worspaceMigrators)
    {
      // Make sure hooked migrator
      if ( migrator instanceof HookedServiceMigrator )
      {
        ServiceMigratorHookData hookData = ((HookedServiceMigrator)migrator).getHookData();
               
        sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "Workspace Service Migrator Loaded: "
                     + hookData.getMigrator().toString() + ", Name = " + hookData.getMigrator().getMigratorName());
        
      }
    }
  
    sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "Loading Hooked Project Migrators");

    List<ServiceMigrator> projectMigrators = getProjectServiceMigrators();
    
    for(ServiceMigrator migrator : projectMigrators)
    {
      // Make sure hooked migrator
      if ( migrator instanceof HookedServiceMigrator )
      {
        ServiceMigratorHookData hookData = ((HookedServiceMigrator)migrator).getHookData();
                  
        sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, "Project Service Migrator Loaded: "
                     + hookData.getMigrator().toString() + ", Name = " + hookData.getMigrator().getMigratorName());
        
      }
    }
  }
 
    
  private class ServiceMigratorHashStructureHookListener implements HashStructureHookListener
  {
     private final String CLASS_NAME = ServiceMigratorHashStructureHookListener.class.getName();
                    
     /**
      * On attach, the combined structure holds every hook element already declared, so existing
      * extensions are picked up at once.
      */
     public void listenerAttached(HashStructureHookEvent e)
     {
         addMigrators(e.getCombinedHashStructure());
     }
  
     /**
      * Called for each hook element processed later, covering extensions loaded after the listener
      * was attached.
      */
     public void elementVisited(HashStructureHookEvent e)
     {
        addMigrators(e.getNewElementHashStructure());
     }

     private void addMigrators(HashStructure structure) 
     {
        final String METHOD_NAME = "addMigrators";
           
        // The helper may return null, which means nothing is declared for this category.
        List<ServiceMigrator> hookedWorkspaceMigrators = ServiceMigratorHookHelper.getWorkspaceServiceMigrators(structure);            
        
        if (hookedWorkspaceMigrators != null) 
        {
           for(ServiceMigrator migrator : hookedWorkspaceMigrators) 
           {
              // Assumes every migrator built by the helper is a HookedServiceMigrator. Any other
              // type would throw ClassCastException.
              ServiceMigratorHookData hookData = ((HookedServiceMigrator)migrator).getHookData();
        
              // The first migrator with a given name wins. Later hooks with the same name are
              // logged and dropped.
              if ( ! sWorkspaceServiceMigrators.containsKey(migrator.getMigratorName())) 
              {
                 sWorkspaceServiceMigrators.put(migrator.getMigratorName(), migrator);

                 sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, 
                              "Workspace Service Migrator Hook Processed: " + hookData.toString());
              }
              else 
              {
                 sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, 
                              "Workspace Migrator already exists; " + 
                              "Service Migrator Hook Ignored: " + hookData.toString());
              }
           }
        }
        
        List<ServiceMigrator> hookedProjectMigrators = ServiceMigratorHookHelper.getProjectServiceMigrators(structure);             
        
        if (hookedProjectMigrators != null) 
        {
           for(ServiceMigrator migrator : hookedProjectMigrators) 
           {
              ServiceMigratorHookData hookData = ((HookedServiceMigrator)migrator).getHookData();
        
              if ( ! sProjectServiceMigrators.containsKey(migrator.getMigratorName())) 
              {                
                 sProjectServiceMigrators.put(migrator.getMigratorName(), migrator);

                 sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, 
                              "Project Service Migrator Hook Processed: " + hookData.toString());
              }
              else 
              {
                 sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME, 
                              "Project Migrator already exists; " + 
                              "Service Migrator Hook Ignored: " + hookData.toString());
              }
           }
        }
     }
  }
}
