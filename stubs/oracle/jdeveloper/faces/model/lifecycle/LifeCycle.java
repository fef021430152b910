/* Stand-in for the XML editors (JSF configuration): a lifecycle element of faces-config.xml. */
package oracle.jdeveloper.faces.model.lifecycle;

import java.util.List;

import oracle.jdeveloper.javaee.xml.ElementView;

import org.w3c.dom.Element;

public class LifeCycle extends ElementView {

  public LifeCycle(Element element) {
    super(element, "phase-listener");
  }

  /** The class names of the phase-listener children, as a live list: remove detaches the element. */
  public List<String> getPhaseListeners() {
    return textList("phase-listener");
  }
}
