/* Stand-in for the XML editors (JSF configuration): a lifecycle element of faces-config.xml. */
package oracle.jdeveloper.faces.model.lifecycle;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LifeCycle {

  private static final String PHASE_LISTENER = "phase-listener";

  private final Element mElement;

  public LifeCycle(Element element) {
    mElement = element;
  }

  /**
   * The class names of the phase-listener children, as a live list: remove detaches the element,
   * add appends a new one after the others.
   */
  public List<String> getPhaseListeners() {
    return new AbstractList<String>() {
      @Override
      public String get(int index) {
        return elements().get(index).getTextContent().trim();
      }

      @Override
      public int size() {
        return elements().size();
      }

      @Override
      public String remove(int index) {
        Element e = elements().get(index);
        String value = e.getTextContent().trim();
        mElement.removeChild(e);
        return value;
      }

      @Override
      public void add(int index, String className) {
        List<Element> current = elements();
        Element e = mElement.getOwnerDocument().createElementNS(mElement.getNamespaceURI(), qualified(PHASE_LISTENER));
        e.setTextContent(className);
        Node before = index < current.size() ? current.get(index) : null;
        if (before == null && !current.isEmpty()) {
          before = current.get(current.size() - 1).getNextSibling();
        }
        mElement.insertBefore(e, before);
        modCount++;
      }
    };
  }

  private String qualified(String localName) {
    String prefix = mElement.getPrefix();
    return (prefix == null || prefix.isEmpty()) ? localName : prefix + ":" + localName;
  }

  private List<Element> elements() {
    List<Element> result = new ArrayList<Element>();
    for (Node c = mElement.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element) {
        String name = c.getLocalName() != null ? c.getLocalName() : c.getNodeName();
        if (PHASE_LISTENER.equals(name)) {
          result.add((Element) c);
        }
      }
    }
    return result;
  }
}
