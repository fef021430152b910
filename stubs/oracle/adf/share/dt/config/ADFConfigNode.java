/* Stand-in for the XML editors: the node of an application's adf-config.xml. */
package oracle.adf.share.dt.config;

import java.net.URL;

import javax.xml.XMLConstants;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class ADFConfigNode extends XMLSourceNode {

  public static final String ADF_CONFIG_NAMESPACE = "http://xmlns.oracle.com/adf/config";
  public static final String ADF_CONFIG_ROOT = "adf-config";

  public ADFConfigNode(URL url) {
    super(url);
  }

  /** While the file does not exist: an adf-config root element in its namespace. */
  @Override
  protected XMLDocument createEmptyDocument() {
    XMLDocument doc = new XMLDocument();
    Element root = doc.createElementNS(ADF_CONFIG_NAMESPACE, ADF_CONFIG_ROOT);
    root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", ADF_CONFIG_NAMESPACE);
    doc.appendChild(root);
    return doc;
  }
}
