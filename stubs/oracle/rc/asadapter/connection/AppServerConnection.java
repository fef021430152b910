/* Stand-in for the application server: the connection to the integrated server and its views. */
package oracle.rc.asadapter.connection;

import javax.enterprise.deploy.spi.DeploymentManager;

import oracle.rc.asadapter.weblogic.connection.WeblogicPresentationType;
import oracle.rc.asadapter.weblogic.connection.WeblogicServerPresentationType;
import oracle.rc.asadapter.weblogic.mbean.WeblogicServerMBeanModel;

import weblogic.deploy.api.spi.WebLogicDeploymentManager;

public class AppServerConnection {

    /** The JSR-88 deployment manager of the server. */
    public Presentation<DeploymentManager> getPresentation(WeblogicPresentationType type) {
        return () -> new WebLogicDeploymentManager();
    }

    /** The server's management beans. */
    public Presentation<WeblogicServerMBeanModel> getPresentation(WeblogicServerPresentationType type) {
        return () -> new WeblogicServerMBeanModel();
    }
}
