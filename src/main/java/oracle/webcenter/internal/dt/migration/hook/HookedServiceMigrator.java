/*
 * Wraps a migrator declared in extension hook data, letting hook-supplied values override those of
 * the loaded migrator class. Each descriptive getter takes the value from ServiceMigratorHookData
 * when present and otherwise asks the delegate returned by hookData.getMigrator(), which loads the
 * class on first use. isServiceUsed and migrateService always go to the delegate, so the hook can
 * rename or reorder a migrator but not change its work.
 */
package oracle.webcenter.internal.dt.migration.hook;

import java.util.List;

import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.ServiceMigrator;

public final class HookedServiceMigrator extends ServiceMigrator
{
  private ServiceMigratorHookData hookData;

  public HookedServiceMigrator(ServiceMigratorHookData hookData)
  {
    // Rejecting null here lets every method dereference hookData without checks.
    if (hookData == null)
    {
      throw new IllegalArgumentException("hookData must not be null");
    }
    else
    {
      this.hookData = hookData;
    }
  }

  @Override
  public List<String> getDependencies()
  {
      List<String> dependencies = hookData.getDependencies();

      // Only a missing dependencies element (null) falls back; an element that yields an empty
      // list is returned as is and means no dependencies.
      if (dependencies == null)
        dependencies = hookData.getMigrator().getDependencies();
      
      return dependencies;
  }

  @Override
  public String getMigratorName()
  {   
      String migratorName = hookData.getMigratorName();

      // A blank or whitespace-only name counts as absent and falls back, unlike the dependency
      // list.
      if (migratorName == null || migratorName.trim().isEmpty())
        migratorName = hookData.getMigrator().getMigratorName();
      
      return migratorName;
  }

  @Override
  public VersionNumber getMinMigrationVersion(MigrationContext migrationContext)
  {
      VersionNumber minMigrationVersion = hookData.getMinMigrationVersion();

      // A missing or blank min-version in the hook comes back as null, so the delegate's version
      // is used.
      if (minMigrationVersion == null)
          minMigrationVersion = hookData.getMigrator().getMinMigrationVersion(migrationContext);
      
      return minMigrationVersion;
  }

  @Override
  public String getServiceId()
  {
      String serviceId = hookData.getServiceId();

      if (serviceId == null || serviceId.trim().isEmpty())
        serviceId = hookData.getMigrator().getServiceId();
      
      return serviceId;
  }

  @Override
  public boolean isServiceUsed(MigrationContext migrationContext)
  {
    return hookData.getMigrator().isServiceUsed(migrationContext);
  }

  @Override
  public void migrateService(MigrationContext migrationContext)
  {
    hookData.getMigrator().migrateService(migrationContext);
  }

  public ServiceMigratorHookData getHookData()
  {
    return hookData;
  }

}
