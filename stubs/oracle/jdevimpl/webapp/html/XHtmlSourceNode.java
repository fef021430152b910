/* Stand-in for the XML editors: the node of an XHTML (facelets) page. */
package oracle.jdevimpl.webapp.html;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public class XHtmlSourceNode extends XMLSourceNode {

  public XHtmlSourceNode(URL url) {
    super(url);
  }
}
