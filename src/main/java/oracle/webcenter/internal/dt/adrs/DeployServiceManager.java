/*
 * Runs a modal dialog that lets the user deploy or undeploy one sample service application on
 * ADRS, then does that work on a background thread. invoke first checks that ADRS is running and
 * only shows a message if it is not. Otherwise init builds the dialog around a DeployServicePanel,
 * runDialog blocks until the dialog closes, and action picks undeploy or deploy from the selected
 * entry's deployed flag. Each operation starts a new thread that waits on the deployment
 * ProgressObject and writes progress to the deploy shell's logger. mPanel, mDialog and
 * mChangeListener are cleared after each run, while mAdrs, mCtx and mLogger outlive it.
 */
package oracle.webcenter.internal.dt.adrs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressObject;
import javax.swing.Icon;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.ide.net.URLFactory;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.spi.DefaultDeployShellFactory;
import oracle.webcenter.dt.adrs.AdrsDeployer;
import oracle.webcenter.dt.adrs.AdrsUtil;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 *  This class has the logic to manage the deployment of WebCenter Services to ADRS.
 *  
 *  Deployable services:
 *  - PDK-Java Sample Producers
 *  - WSRP Sample Portlet Producers
 */
public class DeployServiceManager 
{
    /**
     * Fields are set by their declarations; mAdrs is created with the object.
     */
    public DeployServiceManager() {}

    /**
     * Returns true when ADRS is not running (a message is shown and no dialog opens); otherwise it
     * returns the dialog result. Deployment starts only when that result is true.
     */
    public boolean invoke(Context ctx) 
    {
        // Stored first because getLogger, later called from the worker threads, passes this
        // context to the deploy shell factory.
        mCtx = ctx;
        if (!AdrsUtil.isAdrsStarted()) {
            String title = sBundle.getString("WEBCENTER_SERVICE_DEPLOYMENT");
            String msg = sBundle.getString("START_ADRS_BEFORE_DEPLOY");
            msg = MessageFormat.format (msg, AdrsUtil.getAdrsName());
            MessageDialog.information(Ide.getMainWindow(), msg, title, null);
            return true;
        }
        init();
        boolean result = mDialog.runDialog();
        if (result == true) {
            // action only starts a thread. The dialog below is disposed while the deployment may
            // still run, which works because the worker uses the entry, mAdrs and the logger but
            // not the panel.
            action();
        }
        // Clearing these lets the same manager be invoked again, with init rebuilding them.
        mPanel = null;
        mChangeListener = null;
        mDialog.dispose();
        mDialog = null;

        return result;
    }

    /**
     * DeployServicePanel calls this to ask whether each application is already deployed.
     */
    public AdrsDeployer getAdrsDeployer() 
    {
        return mAdrs;
    }
    
    /**
     * The panel is built first because the dialog content, initial focus and help topic all need
     * it. Building it already queries ADRS through mAdrs.
     */
    private void init ()
    {
        mPanel = new DeployServicePanel(this);
        
        // OK, Cancel and Help buttons
        int buttonMask = 7;
        String title = sBundle.getString("WEBCENTER_SERVICE_DEPLOYMENT");
        mDialog = new JEWTDialog(Ide.getMainWindow(), title, buttonMask);
        
        String headerTxt = sBundle.getString("DEPLOY_DIALOG_HEADER");
        // The ADRS name is passed as the pattern's first argument.
        headerTxt = MessageFormat.format (headerTxt, AdrsUtil.getAdrsName());
        Icon headerIcon = OracleIcons.getIcon("runapplication.png");
        DialogHeader header = new DialogHeader(headerTxt, OracleIcons.toImage(headerIcon));
        
        mDialog.setDialogHeader(header);
        mDialog.setResizable(true);
        mDialog.setContent(mPanel);
        mDialog.setInitialFocus(mPanel.getServiceTable());
                          
        // Kept in a field so that the listener can remove itself when the dialog closes.
        mChangeListener = new DialogChangeListener();
        mDialog.addVetoableChangeListener(mChangeListener);
        
        // Register F1 help id
        HelpSystem hs = HelpSystem.getHelpSystem();
        // Ties the help topic to the panel so F1 inside it opens that topic.
        hs.registerTopic(mPanel, "f1_portal_deployments_html");
    }

