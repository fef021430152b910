/* Stand-in for the IDE host: the IDE's active role, from the system property ide.role (default "default"). */
package oracle.ide.extension;

public class RoleManager {
    public Role getActiveRole() {
        return new Role(System.getProperty("ide.role", "default"));
    }
}
