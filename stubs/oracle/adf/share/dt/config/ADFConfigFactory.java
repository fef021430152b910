/*
 * Stand-in for the XML editors: finds or creates a workspace's adf-config.xml, at
 * ApplicationContent.getMetaInfURL() (W/.adf/META-INF/adf-config.xml).
 */
package oracle.adf.share.dt.config;

import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.ApplicationContent;

public final class ADFConfigFactory {

  private ADFConfigFactory() {
  }

  /** The workspace's adf-config.xml node, or null when the file does not exist. */
  public static ADFConfigNode findADFConfigXml(Workspace workspace) throws Exception {
    URL url = getADFConfigURL(workspace);
    if (!URLFileSystem.exists(url)) {
      return null;
    }
    Node node = NodeFactory.findOrCreate(url);
    return (node instanceof ADFConfigNode) ? (ADFConfigNode) node : null;
  }

  /**
   * Creates the workspace's adf-config.xml (root adf-config in its namespace) and saves it, with its
   * folders; an existing file is kept as it is. Returns its node.
   */
  public static ADFConfigNode createADFConfigXml(Workspace workspace) throws Exception {
    URL url = getADFConfigURL(workspace);
    ADFConfigNode node = (ADFConfigNode) NodeFactory.findOrCreate(url);
    if (!URLFileSystem.exists(url)) {
      node.save();
    }
    return node;
  }

  private static URL getADFConfigURL(Workspace workspace) {
    URL metaInf = ApplicationContent.getInstance(workspace).getMetaInfURL();
    return URLFactory.newURL(metaInf, "adf-config.xml");
  }
}