    /**
     * Log a message at INFO level to the deployment log.
     * @param msg
     */
    private void logPagePrintln(String msg) 
    {
        getLogger().logp(Level.INFO, SOURCE_CLASS, "", msg);
    }

    /**
     * Log a message at INFO level to the deployment log.
     * @param msg message pattern
     * @param args message parameters
     */
    private void logPagePrintln(String msg, Object[] args) 
    {
        // The arguments are formatted with the pattern by the logger; this overload is used for
        // the service URL.
        getLogger().logp(Level.INFO, SOURCE_CLASS, "", msg,args);
    }
        
    /**
     * Make a URI into a URL on the ADRS server.
     * @param uri relative to the ADRS server
     * @return the service URL
     */
    private String makeServiceUrl(String uri)
    {
        String ret = "http://"+AdrsUtil.getAdrsHost() + ":"+ AdrsUtil.getAdrsPort() + "/" + uri;
        return ret;
    }

    /**
     * Starts a worker thread and returns at once. The thread is neither kept nor joined, so its
     * outcome is visible only in the log.
     */
    private void deployAppToAdrs(ServiceEntry service) {
        Runnable run = new Runnable() {
            public void run() {
                String msg = null;
                try {
                    String appName = service.getName();
                    String appPath = service.getPath();
                    String appLabel = service.getLabel();
                    String appUri = service.getUri();
                    String appUrl = makeServiceUrl(appUri);
                    
                    String ohome = Ide.getOracleHomeDirectory();
                    // For example, home "/home/ide" and path
                    // "../oracle_common/modules/oracle.wccore/wsrp-samples.ear" give
                    // "/home/ide/../oracle_common/modules/oracle.wccore/wsrp-samples.ear".
                    appPath = ohome + "/" + appPath;
                    
                    msg = sBundle.getString("DEPLOYING_SERVICE");
                    msg = MessageFormat.format (msg, appLabel, AdrsUtil.getAdrsName());
                    logPagePrintln(msg);
                    
                    ProgressObject progress = 
                        mAdrs.startDeployAppToAdrs(appName, appPath);
                    // Blocks only this worker thread until the operation ends. Any status that is
                    // not completed is reported as a failure together with the status message.
                    mAdrs.waitDeployProgress(progress, null);
                    DeploymentStatus status = progress.getDeploymentStatus();
                    if (status.isCompleted()) {
                        msg = sBundle.getString("DEPLOY_SUCCESS");
                        msg = MessageFormat.format (msg, appLabel);
                        logPagePrintln(msg);
                        msg = sBundle.getString("SERVICE_URL");
                        // The URL is built only to be logged; an exception here lands in the catch
                        // below after the success line was already logged.
                        URL url = URLFactory.newURL(appUrl);
                        logPagePrintln(msg, new Object[]{url});
                    } else {
                        msg = sBundle.getString("DEPLOY_FAIL");
                        msg = MessageFormat.format (msg, appLabel);
                        logPagePrintln(msg);
                        msg = sBundle.getString("DEPLOY_ERROR");
                        msg = MessageFormat.format (msg, status.getMessage());
                        logPagePrintln(msg);
                    } 
                } catch (Exception e) {
                    // Any exception in the worker is logged at SEVERE with the generic error text,
                    // and the thread ends.
                    msg = sBundle.getString("DEPLOY_ERROR");  
                    getLogger().log(Level.SEVERE, msg, e);
                }
            }
        };
        Thread thread = new Thread(run);
        thread.start();
    }

