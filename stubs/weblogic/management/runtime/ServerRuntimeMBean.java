/*
 * Stand-in for the application server: the runtime of the integrated server, listing the
 * applications that its deployment manager holds now.
 */
package weblogic.management.runtime;

import java.util.ArrayList;
import java.util.List;

import weblogic.deploy.api.spi.WebLogicDeploymentManager;

public class ServerRuntimeMBean {
    public ApplicationRuntimeMBean lookupApplicationRuntime(String appName) {
        if (WebLogicDeploymentManager.getDeployedApplications().containsKey(appName)) {
            return new ApplicationRuntimeMBean(appName);
        }
        return null;
    }

    public ApplicationRuntimeMBean[] getApplicationRuntimes() {
        List<ApplicationRuntimeMBean> apps = new ArrayList<ApplicationRuntimeMBean>();
        for (String appName : WebLogicDeploymentManager.getDeployedApplications().keySet()) {
            apps.add(new ApplicationRuntimeMBean(appName));
        }
        return apps.toArray(new ApplicationRuntimeMBean[0]);
    }
}
