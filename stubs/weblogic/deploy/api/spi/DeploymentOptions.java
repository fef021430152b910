/* Stand-in for the application server: the options of a deployment (its name; the start order is not kept). */
package weblogic.deploy.api.spi;

public class DeploymentOptions {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDeploymentOrder(int order) {
    }
}
