/* Stand-in for the application server: the options of a deployment (its name and start order). */
package weblogic.deploy.api.spi;

public class DeploymentOptions {
    private String name;
    private int deploymentOrder;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDeploymentOrder(int order) {
        this.deploymentOrder = order;
    }
}
