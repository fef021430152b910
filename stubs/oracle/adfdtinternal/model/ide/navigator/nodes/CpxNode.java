/* Stand-in for the XML editors (data binding): the node of a .cpx data binding file. */
package oracle.adfdtinternal.model.ide.navigator.nodes;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;

public class CpxNode extends XMLSourceNode {

  public CpxNode(URL url) {
    super(url);
  }

  /** The model of a .cpx file tells the CPX event handlers of the nodes added to it. */
  @Override
  protected XmlModel createXmlModel(XmlContext context) {
    return new ApplicationXmlModel(context);
  }
}
