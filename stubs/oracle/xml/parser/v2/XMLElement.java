/* Stand-in for the XML parser: the DOM element, a Xerces ElementNSImpl. */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xerces.dom.ElementNSImpl;

public class XMLElement extends ElementNSImpl {

  protected XMLElement(XMLDocument owner, String namespaceURI, String qualifiedName) {
    super(owner, namespaceURI, qualifiedName);
  }

  protected XMLElement(XMLDocument owner, String namespaceURI, String qualifiedName, String localName) {
    super(owner, namespaceURI, qualifiedName, localName);
  }

  /** Writes this element and its subtree as UTF-8, without XML declaration or added indentation. */
  public void print(OutputStream out) throws IOException {
    XMLDocument.write(this, out, false);
  }
}
