/* Stand-in for the application server: the management beans of the integrated server. */
package oracle.rc.asadapter.weblogic.mbean;

import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;

public class WeblogicServerMBeanModel {
    public DomainRuntimeServiceMBean getDomainRuntimeService() {
        return new DomainRuntimeServiceMBean();
    }
}
