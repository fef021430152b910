/*
 * Answers questions about the IDE's default integrated server instance: its name, host, port and
 * whether it is running. Each method resolves the instance name through
 * getOrCreateDefaultAdrsInstance, so any call may create the default instance if it does not exist
 * yet. Each method catches every exception, logs it at info level and returns a fallback value
 * instead of throwing: an empty string, 0 or false.
 */
package oracle.webcenter.dt.adrs;

import oracle.adf.share.logging.ADFLogger;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsInstanceFactory;
import oracle.jdeveloper.server.lifecycle.InstanceStatus;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager;
import oracle.jdeveloper.server.lifecycle.ide.ServerInstanceInfo;
import oracle.jdevimpl.adrs.DefaultInstanceAddin;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

public class AdrsUtil {

    public static String getAdrsHost() {
        String ret = "";
        try {
            String instanceName =
                DefaultInstanceAddin.getOrCreateDefaultAdrsInstance();
            AdrsInstance instance =
                AdrsInstanceFactory.getFactory().getAdrsInstance(instanceName);
            // The host comes from the AdrsInstance registered under the resolved name; on any
            // failure the method returns the empty string.
            ret = instance.getHost();

        } catch (Exception e) {
            sLogger.info(e);
        }
        return ret;
    }

    public static String getAdrsName() {
        String ret = "";
        try {
            ret = DefaultInstanceAddin.getOrCreateDefaultAdrsInstance();

        } catch (Exception e) {
            sLogger.info(e);
        }
        return ret;
    }

    public static int getAdrsPort() {
        int ret = 0;
        try {
            String instanceName =
                DefaultInstanceAddin.getOrCreateDefaultAdrsInstance();
            AdrsInstance instance =
                AdrsInstanceFactory.getFactory().getAdrsInstance(instanceName);
            // A return of 0 means the lookup failed and is not a real port.
            ret = instance.getPort();
        } catch (Exception e) {
            sLogger.info(e);
        }
        return ret;
    }

    /**
     * Returns true only when the lifecycle manager has active server info for the instance and its
     * controller's current status is the STARTED constant, compared by reference. No active info,
     * any other status, or an exception all give false.
     */
    public static boolean isAdrsStarted() {
        boolean ret = false;
        try {
            String instanceName =
                DefaultInstanceAddin.getOrCreateDefaultAdrsInstance();
            AdrsInstance instance =
                AdrsInstanceFactory.getFactory().getAdrsInstance(instanceName);
            IdeLifecycleManager mgr =
                IdeLifecycleManager.getIdeLifcycleManager();
            ServerInstanceInfo activeInfo =
                mgr.getActiveServerInfo(instance);
            if (activeInfo != null) {
                Object s = activeInfo.getController().getCurrentStatus();
                if (s == InstanceStatus.STARTED) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            sLogger.info(e);
        }
        return ret;
    }
    
    private static final ADFLogger sLogger=WebCenterFrameworkLogger.getADFLogger();
     
}
