/* Stand-in for the metadata store: makes the migrator of an adf-config document's mds-config. */
package oracle.mds.config.migrate;

import org.w3c.dom.Document;

public final class ConfigMigratorFactory {
    private ConfigMigratorFactory() {
    }

    /** @param adfConfig the live adf-config.xml document (edited in place); null migrates nothing */
    public static ConfigMigrator createMigrator(Document adfConfig) {
        return new ConfigMigrator(adfConfig);
    }
}
