/* Stand-in for the resource catalog: the navigator node of a connection type (e.g. the database connections folder). */
package oracle.jdeveloper.rescat2.model.nodes;

import oracle.adf.share.connection.ConnectionType;
import oracle.ide.model.Node;

public class ConnectionTypeNode extends Node {
    public ConnectionTypeNode(ConnectionType connectionType) {
    }
}
