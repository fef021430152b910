package oracle.webcenter.dt.config;

import oracle.ide.model.Workspace;
import oracle.javatools.data.HashStructure;

/**
 * Utility class for webcenter settings. Primarily it supports the iterative development setting 
 * for the WebCenterSettingsPanel
 */
public class WebCenterSettingsUtil {

    /**
     * Reads workspace properties rather than project storage. It returns false for a null
     * workspace or a missing settings node, unlike WebCenterSettings, where a missing key defaults
     * to true.
     */
    public static boolean isIterativeDevelopmentEnabled(Workspace workspace) {
        if (workspace != null) {
            HashStructure wsProperties = workspace.getProperties();
            HashStructure wcSettings = wsProperties.getHashStructure(WebCenterSettings.WEBCENTER_SETTINGS_KEY);
            if (wcSettings != null) {
                // When the node exists but the key does not, the result is
                // HashStructure.getBoolean's own default for an absent key.
                boolean iterDevEnabled = wcSettings.getBoolean(WebCenterSettings.ITERATIVE_DEVELOPMENT_SETTING);
                return iterDevEnabled;
            }
        } 
        return false; 
    }
}
