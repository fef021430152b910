package oracle.webcenter.dt.migration;

import java.util.List;

import oracle.ide.util.VersionNumber;

/**
 * This is the superclass of all 'Service Migrator(s)'. Subclass this to create a
 * Service Migrator. Migration will be done separately for project and workspace 
 * artifacts.
 */
public abstract class ServiceMigrator
{ 
  /**
   * Returns the Service-Id of the service this migrator is for. The service
   * ID is unique to the service provider. The Service ID is the unique
   * identifier of a specific service, like the ADF UI service. Note that
   * only one service is managed by one Service Provider. A service provider
   * thus is also the provider that implements the service.
   * @return Id of the service this migrator migrates the service for.
   */
  public abstract String getServiceId();


  /**
   * Returns the Migrator-Name of the migration
   * extension.
   * @return migrator name
   */
  public abstract String getMigratorName();


  
  /**
   * Check if a service is used
   * @param migrationContext
   * @return true id the service is used, false otherwise
   */
  public abstract boolean isServiceUsed(MigrationContext migrationContext);
  
  /**
   * Gets the list of ServiceIds which this service depends upon. When returning a
   * <code>List</code> of dependencies, if any of them is unmet, this migrator will
   * not be used. This method should return null or a empty List if no methods are
   * required.
   * @return
   */
  public List<String> getDependencies()
  {
    // The default is no dependencies. Null and an empty list are treated alike, per the contract
    // above.
    return null;
  }
  
  
  /**
   * Returns the version of the IDE which is required for migrating this service.
   * This is if a service is NOT contained in the IDE but one released later and
   * this service needs install migration. If the service is already installed in
   * the IDE then this method should return null. If this method returns a null
   * then this migrator will be executed unconditionally.
   * @return
   */
  public abstract VersionNumber getMinMigrationVersion(MigrationContext migrationContext);
  
  
  /**
   * Implement this method in the subclass with the migration code to migrate
   * a service. This method is only called if none of the dependencies (if any)
   * returned in the getDependencies method fails.
   * @param migrationContext
   */
  public abstract void migrateService(MigrationContext migrationContext);
}
