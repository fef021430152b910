/* Stand-in for the application server: a module (by name) on a target of the integrated server. */
package weblogic.deploy.api.spi;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;

public class WebLogicTargetModuleID implements TargetModuleID {
    private final String moduleId;
    private final Target target;

    public WebLogicTargetModuleID(String moduleId, ModuleType type, Target target) {
        this.moduleId = moduleId;
        this.target = target;
    }

    public Target getTarget() {
        return target;
    }

    public String getModuleID() {
        return moduleId;
    }

    /**
     * Always null in this stub, whereas JSR-88 gives a web module's URL here.
     */
    public String getWebURL() {
        return null;
    }

    public TargetModuleID getParentTargetModuleID() {
        return null;
    }

    public TargetModuleID[] getChildTargetModuleID() {
        return new TargetModuleID[0];
    }
}
