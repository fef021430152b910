/*
 * Stand-in for the application server: the JSR-88 deployment manager of the integrated server.
 * It records what is deployed to it (application name and file) in memory, shared by the whole
 * JVM, and answers each request at once with a completed (or failed) progress object.
 */
package weblogic.deploy.api.spi;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.enterprise.deploy.model.DeployableObject;
import javax.enterprise.deploy.shared.ActionType;
import javax.enterprise.deploy.shared.CommandType;
import javax.enterprise.deploy.shared.DConfigBeanVersionType;
import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.DeploymentConfiguration;
import javax.enterprise.deploy.spi.DeploymentManager;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.status.ClientConfiguration;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressListener;
import javax.enterprise.deploy.spi.status.ProgressObject;

public class WebLogicDeploymentManager implements DeploymentManager {

    /** The one server's record: application name to its file, in deployment order. */
    private static final Map<String, File> DEPLOYED = new LinkedHashMap<String, File>();

    /**
     * A single fixed target stands for the server in this stub, whereas WebLogic's manager reports
     * the targets of the domain it is connected to.
     */
    private static final Target SERVER_TARGET = new Target() {
        public String getName() {
            return "DefaultServer";
        }

        public String getDescription() {
            return "The integrated server";
        }
    };

    /** The applications deployed now (name to file), a copy. */
    public static Map<String, File> getDeployedApplications() {
        synchronized (DEPLOYED) {
            return new LinkedHashMap<String, File>(DEPLOYED);
        }
    }

    public Target[] getTargets() {
        return new Target[] { SERVER_TARGET };
    }

    /** Deploys (distributes and starts) the archive under the name the options give. */
    public ProgressObject deploy(Target[] targets, File app, File plan, DeploymentOptions options) {
        String name = options.getName();
        if (app == null || !app.isFile()) {
            return new Progress(false, "Archive not found: " + app);
        }
        synchronized (DEPLOYED) {
            DEPLOYED.put(name, app.getAbsoluteFile());
        }
        return new Progress(true, "Deployed " + name + " from " + app);
    }

    public WebLogicTargetModuleID createTargetModuleID(String moduleId, ModuleType type, Target target) {
        return new WebLogicTargetModuleID(moduleId, type, target);
    }

    public ProgressObject undeploy(TargetModuleID[] modules) {
        List<String> missing = new ArrayList<String>();
        synchronized (DEPLOYED) {
            for (TargetModuleID m : modules) {
                if (DEPLOYED.remove(m.getModuleID()) == null) {
                    missing.add(m.getModuleID());
                }
            }
        }
        if (!missing.isEmpty()) {
            return new Progress(false, "Not deployed: " + missing);
        }
        return new Progress(true, "Undeployed");
    }

    /**
     * These module queries throw in this stub, while WebLogic's manager answers them from the
     * domain; here the deployed record is read only through getDeployedApplications.
     */
    public TargetModuleID[] getRunningModules(ModuleType type, Target[] targets) {
        throw new UnsupportedOperationException("getRunningModules");
    }

    public TargetModuleID[] getNonRunningModules(ModuleType type, Target[] targets) {
        throw new UnsupportedOperationException("getNonRunningModules");
    }

    public TargetModuleID[] getAvailableModules(ModuleType type, Target[] targets) {
        throw new UnsupportedOperationException("getAvailableModules");
    }

    public DeploymentConfiguration createConfiguration(DeployableObject obj) {
        return null;
    }

    public ProgressObject distribute(Target[] targets, File app, File plan) {
        throw new UnsupportedOperationException("distribute");
    }

    public ProgressObject distribute(Target[] targets, InputStream app, InputStream plan) {
        throw new UnsupportedOperationException("distribute");
    }

    public ProgressObject distribute(Target[] targets, ModuleType type, InputStream app, InputStream plan) {
        throw new UnsupportedOperationException("distribute");
    }

    public ProgressObject start(TargetModuleID[] modules) {
        throw new UnsupportedOperationException("start");
    }

    public ProgressObject stop(TargetModuleID[] modules) {
        throw new UnsupportedOperationException("stop");
    }

    public boolean isRedeploySupported() {
        return false;
    }

    public ProgressObject redeploy(TargetModuleID[] modules, File app, File plan) {
        throw new UnsupportedOperationException("redeploy");
    }

    public ProgressObject redeploy(TargetModuleID[] modules, InputStream app, InputStream plan) {
        throw new UnsupportedOperationException("redeploy");
    }

    public void release() {
    }

    public Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public Locale getCurrentLocale() {
        return Locale.getDefault();
    }

    public void setLocale(Locale locale) {
        throw new UnsupportedOperationException("setLocale");
    }

    public Locale[] getSupportedLocales() {
        return new Locale[] { Locale.getDefault() };
    }

    public boolean isLocaleSupported(Locale locale) {
        return Locale.getDefault().equals(locale);
    }

    public DConfigBeanVersionType getDConfigBeanVersion() {
        return DConfigBeanVersionType.V5;
    }

    public boolean isDConfigBeanVersionSupported(DConfigBeanVersionType version) {
        return DConfigBeanVersionType.V5.equals(version);
    }

    public void setDConfigBeanVersion(DConfigBeanVersionType version) {
    }

    /** A request that has already ended: completed or failed, with its message. */
    private static final class Progress implements ProgressObject, DeploymentStatus {
        private final boolean completed;
        private final String message;

        Progress(boolean completed, String message) {
            this.completed = completed;
            this.message = message;
        }

        public DeploymentStatus getDeploymentStatus() {
            return this;
        }

        /**
         * This stub always gives an empty array, whereas a JSR-88 progress object reports the
         * modules its command acted on.
         */
        public TargetModuleID[] getResultTargetModuleIDs() {
            return new TargetModuleID[0];
        }

        public ClientConfiguration getClientConfiguration(TargetModuleID id) {
            return null;
        }

        public boolean isCancelSupported() {
            return false;
        }

        public void cancel() {
        }

        public boolean isStopSupported() {
            return false;
        }

        public void stop() {
        }

        /**
         * Listeners are dropped in this stub and never called, unlike JSR-88 progress objects,
         * which send them each status change; the state here is already final when the object is
         * returned.
         */
        public void addProgressListener(ProgressListener l) {
        }

        public void removeProgressListener(ProgressListener l) {
        }

        public StateType getState() {
            return completed ? StateType.COMPLETED : StateType.FAILED;
        }

        /**
         * Null in this stub, while a JSR-88 status names the command (deploy, undeploy and so on)
         * it reports on.
         */
        public CommandType getCommand() {
            return null;
        }

        public ActionType getAction() {
            return ActionType.EXECUTE;
        }

        public String getMessage() {
            return message;
        }

        public boolean isCompleted() {
            return completed;
        }

        public boolean isFailed() {
            return !completed;
        }

        public boolean isRunning() {
            return false;
        }
    }
}
