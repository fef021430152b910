/* The example: plays the host's part. It opens the workspace named on the command line, creates
   the addin, calls initialize() and then fires the host event that the next arguments name. */
package example;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Supplier;

import javax.naming.directory.BasicAttribute;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.adf.rc.component.ComponentResource;
import oracle.adf.rc.parameter.Parameter;
import oracle.adf.share.connection.ConnectionType;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardEvent;
import oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardHelper;
import oracle.adfdt.view.rich.ADFFacesDTUtils;
import oracle.adfdt.view.rich.region.event.RegionCreatedEvent;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.DefaultElement;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.el.ELManager;
import oracle.jdeveloper.el.Property;
import oracle.jdeveloper.el.VariableProvider;
import oracle.jdeveloper.rescat2.model.nodes.RepositoryRootNode;
import oracle.jdeveloper.rescat2.model.nodes.ResourceNodeFactory;
import oracle.jdeveloper.rescat2.model.registry.RescatContext;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.config.WebCenterSettingsUtil;
import oracle.webcenter.dt.utils.MDSUtil;
import oracle.webcenter.internal.dt.addin.WebCenterFrameworkAddin;
import oracle.webcenter.internal.dt.migration.WebCenterProjectMigrator;
import oracle.webcenter.internal.dt.migration.WebCenterWorkspaceMigrator;

import org.w3c.dom.NodeList;

/**
 * Stands in for the host. args[0] is the workspace, args[1] the optional event, and later
 * arguments belong to that event.
 */
public final class HostExample {

