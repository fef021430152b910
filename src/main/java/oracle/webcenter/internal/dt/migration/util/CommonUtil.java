/*
 * Reads migration switches from JVM system properties and looks up the version of the extension
 * whose class loader is registered under the id oracle.webcenter.common. The methods are
 * independent and keep no state.
 */
package oracle.webcenter.internal.dt.migration.util;

import java.net.URL;

import javax.ide.extension.Extension;
import javax.ide.util.Version;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.ExtensionRegistry;
import oracle.ide.model.Node;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * *********************************************************************
 *
 * CommonUtil - Common Utility functions for Migration
 *
 * This class contains the common utility functions required
 *   for migrating the WebCenter & WC Framework projects.
 *
 * *********************************************************************
 */
public class CommonUtil {

    public static final String SOURCE_CLASS = CommonUtil.class.getName();
    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();
    private static final String FORCE_WCCORE_MIGRATION =
        "oracle.webcenter.framework.forceWCCOREmigration";

    /**
     * True when the property is set to anything other than exactly "false": unset or "false" give
     * false, but "FALSE" or "yes" give true.
     */
    public static boolean isMigratorRerunTestMode() {
        String webcenterMigrationTestMode =
            System.getProperty("webcenterMigrationRerunTestMode");
        if ((webcenterMigrationTestMode != null) &&
            (!webcenterMigrationTestMode.equals("false")))
            return true;
        else
            return false;
    }

    /**
     * @param node
     */
    public static URL getNodeUrl(Node node) {

        if (node != null)
            return node.getURL();
        return null;
    }

    /**
     * Goes from the extension's class loader to its Extension entry and converts the javax.ide
     * Version into the IDE's VersionNumber through its string form.
     */
    public static VersionNumber getExtensionVersion() {
        ExtensionRegistry extRes = ExtensionRegistry.getExtensionRegistry();
        ClassLoader classLoader = extRes.getClassLoader("oracle.webcenter.common");
        Extension extension = extRes.findExtensionByClassLoader(classLoader);
        Version extVersion = extension.getVersion();
        return new VersionNumber(extVersion.toString());
    }
    
    /**
     * Boolean.getBoolean is true only when the property equals "true" ignoring case, so unlike the
     * rerun test mode, an unset value or "yes" gives false.
     */
    public static boolean isWCCOREForceMigration() {
        return (Boolean.getBoolean(FORCE_WCCORE_MIGRATION));
    }

}
