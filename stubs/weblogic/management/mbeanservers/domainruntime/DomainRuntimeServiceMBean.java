/* Stand-in for the application server: the domain of the integrated server, which has one server. */
package weblogic.management.mbeanservers.domainruntime;

import weblogic.management.runtime.ServerRuntimeMBean;

public class DomainRuntimeServiceMBean {

    /** The domain's one server answers to any name. */
    public ServerRuntimeMBean lookupServerRuntime(String serverName) {
        // WebLogic gives null for a server that is not running.
        return new ServerRuntimeMBean();
    }
}
