/* Stand-in for the XML editors: the base of the XML models. */
package oracle.bali.xml.model;

import org.w3c.dom.Document;

public abstract class AbstractModel {

  public abstract Document getDocument();
}
