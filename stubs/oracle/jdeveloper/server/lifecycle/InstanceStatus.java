/* Stand-in for the application server: the run state of a server instance. */
package oracle.jdeveloper.server.lifecycle;

public enum InstanceStatus {
    STARTED
}
