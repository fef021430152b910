/* Stand-in for the IDE host's deployment: makes deployment shells. */
package oracle.jdeveloper.deploy.spi;

import oracle.ide.Context;
import oracle.jdeveloper.deploy.DeployShell;

public class DefaultDeployShellFactory {
    private static final DefaultDeployShellFactory INSTANCE = new DefaultDeployShellFactory();

    public static DefaultDeployShellFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param type the kind of deployment (0 for a plain one)
     * @param context the context deployed from
     * @param profile the deployment profile; unused here
     */
    public DeployShell create(int type, Context context, Object profile) {
        return new DeployShell(type, context);
    }
}
