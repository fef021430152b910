/* Stand-in for the XML editors: typed view of web.xml: a display-name element. */
package oracle.jdeveloper.javaee.xml;

import org.w3c.dom.Element;

public class DisplayNameType extends ElementView {

    public DisplayNameType(Element element) {
        super(element);
    }

    public void setValue(String value) {
        getElement().setTextContent(value);
    }
}
