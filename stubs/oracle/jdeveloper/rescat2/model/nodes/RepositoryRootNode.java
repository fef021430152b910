/* Stand-in for the resource catalog: the navigator node of one connection (its name and connection type). */
package oracle.jdeveloper.rescat2.model.nodes;

import oracle.adf.share.connection.ConnectionType;
import oracle.ide.model.Node;

public class RepositoryRootNode extends Node {
    private final String mConnectionId;
    private final ConnectionType mConnectionType;

    public RepositoryRootNode(String connectionId, ConnectionType connectionType) {
        mConnectionId = connectionId;
        mConnectionType = connectionType;
    }

    /** The connection's name in its connection context. */
    public String getConnectionId() {
        return mConnectionId;
    }

    public ConnectionType getConnectionType() {
        return mConnectionType;
    }
}
