/* Stand-in for the XML parser: the DOM document, a Xerces DocumentImpl whose elements are XMLElement. */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLDocument extends DocumentImpl {

  public XMLDocument() {
    super();
  }

  @Override
  public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
    return new XMLElement(this, namespaceURI, qualifiedName);
  }

  /** Xerces' DOM parser creates the elements of a parsed document through this form. */
  @Override
  public Element createElementNS(String namespaceURI, String qualifiedName, String localName) throws DOMException {
    return new XMLElement(this, namespaceURI, qualifiedName, localName);
  }

  /** Turns on DOM mutation events (DOMNodeInserted and the like) for listeners of this document. */
  public void setMutationEventsEnabled(boolean enabled) {
    mutationEvents = enabled;
  }

  /** Writes the whole document, indented, with its XML declaration. */
  public void print(OutputStream out) throws IOException {
    write(this, out, true);
  }

  /**
   * Parses a stream, namespace-aware, into an XMLDocument whose elements are XMLElement.
   * @param systemId base for relative references, may be null
   */
  public static XMLDocument parse(InputStream in, String systemId) throws IOException, SAXException {
    DOMParser parser = new DOMParser();
    parser.setFeature("http://xml.org/sax/features/namespaces", true);
    parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    parser.setProperty("http://apache.org/xml/properties/dom/document-class-name", XMLDocument.class.getName());
    InputSource source = new InputSource(in);
    source.setSystemId(systemId);
    parser.parse(source);
    return (XMLDocument) parser.getDocument();
  }

  /**
   * Serializes a document or an element as UTF-8. Pretty printing works on a copy from which the
   * whitespace-only text between elements is taken out, so the live tree is left as it is.
   */
  static void write(Node node, OutputStream out, boolean pretty) throws IOException {
    Node target = node;
    if (pretty) {
      target = node.cloneNode(true);
      stripIndentation(target);
    }
    DocumentImpl owner = (DocumentImpl) (node instanceof DocumentImpl ? node : node.getOwnerDocument());
    DOMImplementationLS ls = (DOMImplementationLS) owner.getImplementation();
    LSSerializer serializer = ls.createLSSerializer();
    serializer.getDomConfig().setParameter("format-pretty-print", pretty);
    serializer.getDomConfig().setParameter("xml-declaration", node.getNodeType() == Node.DOCUMENT_NODE);
    LSOutput output = ls.createLSOutput();
    output.setByteStream(out);
    output.setEncoding("UTF-8");
    try {
      serializer.write(target, output);
    } catch (RuntimeException e) {
      throw new IOException("Cannot write XML: " + e.getMessage(), e);
    }
    out.flush();
  }

  private static void stripIndentation(Node parent) {
    boolean hasElement = false;
    for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNodeType() == Node.ELEMENT_NODE) {
        hasElement = true;
        break;
      }
    }
    Node child = parent.getFirstChild();
    while (child != null) {
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE && hasElement && child.getNodeValue().trim().isEmpty()) {
        parent.removeChild(child);
      } else {
        stripIndentation(child);
      }
      child = next;
    }
  }
}
