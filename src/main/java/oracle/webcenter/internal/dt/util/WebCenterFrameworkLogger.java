package oracle.webcenter.internal.dt.util;

import java.util.logging.Logger;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;

/**
 * WebCenterFrameworkLogger provides utility methods to get a Logger.
 * 
 * @see java.util.logging.Logger
 */
public class WebCenterFrameworkLogger {

    /**
     *  The resource bundle name with which all log messages must be 
     *  associated with. 
     */
    public static final String WEBCENTER_FRAMEWORK_BUNDLE_NAME = 
        WebCenterDTBundle.class.getName();

    /**
     * Both getters share this name, so the JDK logger and the ADF logger write under the same
     * component.
     */
    private static final String WEBCENTER_FRAMEWORK_COMPONENT = 
        "oracle.webcenter.dt";

    /**
     * Private constructor: the class holds only static factory methods and is never instantiated.
     */
    private WebCenterFrameworkLogger() {
    }

    /**
     * Get the logger with the name {@link 
     * WebCenterFrameworkLogger#WEBCENTER_FRAMEWORK_COMPONENT}
     * and associates it with the resource bundle {@link 
     *  WebCenterFrameworkLogger#WEBCENTER_FRAMEWORK_BUNDLE_NAME}. 
     * The Logger is looked up on every call and not cached here.
     * 
     * @see java.util.logging.Logger#getLogger(String, String)
     * 
     * @return The logger with the name {@code oracle.webcenter.dt} and 
     * associates it with {@code WebCenterDTBundle}.
     */
    public static final Logger getLogger() {
        // Logger.getLogger throws IllegalArgumentException if a logger of this name already exists
        // with a different resource bundle name, so every caller must use this same bundle.
        return Logger.getLogger(WEBCENTER_FRAMEWORK_COMPONENT, 
                                WEBCENTER_FRAMEWORK_BUNDLE_NAME);
    }

    /**
     * Get the logger which uses ADF API for logging. This Logger will also 
     * associate the WEBCENTER_FRAMEWORK_BUNDLE_NAME Resource Bundle.
     * 
     * @return the ADF logger, with the 
     * WEBCENTER_FRAMEWORK_BUNDLE_NAME Resource Bundle 
     */
    public static final ADFLogger getADFLogger() {
        // Built on every call, like getLogger; callers that log often may keep the result.
        return ADFLogger.createADFLogger(WEBCENTER_FRAMEWORK_COMPONENT, 
                                         WEBCENTER_FRAMEWORK_BUNDLE_NAME);
    }

}
