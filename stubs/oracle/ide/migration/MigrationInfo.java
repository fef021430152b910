/* Stand-in for the IDE host: a node to migrate and the version of the extension it was saved with. */
package oracle.ide.migration;

import oracle.ide.model.Node;

public class MigrationInfo {
    private final Node node;
    private final String version;

    public MigrationInfo(Node node, String version) {
        this.node = node;
        this.version = version;
    }

    public Node getNode() {
        return node;
    }

    public String getVersion() {
        return version;
    }
}
