/* Stand-in for the IDE host's deployment: a deployment event (the shell running it and the deployer). */
package oracle.jdeveloper.deploy;

public class DeployEvent {
    private final DeployShell mShell;
    private final Object mDeployer;

    public DeployEvent(DeployShell shell, Object deployer) {
        mShell = shell;
        mDeployer = deployer;
    }

    public DeployShell getShell() {
        return mShell;
    }

    public Object getDeployer() {
        return mDeployer;
    }
}
