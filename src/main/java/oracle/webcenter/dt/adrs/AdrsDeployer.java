/*
 * Deploys and undeploys applications on the IDE's integrated WebLogic server through a JSR-88
 * deployment manager, then checks the result through WebLogic runtime MBeans. Every remote object
 * comes from one app server connection, looked up by name in the AppServerManager and cached in
 * mAdrsConn. The deployment manager, domain runtime service and server runtime are built from that
 * connection on first use and cached for the life of the instance; none is ever reset. The usual
 * order is to start a deploy or undeploy, pass the returned ProgressObject to waitDeployProgress,
 * then confirm with isAppDeployed.
 */
package oracle.webcenter.dt.adrs;

import java.io.File;
import java.util.Observer;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.DeploymentManager;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressObject;

import oracle.adf.share.logging.ADFLogger;
import oracle.jdeveloper.server.connection.AppServer;
import oracle.jdeveloper.server.connection.AppServerManager;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.Presentation;
import oracle.rc.asadapter.weblogic.connection.WeblogicPresentationType;
import oracle.rc.asadapter.weblogic.connection.WeblogicServerPresentationType;
import oracle.rc.asadapter.weblogic.mbean.WeblogicServerMBeanModel;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import weblogic.deploy.api.spi.DeploymentOptions;
import weblogic.deploy.api.spi.WebLogicDeploymentManager;
import weblogic.deploy.api.spi.WebLogicTargetModuleID;
import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;
import weblogic.management.runtime.ApplicationRuntimeMBean;
import weblogic.management.runtime.ServerRuntimeMBean;

public class AdrsDeployer {
    public AdrsDeployer() {
        super();
    }

    /**
     * Starts an asynchronous deploy of the archive at appPath under appName on every target the
     * manager reports, with no deployment plan, and returns at once. Any failure, including a null
     * manager or a bad path, is logged as a warning and rethrown unchanged.
     */
    public ProgressObject startDeployAppToAdrs(String appName,
                                               String appPath) throws Exception {
        ProgressObject ret = null;
        try {
            WebLogicDeploymentManager wldm = getDeployMamager();
            Target[] targets = wldm.getTargets();
            File appFile = new File(appPath);
            DeploymentOptions options = new DeploymentOptions();
            options.setName(appName);
            // The deployment order is set explicitly here rather than left to the server default.
            options.setDeploymentOrder(400);
            ret = wldm.deploy(targets, appFile, null, options);
        } catch (Exception e) {
            sLogger.warning(e);
            throw e;
        }
        return ret;
    }

    /**
     * Starts an asynchronous undeploy of appName, identified as an EAR module on the first target
     * only. If the manager reports no targets, targets[0] throws ArrayIndexOutOfBoundsException,
     * which is logged and rethrown like any other failure.
     */
    public ProgressObject startUndeployAppFromAdrs(String appName) throws Exception {
        ProgressObject ret = null;
        try {
            WebLogicDeploymentManager wldm = getDeployMamager();
            Target[] targets = wldm.getTargets();
            Target defaultServer = targets[0];
            WebLogicTargetModuleID id =
                wldm.createTargetModuleID(appName, ModuleType.EAR, defaultServer);
            TargetModuleID[] undeployModules = new TargetModuleID[1];
            undeployModules[0] = id;
            ret = wldm.undeploy(undeployModules);
        } catch (Exception e) {
            sLogger.warning(e);
            throw e;
        }
        return ret;
    }

