/*
 * Holds fixed VersionNumber constants that mark release and migration points, from the 10.1.3
 * series through 12.2.1. LAST_MIGRATION_VERSION aliases the newest of them,
 * R1_12C_INTERMEDIATE_MIG_VER_2.
 */
package oracle.webcenter.dt.migration;

import oracle.ide.util.VersionNumber;

/**
 * Migration VersionNumber constants.
 */
public class MigrationVersion
{

  public static final VersionNumber PRODUCTION_10132 =
    new VersionNumber("10.1.3.2");
  public static final VersionNumber PRODUCTION_10133 =
    new VersionNumber("10.1.3.3");
  public static final VersionNumber PRODUCTION_10134 =
    new VersionNumber("10.1.3.4");

  public static final VersionNumber PRODUCTION_1013_SERIES =
    new VersionNumber("10.1.3.9");

  public static final VersionNumber DROP5_LATEST =
    new VersionNumber("11.1.1.0.0.080317");
  public static final VersionNumber DROP5_PRIME_LATEST =
    new VersionNumber("11.1.1.0.0.080518");

  public static final VersionNumber PRODUCTION_11111 =
    new VersionNumber("11.1.1.1.0.090505.1600");
  
  public static final VersionNumber PRODUCTION_R1_PS1 =
    new VersionNumber("11.1.1.2.0.091030.1847");

  /**
   * The five R1_PS3 intermediate constants share the 11.1.1.4.0 prefix and differ only in their
   * trailing fields, giving several distinct points within that one release.
   */
  public static final VersionNumber R1_PS3_INTERMEDIATE_MIG_VER_1 =
    new VersionNumber("11.1.1.4.0.100610.9999");
  public static final VersionNumber R1_PS3_INTERMEDIATE_MIG_VER_2 =
    new VersionNumber("11.1.1.4.0.100617.1600");
  public static final VersionNumber R1_PS3_INTERMEDIATE_MIG_VER_3 =
    new VersionNumber("11.1.1.4.0.100820.0800");
  public static final VersionNumber R1_PS3_INTERMEDIATE_MIG_VER_4 =
    new VersionNumber("11.1.1.4.0.100903.0800");
  public static final VersionNumber R1_PS3_INTERMEDIATE_MIG_VER_5 =
    new VersionNumber("11.1.1.4.0.101019.0800");    

  public static final VersionNumber R1_12C_INTERMEDIATE_MIG_VER_1 =
    new VersionNumber("12.1.3.0.0.131104.0123");

  /**
   * LAST_MIGRATION_VERSION refers to this constant rather than holding its own string, so both
   * name the same object.
   */
  public static final VersionNumber R1_12C_INTERMEDIATE_MIG_VER_2 = 
    new VersionNumber("12.2.1.0.0.150729.2101");

  // Each new sub release should modify this version.
  public static final VersionNumber LAST_MIGRATION_VERSION =
    MigrationVersion.R1_12C_INTERMEDIATE_MIG_VER_2;
}