    /**
     * Same pattern as deployAppToAdrs, but undeploying needs only the application name, with no
     * path or URL.
     */
    private void undeployAppFromAdrs(ServiceEntry service) {
        Runnable run = new Runnable() {
            public void run() {
                String msg = null;
                try {
                    String appName = service.getName();
                    String appLabel = service.getLabel();
                    
                    msg = sBundle.getString("UNDEPLOYING_SERVICE");
                    msg = MessageFormat.format (msg, appLabel, AdrsUtil.getAdrsName());
                    logPagePrintln(msg);
                    
                    ProgressObject progress = mAdrs.startUndeployAppFromAdrs(appName);
                    mAdrs.waitDeployProgress(progress, null);
                    DeploymentStatus status = progress.getDeploymentStatus();
                    if (status.isCompleted()) {
                        msg = sBundle.getString("UNDEPLOY_SUCCESS");
                        msg = MessageFormat.format (msg, appLabel);
                        logPagePrintln(msg);
                    } else {
                        msg = sBundle.getString("UNDEPLOY_FAIL");
                        msg = MessageFormat.format (msg, appLabel);
                        logPagePrintln(msg);
                        msg = sBundle.getString("DEPLOY_ERROR");
                        msg = MessageFormat.format (msg, status.getMessage());
                        logPagePrintln(msg);
                    } 
                } catch (Exception e) {
                    msg = sBundle.getString("DEPLOY_ERROR");  
                    getLogger().log(Level.SEVERE, msg, e);
                }
            }
        };
        Thread thread = new Thread(run);
        thread.start();
    }

    /**
     * Get the logger of the deploy shell for the current context.
     *
     * @return the logger, or null if it could not be created
     */
    private Logger getLogger() 
    {
        // Built once and cached. If creation fails, the warning is logged, mLogger stays null, and
        // the next call tries again.
        if (mLogger == null) {
            try {
                DefaultDeployShellFactory dsf = 
                    DefaultDeployShellFactory.getInstance();
                // Uses the context that invoke stored in mCtx.
                DeployShell ds = dsf.create(0, mCtx, null);
                mLogger = ds.getLogger();
            } catch (Exception e) {
                sLogger.warning(e);
            }
        }
        return mLogger;
    }

    
    /**
     * If no row is selected, nothing happens. The deployed flag was set by the panel from ADRS, so
     * a row showing the undeploy action is undeployed. An exception thrown while starting is shown
     * in an error dialog only when it carries a message.
     */
    private void action()
    {
        try {
            ServiceEntry service = mPanel.getSelected();
            if (service != null) {
                if (service.getDeployed()) {
                    undeployAppFromAdrs(service);
                } else {
                    deployAppToAdrs(service);
                }
            }
        } catch (Exception e) {
            String message = e.getLocalizedMessage();
            String title = sBundle.getString("WEBCENTER_SERVICE_DEPLOYMENT");
            if (message != null) {
                MessageDialog.error(mPanel, message, title, null);
            }
        }        
    }
    
    /**
     * An inner class so it can reach the enclosing manager's mDialog and mChangeListener.
     */
    private class DialogChangeListener 
        implements VetoableChangeListener 
    {
        public void vetoableChange(PropertyChangeEvent evt) 
                            throws PropertyVetoException 
        {
            // On close, the listener removes itself and lets the dialog close with the button's
            // result, so it cannot react to further events from the same dialog.
            if (JEWTDialog.isDialogClosingEvent(evt)) {
                mDialog.removeVetoableChangeListener(mChangeListener);
            }
        }
    }
    
    private static final String SOURCE_CLASS = DeployServiceManager.class.getName();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    private static final ResourceBundle sBundle = 
        ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
    
    private Context mCtx = null;
    private DeployServicePanel mPanel = null;
    private JEWTDialog mDialog = null;
    private DialogChangeListener mChangeListener = null;
    /**
     * One deployer per manager, shared by the panel's state queries and the worker threads.
     */
    private AdrsDeployer mAdrs = new AdrsDeployer();
    /**
     * Set lazily by getLogger and reused for every later message.
     */
    private Logger mLogger = null;
}
