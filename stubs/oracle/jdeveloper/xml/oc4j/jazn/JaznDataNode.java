/* Stand-in for the IDE's security wizard: JaznDataNode, the node of W/src/META-INF/jazn-data.xml.
 * The policy store (oracle.security.jps.service.policystore.PolicyStore) reads and writes that file on
 * every call, so the node keeps no copy of its own: save() has nothing to write and revert() nothing to drop. */
package oracle.jdeveloper.xml.oc4j.jazn;

import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.ApplicationContent;

public class JaznDataNode extends Node {
  public JaznDataNode(URL url) {
    super(url);
  }

  /**
   * The node of the workspace's jazn-data.xml (one per URL, through NodeFactory). The callers pass
   * create false, so a missing file is not written here; the last flag is not used either.
   */
  public static JaznDataNode findOrCreateIn(Workspace workspace, String namespace, boolean create,
                                            boolean addToProject) throws Exception {
    return (JaznDataNode)NodeFactory.findOrCreate(
      URLFactory.newURL(ApplicationContent.getInstance(workspace).getApplicationMetaInfURL(), "jazn-data.xml"));
  }

  /** The store's changes are already on disk; there is nothing to reload. */
  public void revert() {
  }
}
