/* Stand-in for the XML editors: typed view of web.xml: a context-param or init-param element. */
package oracle.jdeveloper.javaee.xml;

import org.w3c.dom.Element;

public class ParamValueType extends ElementView {

    public ParamValueType(Element element) {
        super(element, "description", "param-name", "param-value");
    }

    public String getParamName() {
        return childText("param-name");
    }

    public void setParamName(String value) {
        setChildText("param-name", value);
    }

    public String getParamValue() {
        return childText("param-value");
    }

    public void setParamValue(String value) {
        setChildText("param-value", value);
    }
}
