/* Stand-in for the XML editors: a change of an XML model, with the nodes it touched. */
package oracle.bali.xml.model;

import java.util.EventObject;

import oracle.bali.xml.dom.NodeChangeDetails;

public class XmlModelEvent extends EventObject {

  private final NodeChangeDetails mDetails;

  public XmlModelEvent(AbstractModel source, NodeChangeDetails details) {
    super(source);
    mDetails = details;
  }

  public NodeChangeDetails getNodeChangeDetails() {
    return mDetails;
  }
}
