package oracle.webcenter.dt.config;

import oracle.ide.model.Workspace;
import oracle.javatools.data.HashStructure;

/**
 * Utility class for webcenter settings. Primarily it supports the iterative development setting 
 * for the WebCenterSettingsPanel
 */
public class WebCenterSettingsUtil {

    /**
     * Reads workspace properties rather than project storage, without creating the settings node.
     * As on the settings page (WebCenterSettings), a missing node or key means true; a null
     * workspace gives false.
     */
    public static boolean isIterativeDevelopmentEnabled(Workspace workspace) {
        if (workspace != null) {
            HashStructure wsProperties = workspace.getProperties();
            HashStructure wcSettings = wsProperties.getHashStructure(WebCenterSettings.WEBCENTER_SETTINGS_KEY);
            if (wcSettings != null && wcSettings.containsKey(WebCenterSettings.ITERATIVE_DEVELOPMENT_SETTING)) {
                boolean iterDevEnabled = wcSettings.getBoolean(WebCenterSettings.ITERATIVE_DEVELOPMENT_SETTING);
                return iterDevEnabled;
            }
            // default is true
            return true;
        } 
        return false; 
    }
}
