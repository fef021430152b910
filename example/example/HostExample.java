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
        default:
            System.err.println("unknown event: " + event);
            System.exit(2);
        }
    }
}
