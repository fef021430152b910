/* The example: plays the host's part. It opens the workspace named on the command line, creates
   the addin, calls initialize() and then fires the host event that the next arguments name. */
package example;

import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.internal.dt.addin.WebCenterFrameworkAddin;

public final class HostExample {

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: HostExample <workspace.jws> [event [event args...]]");
            System.exit(2);
        }
        Workspace workspace = (Workspace) NodeFactory.findOrCreate(URLFactory.newURL(args[0]));
        Ide.setActiveWorkspace(workspace);

        new WebCenterFrameworkAddin().initialize();
        for (ServiceConfigurator c : WebCenterConfigurator.getInstance().getServiceConfigurators()) {
            System.out.println(c.getServiceId());
        }

        String event = args.length > 1 ? args[1] : "";
        switch (event) {
        case "":
            break;
        case "policyStoreCreated": // [anonymous]: the security wizard writes the store on the first project, then tells its listeners
            Ide.setActiveProject(workspace.projects().get(0));
            oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardHelper.createPolicyStore(workspace, args.length > 2 && args[2].equals("anonymous"));
            oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardHelper.firePolicyStoreCreated(
                new oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardEvent(new oracle.ide.Context(workspace, Ide.getActiveProject())));
            break;
        case "regionCreated": { // <task-flow id> <page path>: a region dropped on a page of a project, then the page saved
            oracle.ide.Context page = new oracle.ide.Context(null, workspace, null, NodeFactory.findOrCreate(URLFactory.newURL(args[3])));
            for (oracle.ide.model.Project p : workspace.projects()) {
                if (new java.io.File(args[3]).getAbsolutePath().startsWith(p.getBaseDirectory() + java.io.File.separator)) {
                    page = new oracle.ide.Context(null, workspace, p, page.getNode());
                }
            }
            oracle.bali.xml.model.XmlContext xml = oracle.bali.xml.addin.XMLSourceNode.getXmlContext(page);
            oracle.adfdt.view.rich.ADFFacesDTUtils.fireRegionCreated(new oracle.adfdt.view.rich.region.event.RegionCreatedEvent(
                args[2], new oracle.adfdt.jdev.JDevDesignTimeContext(page, xml)));
            xml.getModel().save();
            break;
        }
        case "deployServices": { // the "deploy services" action, as the host runs it from its menu
            oracle.ide.controller.IdeAction action = oracle.ide.controller.IdeAction.find(Ide.findCmdID("oracle.webcenter.services.deploy.adrs"));
            System.out.println("handled: " + (action != null && action.performAction(new oracle.ide.Context(workspace, null))));
            break;
        }
        case "configure": // configure <project name> <service id>: a caller configures a service
            for (oracle.ide.model.Project p : workspace.projects()) {
                if (p.getShortLabel().startsWith(args[2] + ".")) {
                    WebCenterConfigurator.getInstance().configure(
                        new oracle.webcenter.dt.config.ConfigurationContext(workspace, p, args[3]));
                }
            }
            break;
        case "elBuilder": { // <page path>: the EL builder on a page asks the providers for its roots, two levels under navigationContext, an unknown path
            oracle.ide.Context page = new oracle.ide.Context(null, workspace, workspace.projects().get(0), NodeFactory.findOrCreate(URLFactory.newURL(args[2])));
            for (oracle.jdeveloper.el.VariableProvider p : oracle.jdeveloper.el.ELManager.getELManager().getVariableProviders(page, page.getNode(), null)) {
                System.out.println(p.getClass().getSimpleName() + " roots: " + elNames(p.getVariables(page, page.getNode(), null)));
                for (String path : new String[] { "navigationContext", "navigationContext/currentNavigationModel", "noSuchVariable/x" }) {
                    java.util.List<String> tokens = java.util.Arrays.asList(path.split("/"));
                    System.out.println(path + ": " + elNames(p.getProperties(page, page.getNode(), null, tokens)) + " getProperty: " + p.getProperty(page, page.getNode(), null, tokens));
                }
            }
            break;
        }
        case "dropComponent": { // <page path> <label> [markup]: a catalog component (its "xml" parameter = markup) dragged onto a page
            oracle.adf.rc.component.ComponentResource res = new oracle.adf.rc.component.ComponentResource(args[3], args[3] + " component");
            res.getAttributes().put("Description", new javax.naming.directory.BasicAttribute("Description", "Catalog component " + args[3]));
            if (args.length > 4) res.getParameters().put("xml", new oracle.adf.rc.parameter.Parameter("xml", args[4]));
            oracle.jdeveloper.rescat2.model.nodes.ResourceNodeFactory rnf = oracle.jdeveloper.rescat2.model.nodes.ResourceNodeFactory.getInstance();
            oracle.ide.model.Element comp = rnf.createNode(rnf.encodeURL("components", args[3], "palette"), res);
            oracle.ide.model.Project proj = workspace.projects().get(0);
            oracle.bali.xml.model.XmlContext xml = oracle.bali.xml.addin.XMLSourceNode.getXmlContext(new oracle.ide.Context(null, workspace, proj, NodeFactory.findOrCreate(URLFactory.newURL(args[2]))));
            oracle.javatools.datatransfer.AugmentableTransferable t = xml.getDataTransferPluginRegistry().augment(new oracle.javatools.datatransfer.AugmentableTransferable(
                new oracle.ide.datatransfer.TransferableContext(new oracle.ide.Context(null, workspace, proj, comp))));
            oracle.ide.model.DefaultElement n = (oracle.ide.model.DefaultElement) comp;
            System.out.println("node: " + (n == null ? null : n.getClass().getSimpleName() + " " + n.getShortLabel() + " / " + n.getLongLabel() + " / " + n.getToolTipText()));
            for (oracle.javatools.datatransfer.TransferDataInfo i : t.getTransferDataInfos(oracle.bali.xml.model.datatransfer.XmlTransferUtils.FLAVOR_XMLKEY)) {
                System.out.println("XmlKey: " + i.getData(oracle.javatools.datatransfer.FetchMode.ALLOW_SIDE_EFFECTS, false));
            }
            break;
        }
        case "dataControlAdded": { // <.cpx path> <data control path>: a data control added to the .cpx; an extension's configurator of the search service stands by
            WebCenterConfigurator.getInstance().registerConfigurator(new ServiceConfigurator() {
                public String getServiceId() { return "oracle.webcenter.search.dt"; }
                public boolean isServiceUsed(oracle.webcenter.dt.config.ConfigurationContext c) { return false; }
                protected void configureService(oracle.webcenter.dt.config.ConfigurationContext c) { System.out.println("configured " + c.getServiceId() + " in " + c.getProject().getShortLabel()); }
            });
            Ide.setActiveProject(workspace.projects().get(0));
            oracle.bali.xml.model.XmlModel model = oracle.bali.xml.addin.XMLSourceNode.getXmlContext(new oracle.ide.Context(null, workspace, Ide.getActiveProject(), NodeFactory.findOrCreate(URLFactory.newURL(args[2])))).getModel();
            org.w3c.dom.Element root = model.getDocument().getDocumentElement();
            model.startTransaction("add data control");
            org.w3c.dom.Element dc = model.getDocument().createElementNS(root.getNamespaceURI(), "dc");
            dc.setAttribute("path", args[3]);
            org.w3c.dom.NodeList usages = root.getElementsByTagNameNS(root.getNamespaceURI(), "dataControlUsages");
            (usages.getLength() > 0 ? usages.item(0) : root.appendChild(model.getDocument().createElementNS(root.getNamespaceURI(), "dataControlUsages"))).appendChild(dc);
            model.commitTransaction();
            model.save();
            break;
        }
        case "settingsPage": { // the application's settings pages in a dialog: entered, then left by OK
            System.out.println("iterative development: " + oracle.webcenter.dt.config.WebCenterSettingsUtil.isIterativeDevelopmentEnabled(workspace));
            oracle.ide.panels.TraversableContext settings = new oracle.ide.panels.TraversableContext(workspace);
            for (java.util.Map.Entry<String, java.util.function.Supplier<? extends oracle.ide.model.panels.ProjectSettingsTraversablePanel>> e
                     : oracle.ide.model.panels.ProjectSettingsTraversablePanel.getSettingsPages().entrySet()) {
                oracle.ide.model.panels.ProjectSettingsTraversablePanel panel = e.getValue().get();
                panel.onEntry(settings);
                oracle.bali.ewt.dialog.JEWTDialog d = new oracle.bali.ewt.dialog.JEWTDialog(null, e.getKey(), oracle.bali.ewt.dialog.JEWTDialog.BUTTON_OK | oracle.bali.ewt.dialog.JEWTDialog.BUTTON_CANCEL);
                d.setContent(panel);
                if (d.runDialog()) panel.onExit(settings);
                d.dispose();
            }
            System.out.println("iterative development: " + oracle.webcenter.dt.config.WebCenterSettingsUtil.isIterativeDevelopmentEnabled(workspace));
            break;
        }
        case "connectionAdded": // <name>: the host's connection dialog saves a database connection in the workspace
        case "connectionRemoved": { // <name>: ... or deletes it
            oracle.jdeveloper.rescat2.model.registry.RescatContext rc =
                oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry.getInstance().registerWorkspace(workspace);
            if (event.equals("connectionAdded")) {
                rc.getConnectionContext().bind(args[2], new oracle.jdeveloper.db.adapter.DatabaseProvider(new java.util.Properties()));
            } else {
                rc.getConnectionContext().unbind(args[2]);
            }
            rc.flushChanges();
            awaitDialogs();
            break;
        }
        case "connectionMenu": { // <name>: the navigator's context menu of a database connection; its WebCenter item chosen
            oracle.ide.Context node = new oracle.ide.Context(null, workspace, null, new oracle.jdeveloper.rescat2.model.nodes.RepositoryRootNode(
                args[2], new oracle.adf.share.connection.ConnectionType(oracle.jdeveloper.db.adapter.DatabaseProvider.class.getName())));
            for (javax.swing.JMenuItem item : oracle.ide.navigator.NavigatorManager.getWorkspaceNavigatorManager().showContextMenu(node).getItems()) {
                System.out.println("menu: " + item.getText());
                javax.swing.SwingUtilities.invokeLater(item::doClick);
            }
            awaitDialogs();
            break;
        }
        case "connectionPanel": { // [name]: another extension's connection dialog (edit mode for an existing name)
            oracle.ide.Context ctx = new oracle.ide.Context(workspace, null);
            oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry.getInstance().registerWorkspace(workspace);
            ctx.setProperty("oracle.jdeveloper.rescat2.connectionId", args.length > 2 ? args[2] : null);
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                try { ExampleConnectionPanel.show(ctx); } catch (Exception e) { throw new RuntimeException(e); }
            });
            awaitDialogs();
            break;
        }
        case "migrate": { // <old version>: the workspace, then each project, saved by that version, migrated as the host does on open
            oracle.ide.panels.TraversableContext tc = new oracle.ide.panels.TraversableContext(workspace);
            tc.put("workspace-node-instance", workspace);
            oracle.ide.migration.NodeMigrator.getNodeMigrator(oracle.ide.model.WorkspaceMigrator.MIGRATOR_NAME).migrate(new oracle.webcenter.internal.dt.migration.WebCenterWorkspaceMigrator(),
                new oracle.ide.migration.MigrationInfo[] { new oracle.ide.migration.MigrationInfo(workspace, args[2]) }, tc);
            for (oracle.ide.model.Project p : workspace.projects()) {
                oracle.ide.migration.NodeMigrator.getNodeMigrator(oracle.ide.model.ProjectMigrator.MIGRATOR_NAME).migrate(new oracle.webcenter.internal.dt.migration.WebCenterProjectMigrator(),
                    new oracle.ide.migration.MigrationInfo[] { new oracle.ide.migration.MigrationInfo(p, args[2]) }, tc);
            }
            break;
        }
        case "deployed": // <staging folder> <namespace>...: the deployer, having staged the archive, adds the workspace's mds folder as a store
            oracle.webcenter.dt.utils.MDSUtil.addDTSourceFileStore(new oracle.jdeveloper.deploy.DeployEvent(
                new oracle.jdeveloper.deploy.DeployShell(0, new oracle.ide.Context(workspace, null)),
                new oracle.jdeveloper.deploy.jar.ArchiveDeployer(new oracle.jdeveloper.deploy.DeploymentModule(new java.io.File(args[2])))),
                oracle.webcenter.dt.utils.MDSUtil.WC_DT_SRC_FILE_STORE, java.util.Arrays.copyOfRange(args, 3, args.length));
            break;
        default:
            System.err.println("unknown event: " + event);
            System.exit(2);
        }
    }

    /** Waits until the dialogs that the event opened on the event thread are closed, then ends. */
    /** The EL builder's nodes as it shows them: name[extra expression], sorted. */
    private static java.util.List<String> elNames(java.util.Set<?> properties) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : properties) {
            oracle.jdeveloper.el.Property p = (oracle.jdeveloper.el.Property) o;
            out.add(p.getName() + (p.getExtraExpression() == null ? "" : "[" + p.getExtraExpression() + "]"));
        }
        java.util.Collections.sort(out);
        return out;
    }

    private static void awaitDialogs() throws Exception {
        java.awt.EventQueue.invokeAndWait(() -> { });
        while (java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(java.awt.Window::isShowing)) {
            Thread.sleep(200);
        }
        System.exit(0);
    }
}
