/* Stand-in for the IDE host: a role the IDE runs in. */
package oracle.ide.extension;

public class Role {
    private final String id;

    public Role(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
