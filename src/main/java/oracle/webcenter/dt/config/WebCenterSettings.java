package oracle.webcenter.dt.config;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/**
 * Wrapper class for webcenter settings.
 */
public class WebCenterSettings extends HashStructureAdapter {

    /* Definitions for constants and util functions for defining iterative development setting */
    public static final String WEBCENTER_SETTINGS_KEY = "oracle.webcenter.dt.config.WebCenterSettings";
    public static final String ITERATIVE_DEVELOPMENT_SETTING = "iterativeDevelopment";
        
    private WebCenterSettings(HashStructure hash) {
        super(hash);
    }


    /**
     * Finds the settings node under WEBCENTER_SETTINGS_KEY, or creates it if absent. Calling this
     * can therefore add an empty node to the storage.
     */
    public static WebCenterSettings getInstance(PropertyStorage project) {
        return new WebCenterSettings(findOrCreate(project, WEBCENTER_SETTINGS_KEY));
    }

    public boolean getIterativeDevelopment() {
        HashStructure hash = getHashStructure();
        // An absent key means iterative development is on, as in WebCenterSettingsUtil.
        if (!hash.containsKey(ITERATIVE_DEVELOPMENT_SETTING))
            // default is true
            return true;
        else {
            boolean retVal = hash.getBoolean(ITERATIVE_DEVELOPMENT_SETTING);
            return retVal;
        }
    }

    public void setIterativeDevelopment(boolean iterDev){
        getHashStructure().putBoolean(ITERATIVE_DEVELOPMENT_SETTING, iterDev);
    }
}
