/* Stand-in for the XML parser: creates detached elements owned by a document of the factory. */
package oracle.xml.parser.v2;

public class NodeFactory {

  private final XMLDocument mDocument = new XMLDocument();

  public NodeFactory() {
  }

  /**
   * @param localName the element's local name
   * @param prefix its prefix, or null for none
   * @param namespaceURI its namespace, or null
   */
  public XMLElement createElementNS(String localName, String prefix, String namespaceURI) {
    String qualifiedName = (prefix == null || prefix.isEmpty()) ? localName : prefix + ":" + localName;
    return (XMLElement) mDocument.createElementNS(namespaceURI, qualifiedName);
  }
}