    /**
     * Blocks the calling thread until the operation completes or fails, or until MAX_POLL_COUNT
     * polls have passed, or until the thread is interrupted. At one second per poll that is about
     * 600 seconds, or ten minutes. It returns silently on timeout or interrupt, so callers must
     * check the status themselves. The observer, if given, is called with null arguments once per
     * poll as a heartbeat.
     */
    public void waitDeployProgress(ProgressObject progress,
                                   Observer observer) {
        int pollCount = 0;
        while(true) {
            DeploymentStatus status = progress.getDeploymentStatus();
            boolean isCompleted = status.isCompleted();
            boolean isFailed = status.isFailed();
            if (isCompleted || isFailed) {
                break;
            }
            try {
                if (observer != null) {
                    observer.update(null, null);
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt is logged and ends the wait, with the thread's interrupt flag
                // restored.
                sLogger.warning(e);
                Thread.currentThread().interrupt();
                break;
            }
            pollCount++;
            if (pollCount >= MAX_POLL_COUNT) {
                break;
            }
        }
    }

    /**
     * Returns true if the named server runtime reports the application. It tries the direct lookup
     * first and, only if that finds nothing, scans every application runtime comparing names
     * exactly.
     */
    public boolean isAppDeployed(String appName) {
        boolean ret = false;
        ServerRuntimeMBean server = getDefaultServer();
        ApplicationRuntimeMBean app = server.lookupApplicationRuntime(appName);
        if (app == null) {
            ApplicationRuntimeMBean[] apps = server.getApplicationRuntimes();
            for (ApplicationRuntimeMBean armb : apps) {
                if (armb.getApplicationName().equals(appName)) {
                    ret = true;
                    break;
                }
            }
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Resolves the server runtime by DEFAULT_SERVER_NAME through the domain runtime service. The
     * result is cached, including a null result, which leaves the field null so the lookup runs
     * again on the next call.
     */
    private ServerRuntimeMBean getDefaultServer() {
        if (mDefaultServer == null) {
            DomainRuntimeServiceMBean domain = getDomain();
            mDefaultServer = domain.lookupServerRuntime(DEFAULT_SERVER_NAME);
        }
        return mDefaultServer;
    }

    private DomainRuntimeServiceMBean getDomain() {
        if (mDomain == null) {
            // The server MBean model presentation of the connection supplies the domain runtime
            // service that isAppDeployed queries.
            Presentation<WeblogicServerMBeanModel> pres =
                getAdrsConnection().getPresentation(WeblogicServerPresentationType.SERVER_MBEAN_MODEL);
            WeblogicServerMBeanModel model = pres.get();
            mDomain = model.getDomainRuntimeService();
        }
        return mDomain;
    }

    private AppServerConnection getAdrsConnection() {
        if (mAdrsConn == null) {
            AppServerManager serverManager = AppServerManager.getInstance();
            AppServer appServer = serverManager.getAppServer(ADRS_SERVER_NAME);
            mAdrsConn = appServer.getConnection();
        }
        return mAdrsConn;
    }

    /**
     * Asks the connection for its JSR-88 presentation. The manager is cached only when it is a
     * WebLogicDeploymentManager; any other type leaves mDeployMgr null, so this method returns
     * null and repeats the lookup on the next call.
     */
    private WebLogicDeploymentManager getDeployMamager() {
        if (mDeployMgr == null) {
            AppServerConnection serverConn = getAdrsConnection();
            Presentation<DeploymentManager> presDM =
                serverConn.getPresentation(WeblogicPresentationType.JSR88);
            DeploymentManager dm = presDM.get();
            if (dm instanceof WebLogicDeploymentManager) {
                mDeployMgr = (WebLogicDeploymentManager)dm;
            }
        }
        return mDeployMgr;
    }

    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();
    /**
     * Upper bound on polls in waitDeployProgress.
     */
    private static final int MAX_POLL_COUNT = 600;
    /**
     * Name under which the connection's app server is looked up in AppServerManager.
     */
    private static final String ADRS_SERVER_NAME = "IntegratedWebLogicServer";
    /**
     * Name of the server runtime that isAppDeployed inspects.
     */
    private static final String DEFAULT_SERVER_NAME = "DefaultServer";
    private DomainRuntimeServiceMBean mDomain = null;
    private ServerRuntimeMBean mDefaultServer = null;
    private AppServerConnection mAdrsConn = null;
    private WebLogicDeploymentManager mDeployMgr = null;
}
