/*
 * Registers the WebCenter design-time hooks with the IDE when the extension loads. It starts with
 * a default ADF context and a data-binding listener on CPX nodes. It then adds several
 * configurators to the shared WebCenterConfigurator singleton and an MDS config writer to the
 * writer registry. After that it attaches menu and deploy-action controllers, security and
 * region-creation listeners, and a resource-catalog listener that watches connection contexts. It
 * finishes with the EL variable provider, XML setup hook, resource recognizer and project settings
 * page. All the work happens in initialize, bracketed by start and end timing calls that share one
 * key.
 */
package oracle.webcenter.internal.dt.addin;

import java.util.ResourceBundle;

import javax.naming.event.EventContext;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardHelper;
import oracle.adfdt.view.rich.ADFFacesDTUtils;
import oracle.adfdtinternal.model.ide.navigator.nodes.CpxNode;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Addin;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.util.Assert;
import oracle.jdeveloper.el.ELManager;
import oracle.jdeveloper.rescat2.model.nodes.ResourceNodeFactory;
import oracle.jdeveloper.rescat2.model.registry.RegistryEvent;
import oracle.jdeveloper.rescat2.model.registry.RegistryListener;
import oracle.jdeveloper.rescat2.model.registry.RescatContext;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.config.WebCenterSettingsPanel;
import oracle.webcenter.dt.config.ear.AdfConfigWriterRegistry;
import oracle.webcenter.dt.config.ear.writer.MdsAdfConfigWriter;
import oracle.webcenter.internal.dt.adrs.DeployServiceMenuController;
import oracle.webcenter.internal.dt.config.ConnectionContextListener;
import oracle.webcenter.internal.dt.config.SecurityConfigurationListener;
import oracle.webcenter.internal.dt.config.WebCenterContextMenuListener;
import oracle.webcenter.internal.dt.config.WebCenterMenuController;
import oracle.webcenter.internal.dt.config.common.CommonCoreConfigurator;
import oracle.webcenter.internal.dt.config.common.CommonRegionCreationListener;
import oracle.webcenter.internal.dt.config.common.CommonServiceConfigurator;
import oracle.webcenter.internal.dt.config.common.MdsOJSPConfigurator;
import oracle.webcenter.internal.dt.config.common.ServiceDefinitionConfigurator;
import oracle.webcenter.internal.dt.config.common.WebCenterDataBindingListener;
import oracle.webcenter.internal.dt.config.common.WeblogicApplicationConfigurator;
import oracle.webcenter.internal.dt.config.common.WeblogicConfigurator;
import oracle.webcenter.internal.dt.el.WebCenterVariableProvider;
import oracle.webcenter.internal.dt.rc.ComponentRCRecognizer;
import oracle.webcenter.internal.dt.rc.ComponentXmlContextListener;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * The startup class for the Oracle WebCenter extension to Oracle Development Tools.
 */
public final class WebCenterFrameworkAddin implements Addin {
    /**
     * Key shared by startTiming and endTiming so the two calls pair up.
     */
    private static final String SOURCE_CLASS =
        WebCenterFrameworkAddin.class.getName();
    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();

    /**
     * In the shown code this is used only in the message logged when timing ends.
     */
    public static final String COMMON_EXTENSION_ID =
        "oracle.webcenter.common";


    /**
     * Holds no state; all setup is done in initialize, which the IDE calls through the Addin
     * interface.
     */
    public WebCenterFrameworkAddin() {
    }

