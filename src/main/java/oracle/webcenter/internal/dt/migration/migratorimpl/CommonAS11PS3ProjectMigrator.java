package oracle.webcenter.internal.dt.migration.migratorimpl;

import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.migration.util.MigrationUtil;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;

/**
 * A ServiceMigrator that migrates an existing 11g Application 
 * based on the oracle.webcenter.common.core service (Project) to a 11g 
 * PS3 compatible state.
 */
public class CommonAS11PS3ProjectMigrator extends ServiceMigrator
{
  /** A convenience reference to this class name */
  private static final String CLASS_NAME = CommonAS11PS3ProjectMigrator.class.getName();

  // -------------------------------------------------------------------------
  // >>>>>>>>>>>>>>>>>>>> PUBLIC METHOD(s) FROM PARENT SERVICE MIGRATOR <<<<<<<
  // -------------------------------------------------------------------------
  
  /**
   * Return the name of this Migrator
   * 
   * @return The name
   */
  @Override
  public String getMigratorName() 
  {
    // The class name also serves as the migrator name.
    return CLASS_NAME;
  }
  
  /**
   * Return the <b>minimum</b> DT intermediate migration marker version required for 
   * this migrator to be run.
   * 
   * @param migrationContext {@link MigrationContext}
   * @return MigrationVersion
   */
  @Override
  public VersionNumber getMinMigrationVersion(MigrationContext migrationContext) 
  {
    // Uses the PS3 intermediate marker and the separate common.core service ID, so it is ordered
    // apart from the common migrators.
    return MigrationVersion.R1_PS3_INTERMEDIATE_MIG_VER_1;
  }
  
  /**
   * Return the service unique ID
   * 
   * @return The service ID
   */
  @Override
  public String getServiceId() 
  {
    return "oracle.webcenter.common.core";
  }
  
  /**
   * Returns the service usage for the specified {@link MigrationContext}
   * 
   * @param migrationContext {@link MigrationContext}
   * @return boolean If the service is used by the specified migration context
   */
  @Override
  public boolean isServiceUsed(MigrationContext migrationContext) 
  {
    // Get project from migration context
    return WebCenterAppCheckerUtils.isWebCenterProject(migrationContext.getProject());
  }
  
  /**
   * Migrate an existing 11g WebCenter Application (Project) that includes the 
   * "oracle.webcenter.common.core" service to an 11g PS3 compatible state
   * by executing the migration configuration framework.
   * 
   * @param   migrationContext
   *            {@link MigrationContext}
   */
  @Override
  public void migrateService(MigrationContext migrationContext) 
  {
    //Execute migration framework to perform any migration operations necessary
    MigrationUtil.executeServiceConfigurator(migrationContext);
  }
  
}
