/*
 * Stand-in for the XML editors (JSF configuration): a view of faces-config.xml over the live document of its
 * node. Changes are made in a transaction; committing it saves the file.
 */
package oracle.jdeveloper.faces.model;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.lifecycle.LifeCycle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FacesConfig {

  private final XMLSourceNode mNode;

  public FacesConfig(XMLSourceNode node, Project project) {
    mNode = node;
  }

  private XmlModel model() {
    return XMLSourceNode.getXmlContext(new Context(mNode)).getModel();
  }

  /** The lifecycle elements under the root, in document order. */
  public List<LifeCycle> getLifeCycles() {
    List<LifeCycle> result = new ArrayList<LifeCycle>();
    Element root = model().getDocument().getDocumentElement();
    if (root == null) {
      return result;
    }
    for (Node c = root.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element && "lifecycle".equals(localName(c))) {
        result.add(new LifeCycle((Element) c));
      }
    }
    return result;
  }

  public void startTransaction(String name) {
    model().startTransaction(name);
  }

  /** Commits and saves faces-config.xml. */
  public void commitTransaction() {
    model().commitTransaction();
    try {
      mNode.save();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void rollbackTransaction() {
    model().rollbackTransaction();
  }

  static String localName(Node n) {
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }
}