    public void initialize() {
        
        // The matching endTiming is the last statement, so an exception thrown in between leaves
        // this timing open.
        Assert.startTiming(SOURCE_CLASS, null, false);        
        
        // Initialize a default ADFContext
        ADFContext.initADFContext(null, null, null, null);
        sLogger.finer("Default ADFContext initialized.");
        
        // add WebCenterDataBindingListener to node factory
        NodeFactory.attach(new WebCenterDataBindingListener(), CpxNode.class);
        sLogger.finer("WebCenterDataBindingListener registered.");

        // Every configurator below is added to this one shared instance, so any configurator added
        // later belongs here too.
        WebCenterConfigurator webcenterConfigurator =
        WebCenterConfigurator.getInstance();

        // Always register service definition and MDS OJSP configurators    
        ServiceDefinitionConfigurator serviceDefConfig = new ServiceDefinitionConfigurator();
        webcenterConfigurator.registerConfigurator(serviceDefConfig);
    
        MdsOJSPConfigurator mdsOjspConfig = new MdsOJSPConfigurator();
        webcenterConfigurator.registerConfigurator(mdsOjspConfig);
        
        // Register Webcenter Services related service configurators
        ServiceConfigurator commonConfigurator = new CommonServiceConfigurator();
        webcenterConfigurator.registerConfigurator(commonConfigurator);
        sLogger.finer("Webcenter Services common service configurator registered.");

        
        ServiceConfigurator coreCommonConfigurator = new CommonCoreConfigurator();
        webcenterConfigurator.registerConfigurator(coreCommonConfigurator);
        sLogger.finer("Webcenter Services core common configurator registered.");
     
        // Register the Weblogic configurators.
        WeblogicApplicationConfigurator weblogicAppConfigurator =
            new WeblogicApplicationConfigurator(); 
        webcenterConfigurator.registerConfigurator(weblogicAppConfigurator);
        sLogger.finer("Webcenter Services WeblogicApplicationConfigurator registered.");
        
        WeblogicConfigurator weblogicConfigurator =
            new WeblogicConfigurator(); 
        webcenterConfigurator.registerConfigurator(weblogicConfigurator);
        
        sLogger.finer("Webcenter Services WeblogicConfigurator registered.");

        //Register MDS AdfConfigWriter.
        AdfConfigWriterRegistry configRegistry = AdfConfigWriterRegistry.getInstance();
        MdsAdfConfigWriter mdsAdfConfigWriter = new MdsAdfConfigWriter();
        // The writer is keyed by the MDS configuration namespace string rather than by class.
        configRegistry.registerConfigWriter("http://xmlns.oracle.com/adf/mds/config", mdsAdfConfigWriter );
        sLogger.finer("AdfConfigWriter for MDS registered.");
        
        
        // One controller instance is handed to the listener, which attaches it to the workspace
        // navigator's context menus.
        WebCenterMenuController controller = new WebCenterMenuController();
        WebCenterContextMenuListener listener = new WebCenterContextMenuListener(controller);
        NavigatorManager.getWorkspaceNavigatorManager().addContextMenuListener( listener, null );
        // Finds the action through the command id that DeployServiceMenuController resolves from
        // its command name. It then adds a controller that opens the deploy dialog for that
        // command.
        IdeAction.get(DeployServiceMenuController.CMD_DEPLOY_WEBCENTER_SERVICES_ID).addController(new DeployServiceMenuController());

        AdfSecurityWizardHelper.addListener(new SecurityConfigurationListener());
        ADFFacesDTUtils.addRegionCreationListener(new CommonRegionCreationListener());
        
        sLogger.finer("SecurityConfigurationListener registered with AdfSecurityWizardHelper");

        
        // Register a ConnectionContextListener on the connection context of every
        // registered resource catalog context that is not the resource palette's.
        RescatContextRegistry registry = RescatContextRegistry.getInstance();
        // Only registration events do anything here, and each registered catalog context is
        // checked on its own.
        registry.addRegistryListener(new RegistryListener() {
        public void rescatContextRegistered(RegistryEvent e) {
          RescatContext rescatCtx = e.getRescatContext();
          // A null context or the resource palette's own context gets no connection listener.
          if (rescatCtx == null ||  registry.isResourcePaletteContext(rescatCtx)) {
            return;
          }   
          // Only an EventContext can take naming listeners, so a plain context is skipped without
          // any message.
          if (rescatCtx.getConnectionContext() != null  &&  (rescatCtx.getConnectionContext() instanceof  EventContext)) {
            try {  
                  EventContext eventCtx = (EventContext)rescatCtx.getConnectionContext();
                  // The empty name targets the connection context itself; only its direct
                  // children are watched.
                  eventCtx.addNamingListener("",  EventContext.ONELEVEL_SCOPE,  new ConnectionContextListener());
                  sLogger.finer("Successfully registered ConnectionContextListener with rescat context");
               } catch (Exception ex) {
                  // The failure is logged only at finer level and the exception is dropped. That
                  // context simply has no listener, and later registrations are still handled.
                  sLogger.finer("Failed to register ConnectionContextListener with rescat context");
                  
                } 
            }
          }
          // Unregistration is ignored, so a naming listener added on registration is not removed
          // here.
          public void rescatContextUnregistered(RegistryEvent e)  { }
        } );
        sLogger.finer("Successfully registered rescat context registry listener");

        // Register WebCenter EL variable provider
        ELManager elManager = ELManager.getELManager();
        elManager.registerVariableProvider(new WebCenterVariableProvider());
        
        XmlContext.registerSetupHook( new ComponentXmlContextListener());
        ResourceNodeFactory.getInstance().registerRecognizer(new ComponentRCRecognizer());
        // The page title comes from WebCenterDTBundle. The panel is passed as a constructor
        // reference, so the IDE builds the panel instead of receiving an instance made here.
        ProjectSettingsTraversablePanel.registerSettingsPage(ResourceBundle.getBundle(WebCenterDTBundle.class.getName()).getString(WebCenterDTBundle.WEBCENTER_SETTINGS_PANEL_TITLE), WebCenterSettingsPanel::new);
        
        // Closes the timing opened at the start with the same key and names COMMON_EXTENSION_ID in
        // the message.
        Assert.endTiming(SOURCE_CLASS, "  Loaded Addin: " + COMMON_EXTENSION_ID, null, false);
    }
}