    public static void main(String[] args) throws Exception {
        // Exits with 2 when no workspace is given, the same code as for an unknown event.
        if (args.length < 1) {
            System.err.println("usage: HostExample <workspace.jws> [event [event args...]]");
            System.exit(2);
        }
        Workspace workspace = (Workspace) NodeFactory.findOrCreate(URLFactory.newURL(args[0]));
        Ide.setActiveWorkspace(workspace);

        // The addin is initialized before the catalog is registered, so the listed configurators
        // are those known after initialize().
        new WebCenterFrameworkAddin().initialize();
        // the opened workspace's resource catalog context, registered as the host does on opening it
        RescatContext catalog = RescatContextRegistry.getInstance().registerWorkspace(workspace);
        for (ServiceConfigurator c : WebCenterConfigurator.getInstance().getServiceConfigurators()) {
            System.out.println(c.getServiceId());
        }

        // Without an event argument the run ends after initialize() and the listing.
        String event = args.length > 1 ? args[1] : "";
        switch (event) {
        case "":
            break;
        // Only an exact "anonymous" in args[2] asks for an anonymous store. The first project is
        // made active before the store is written, and the event's context carries it.
        case "policyStoreCreated": // [anonymous]: the security wizard writes the store on the first project, then tells its listeners
            Ide.setActiveProject(workspace.projects().get(0));
            AdfSecurityWizardHelper.createPolicyStore(workspace, args.length > 2 && args[2].equals("anonymous"));
            AdfSecurityWizardHelper.firePolicyStoreCreated(
                new AdfSecurityWizardEvent(new Context(workspace, Ide.getActiveProject())));
            break;
        // The page context starts without a project. It gets the project whose base directory
        // holds the page file; if several match, the last one wins.
        case "regionCreated": { // <task-flow id> <page path>: a region dropped on a page of a project, then the page saved
            Context page = new Context(null, workspace, null, NodeFactory.findOrCreate(URLFactory.newURL(args[3])));
            for (Project p : workspace.projects()) {
                // The separator is appended so that a project folder "P" does not claim files
                // under "P2".
                if (new File(args[3]).getAbsolutePath().startsWith(p.getBaseDirectory() + File.separator)) {
                    page = new Context(null, workspace, p, page.getNode());
                }
            }
            XmlContext xml = XMLSourceNode.getXmlContext(page);
            ADFFacesDTUtils.fireRegionCreated(new RegionCreatedEvent(
                args[2], new JDevDesignTimeContext(page, xml)));
            // Saved after the event, so whatever the listeners changed in the page is written.
            xml.getModel().save();
            break;
        }
        case "deployServices": { // the "deploy services" action, as the host runs it from its menu
            // Prints false both when no action has this command id and when the action does not
            // handle it.
            IdeAction action = IdeAction.find(Ide.findCmdID("oracle.webcenter.services.deploy.adrs"));
            System.out.println("handled: " + (action != null && action.performAction(new Context(workspace, null))));
            break;
        }
        case "configure": // configure <project name> <service id>: a caller configures a service
            for (Project p : workspace.projects()) {
                // The trailing "." matches "P.jpr" but not "P2.jpr". Every project that matches is
                // configured.
                if (p.getShortLabel().startsWith(args[2] + ".")) {
                    WebCenterConfigurator.getInstance().configure(
                        new ConfigurationContext(workspace, p, args[3]));
                }
            }
            break;
        case "elBuilder": { // <page path>: the EL builder on a page asks the providers for its roots, two levels under navigationContext, an unknown path
            Context page = new Context(null, workspace, workspace.projects().get(0), NodeFactory.findOrCreate(URLFactory.newURL(args[2])));
            for (VariableProvider p : ELManager.getELManager().getVariableProviders(page, page.getNode(), null)) {
                System.out.println(p.getClass().getSimpleName() + " roots: " + elNames(p.getVariables(page, page.getNode(), null)));
                // This covers a root, two levels below it and an unknown root, so both
                // getProperties and getProperty are seen for each case.
                for (String path : new String[] { "navigationContext", "navigationContext/currentNavigationModel", "noSuchVariable/x" }) {
                    List<String> tokens = Arrays.asList(path.split("/"));
                    System.out.println(path + ": " + elNames(p.getProperties(page, page.getNode(), null, tokens)) + " getProperty: " + p.getProperty(page, page.getNode(), null, tokens));
                }
            }
            break;
        }
        // args[2] is the page, args[3] the label and args[4] the optional markup. The component
        // gets an "xml" parameter only when markup is given.
        case "dropComponent": { // <page path> <label> [markup]: a catalog component (its "xml" parameter = markup) dragged onto a page
            ComponentResource res = new ComponentResource(args[3], args[3] + " component");
            res.getAttributes().put("Description", new BasicAttribute("Description", "Catalog component " + args[3]));
            if (args.length > 4) res.getParameters().put("xml", new Parameter("xml", args[4]));
            ResourceNodeFactory rnf = ResourceNodeFactory.getInstance();
            Element comp = rnf.createNode(rnf.encodeURL("components", args[3], "palette"), res);
            Project proj = workspace.projects().get(0);
            XmlContext xml = XMLSourceNode.getXmlContext(new Context(null, workspace, proj, NodeFactory.findOrCreate(URLFactory.newURL(args[2]))));
            // Augmenting through the page's plugin registry lets the page add its own flavors,
            // such as the XmlKey read below.
            AugmentableTransferable t = xml.getDataTransferPluginRegistry().augment(new AugmentableTransferable(
                new TransferableContext(new Context(null, workspace, proj, comp))));
            DefaultElement n = (DefaultElement) comp;
            System.out.println("node: " + (n == null ? null : n.getClass().getSimpleName() + " " + n.getShortLabel() + " / " + n.getLongLabel() + " / " + n.getToolTipText()));
            // ALLOW_SIDE_EFFECTS lets fetching the data run the work a real drop would do.
            for (TransferDataInfo i : t.getTransferDataInfos(XmlTransferUtils.FLAVOR_XMLKEY)) {
                System.out.println("XmlKey: " + i.getData(FetchMode.ALLOW_SIDE_EFFECTS, false));
            }
            break;
        }
        case "dataControlAdded": { // <.cpx path> <data control path>: a data control added to the .cpx; an extension's configurator of the search service stands by
            // The configurator is registered before the .cpx is edited, so it is already present
            // when the change is seen. isServiceUsed is false, so it is never counted as
            // configured.
            WebCenterConfigurator.getInstance().registerConfigurator(new ServiceConfigurator() {
                public String getServiceId() { return "oracle.webcenter.search.dt"; }
                public boolean isServiceUsed(ConfigurationContext c) { return false; }
                protected void configureService(ConfigurationContext c) { System.out.println("configured " + c.getServiceId() + " in " + c.getProject().getShortLabel()); }
            });
            Ide.setActiveProject(workspace.projects().get(0));
            XmlModel model = XMLSourceNode.getXmlContext(new Context(null, workspace, Ide.getActiveProject(), NodeFactory.findOrCreate(URLFactory.newURL(args[2])))).getModel();
            org.w3c.dom.Element root = model.getDocument().getDocumentElement();
            // The new dc element is created in the root's namespace, inside the same transaction
            // as the rest.
            model.startTransaction("add data control");
            org.w3c.dom.Element dc = model.getDocument().createElementNS(root.getNamespaceURI(), "dc");
            dc.setAttribute("path", args[3]);
            NodeList usages = root.getElementsByTagNameNS(root.getNamespaceURI(), "dataControlUsages");
            (usages.getLength() > 0 ? usages.item(0) : root.appendChild(model.getDocument().createElementNS(root.getNamespaceURI(), "dataControlUsages"))).appendChild(dc);
            model.commitTransaction();
            // Saved only after commit, so the file holds the whole change.
            model.save();
            break;
        }
        case "settingsPage": { // the application's settings pages in a dialog: entered, then left by OK
            // Printed before and after the pages, so a change made by OK shows as a difference.
            System.out.println("iterative development: " + WebCenterSettingsUtil.isIterativeDevelopmentEnabled(workspace));
            TraversableContext settings = new TraversableContext(workspace);
            for (Map.Entry<String, Supplier<? extends ProjectSettingsTraversablePanel>> e
                     : ProjectSettingsTraversablePanel.getSettingsPages().entrySet()) {
                ProjectSettingsTraversablePanel panel = e.getValue().get();
                // onEntry runs before the dialog is shown. onExit runs only on OK, so Cancel never
                // writes the page back.
                panel.onEntry(settings);
                JEWTDialog d = new JEWTDialog(null, e.getKey(), JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
                d.setContent(panel);
                if (d.runDialog()) panel.onExit(settings);
                d.dispose();
            }
            System.out.println("iterative development: " + WebCenterSettingsUtil.isIterativeDevelopmentEnabled(workspace));
            break;
        }
        case "connectionAdded": // <name>: the host's connection dialog saves a database connection in the workspace
        case "connectionRemoved": { // <name>: ... or deletes it
            if (event.equals("connectionAdded")) {
                // The connection is bound with empty properties. Neither bind nor unbind reaches
                // the listeners until flushChanges.
                catalog.getConnectionContext().bind(args[2], new DatabaseProvider(new Properties()));
            } else {
                catalog.getConnectionContext().unbind(args[2]);
            }
            catalog.flushChanges();
            // Listeners may open dialogs on the event thread, so the run waits for them before
            // ending.
            awaitDialogs();
            break;
        }
        case "connectionMenu": { // <name>: the navigator's context menu of a database connection; its WebCenter item chosen
            // A navigator node for a connection of the given name whose type is the
            // DatabaseProvider class.
            Context node = new Context(null, workspace, null, new RepositoryRootNode(
                args[2], new ConnectionType(DatabaseProvider.class.getName())));
            for (JMenuItem item : NavigatorManager.getWorkspaceNavigatorManager().showContextMenu(node).getItems()) {
                System.out.println("menu: " + item.getText());
                // Each click is queued on the event thread, so all items are printed before any of
                // them runs.
                SwingUtilities.invokeLater(item::doClick);
            }
            awaitDialogs();
            break;
        }
        case "connectionPanel": { // [name]: another extension's connection dialog (edit mode for an existing name)
            Context ctx = new Context(workspace, null);
            // With no name the connection id is null.
            ctx.setProperty("oracle.jdeveloper.rescat2.connectionId", args.length > 2 ? args[2] : null);
            // The dialog runs on the event thread. Its checked exceptions are wrapped, because the
            // Runnable cannot throw them.
            SwingUtilities.invokeAndWait(() -> {
                try { ExampleConnectionPanel.show(ctx); } catch (Exception e) { throw new RuntimeException(e); }
            });
            awaitDialogs();
            break;
        }
        // args[2] is the version the files were saved by.
        case "migrate": { // <old version>: the workspace, then each project, saved by that version, migrated as the host does on open
            TraversableContext tc = new TraversableContext(workspace);
            // The migrators find the workspace under this key of the shared context.
            tc.put("workspace-node-instance", workspace);
            // The workspace is migrated before its projects, and all of them share one context, so
            // project steps can see what the workspace step stored.
            NodeMigrator.getNodeMigrator(WorkspaceMigrator.MIGRATOR_NAME).migrate(new WebCenterWorkspaceMigrator(),
                new MigrationInfo[] { new MigrationInfo(workspace, args[2]) }, tc);
            for (Project p : workspace.projects()) {
                NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME).migrate(new WebCenterProjectMigrator(),
                    new MigrationInfo[] { new MigrationInfo(p, args[2]) }, tc);
            }
            break;
        }
        case "deployed": // <staging folder> <namespace>...: the deployer, having staged the archive, adds the workspace's mds folder as a store
            // Namespaces are args[3] onward. With only a staging folder, copyOfRange gives an
            // empty array.
            MDSUtil.addDTSourceFileStore(new DeployEvent(
                new DeployShell(0, new Context(workspace, null)),
                new ArchiveDeployer(new DeploymentModule(new File(args[2])))),
                MDSUtil.WC_DT_SRC_FILE_STORE, Arrays.copyOfRange(args, 3, args.length));
            break;
        default:
            System.err.println("unknown event: " + event);
            System.exit(2);
        }
    }

    /** The EL builder's nodes as it shows them: name[extra expression], sorted. */
    private static List<String> elNames(Set<?> properties) {
        List<String> out = new ArrayList<>();
        for (Object o : properties) {
            Property p = (Property) o;
            out.add(p.getName() + (p.getExtraExpression() == null ? "" : "[" + p.getExtraExpression() + "]"));
        }
        Collections.sort(out);
        return out;
    }

    /** Waits until the dialogs that the event opened on the event thread are closed and the event that ran them is done, then ends. */
    private static void awaitDialogs() throws Exception {
        // Events queued earlier, such as the menu clicks, run first, so their dialogs are open
        // before polling starts.
        EventQueue.invokeAndWait(() -> { });
        // Polls every 200 ms until no window is showing.
        while (Arrays.stream(Window.getWindows()).anyMatch(Window::isShowing)) {
            Thread.sleep(200);
        }
        // The event that ran a modal dialog gets to finish after the dialog closes.
        EventQueue.invokeAndWait(() -> { });
        // Ends the VM even while event-thread or other non-daemon threads are still alive.
        System.exit(0);
    }
}
