/* Stand-in for the IDE host's deployment: the deployer that builds an archive (its module). */
package oracle.jdeveloper.deploy.jar;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;

public class ArchiveDeployer {
    private final DeploymentModule mModule;

    public ArchiveDeployer(DeploymentModule module) {
        mModule = module;
    }

    /** The archive being built for this shell's deployment; null when there is none. */
    public DeploymentModule getDeploymentModule(DeployShell shell) {
        return mModule;
    }
}
