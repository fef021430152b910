/* Stand-in for the IDE's security wizard: JaznDataNode, the node of W/src/META-INF/jazn-data.xml.
 * The policy store (oracle.security.jps.service.policystore.PolicyStore) reads and writes that file on
 * every call, so the node keeps no copy of its own: save() has nothing to write and revert() nothing to drop. */
package oracle.jdeveloper.xml.oc4j.jazn;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
   * The node of the workspace's jazn-data.xml (one per URL, through NodeFactory). With create true a
   * missing file is written as an empty store whose root is in the given namespace; the last flag
   * (adding the file to a project) is not used.
   */
  public static JaznDataNode findOrCreateIn(Workspace workspace, String namespace, boolean create,
                                            boolean addToProject) throws Exception {
    URL url = URLFactory.newURL(ApplicationContent.getInstance(workspace).getApplicationMetaInfURL(),
                                "jazn-data.xml");
    File file = new File(url.toURI());
    if (create && !file.exists()) {
      file.getParentFile().mkdirs();
      String ns = namespace == null ? "" : " xmlns=\"" + namespace + "\"";
      Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jazn-data" + ns + "/>\n")
                  .getBytes(StandardCharsets.UTF_8));
    }
    Node node = NodeFactory.findOrCreate(url);
    return node instanceof JaznDataNode ? (JaznDataNode)node : new JaznDataNode(url);
  }

  /** The store's changes are already on disk; there is nothing to reload. */
  public void revert() {
  }
}
