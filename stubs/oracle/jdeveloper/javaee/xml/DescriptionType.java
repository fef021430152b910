/* Stand-in for the XML editors: typed view of web.xml: a description element. */
package oracle.jdeveloper.javaee.xml;

import org.w3c.dom.Element;

public class DescriptionType extends ElementView {

    public DescriptionType(Element element) {
        super(element);
    }

    public void setValue(String value) {
        getElement().setTextContent(value);
    }
}
