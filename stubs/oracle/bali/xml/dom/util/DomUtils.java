/* Stand-in for the XML editors: DOM helpers. */
package oracle.bali.xml.dom.util;

import javax.xml.XMLConstants;

import org.w3c.dom.Element;

public final class DomUtils {

  private DomUtils() {
  }

  /** Declares prefix (the default namespace for a null or empty prefix) as namespace on element. */
  public static void addXmlns(Element element, String prefix, String namespace) {
    String name = (prefix == null || prefix.isEmpty()) ? "xmlns" : "xmlns:" + prefix;
    element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, name, namespace);
  }
}
