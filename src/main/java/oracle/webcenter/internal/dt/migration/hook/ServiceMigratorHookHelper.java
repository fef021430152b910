/*
 * Turns hook HashStructures into lists of HookedServiceMigrator, one method for project-migrators
 * sections and one for workspace-migrators sections. Each public method walks every matching
 * section and, within each, its service-migrator children in order, wrapping every child in
 * ServiceMigratorHookData and HookedServiceMigrator. No migrator class is loaded here; that
 * happens when a wrapper first needs its delegate.
 */
package oracle.webcenter.internal.dt.migration.hook;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.webcenter.dt.migration.ServiceMigrator;

public final class ServiceMigratorHookHelper
{
  private static final String PROJECT_MIGRATORS_ELEMENT = "project-migrators";

  private static final String WORKSPACE_MIGRATORS_ELEMENT = "workspace-migrators";

  private static final String SERVICE_MIGRATOR_ELEMENT = "service-migrator";

  public static List<ServiceMigrator> getProjectServiceMigrators(HashStructure structure)
  {
    List<ServiceMigrator> projectServiceMigratorList = null;
    // Returns null when there is no project-migrators section, but an empty list when sections
    // exist without service-migrator children.
    List<HashStructure> elements = structure.getAsList(PROJECT_MIGRATORS_ELEMENT);
    if (elements != null)
    {
        projectServiceMigratorList = new ArrayList<ServiceMigrator>();
        for (HashStructure element: elements)
        {
            // Migrators from several sections are appended in section order into one list.
            projectServiceMigratorList.addAll(getServiceMigrators(element));
        }
    }
    
    return projectServiceMigratorList;
  }

  public static List<ServiceMigrator> getWorkspaceServiceMigrators(HashStructure structure)
  {
      List<ServiceMigrator> workspaceServiceMigratorList = null;
      // Same null-versus-empty rule as the project variant, keyed on workspace-migrators.
      List<HashStructure> elements = structure.getAsList(WORKSPACE_MIGRATORS_ELEMENT);
      if (elements != null)
      {
          workspaceServiceMigratorList = new ArrayList<ServiceMigrator>();
          for (HashStructure element: elements)
          {
              workspaceServiceMigratorList.addAll(getServiceMigrators(element));
          }
      }
      
      return workspaceServiceMigratorList;
  }

  private static List<ServiceMigrator> getServiceMigrators(HashStructure structure)
  {
      List<ServiceMigrator> serviceMigratorList = new ArrayList<ServiceMigrator>();
      // Unlike the public methods, this always returns a list, empty when the section has no
      // service-migrator children.
      List<HashStructure> elements = structure.getAsList(SERVICE_MIGRATOR_ELEMENT);
      if (elements != null)
      {
          for (HashStructure element: elements)
          {
              ServiceMigratorHookData migratorHookData = ServiceMigratorHookData.getInstance(element);
              // A null element here would be wrapped without error; HookedServiceMigrator only
              // rejects a null hook data object.
              ServiceMigrator migrator = new HookedServiceMigrator(migratorHookData);
              serviceMigratorList.add(migrator);
          }
      }
      
      return serviceMigratorList;      
  }
}
