/*
 * Stand-in for the XML editors: the IDE node of an XML file. Its XmlContext (one per node) holds the
 * live, namespace-aware document parsed from the node's URL; save() writes it back.
 * Subclasses may override createEmptyDocument() (the document used while the file does not exist)
 * and createXmlModel(XmlContext) (the model class).
 */
package oracle.bali.xml.addin;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.xml.parser.v2.XMLDocument;

public class XMLSourceNode extends Node {

  /** Contexts of nodes that are not XMLSourceNodes (e.g. JSP pages), by node. */
  private static final Map<Node, XmlContext> sOtherContexts = new HashMap<Node, XmlContext>();

  private XmlContext mXmlContext;

  public XMLSourceNode(URL url) {
    super(url);
  }

  /**
   * The XmlContext of the context's node (made on first call, then the same one), a JDevXmlContext
   * that carries the context's project. Null when the context has no node.
   */
  public static XmlContext getXmlContext(Context context) {
    Node node = context.getNode();
    if (node == null) {
      return null;
    }
    Project project = context.getProject();
    XmlContext xmlContext;
    synchronized (XMLSourceNode.class) {
      xmlContext = (node instanceof XMLSourceNode) ? ((XMLSourceNode) node).mXmlContext : sOtherContexts.get(node);
      if (xmlContext != null) {
        if (project != null && xmlContext instanceof JDevXmlContext && ((JDevXmlContext) xmlContext).getProject() == null) {
          ((JDevXmlContext) xmlContext).setProject(project);
        }
        return xmlContext;
      }
      if (node instanceof XMLSourceNode) {
        final XMLSourceNode sourceNode = (XMLSourceNode) node;
        xmlContext = new JDevXmlContext(node, project, ctx -> {
          XmlModel model = sourceNode.createXmlModel(ctx);
          model.setEmptyDocumentSupplier(sourceNode::createEmptyDocument);
          return model;
        });
        sourceNode.mXmlContext = xmlContext;
      } else {
        xmlContext = new JDevXmlContext(node, project, XmlModel::new);
        sOtherContexts.put(node, xmlContext);
      }
    }
    xmlContext.runSetupHooks();
    return xmlContext;
  }

  /** Writes the document of this node to its URL, pretty-printed, creating parent folders. */
  public void save() throws IOException {
    getXmlContext(new Context(this)).getModel().save();
  }

  /** The document used while the file does not exist; this one has no root element. */
  protected XMLDocument createEmptyDocument() {
    return new XMLDocument();
  }

  /** The model of this node's XmlContext. */
  protected XmlModel createXmlModel(XmlContext context) {
    return new XmlModel(context);
  }
}
