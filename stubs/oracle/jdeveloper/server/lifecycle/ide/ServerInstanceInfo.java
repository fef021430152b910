/* Stand-in for the application server: a running server instance and its controller. */
package oracle.jdeveloper.server.lifecycle.ide;

import oracle.jdeveloper.server.lifecycle.InstanceStatus;

public class ServerInstanceInfo {
    private final Controller controller = new Controller();

    public Controller getController() {
        return controller;
    }

    /** Controls a running instance; its status is STARTED while the instance runs. */
    public static class Controller {
        public InstanceStatus getCurrentStatus() {
            return InstanceStatus.STARTED;
        }
    }
}
