/* Stand-in for the XML editors: typed view of web.xml: a resource-ref element. */
package oracle.jdeveloper.javaee.xml;

import org.w3c.dom.Element;

public class ResourceRefType extends ElementView {

    public ResourceRefType(Element element) {
        super(element, "description", "res-ref-name", "res-type", "res-auth", "res-sharing-scope",
              "mapped-name", "injection-target", "lookup-name");
    }

    public String getResRefName() {
        return childText("res-ref-name");
    }

    public void setResRefName(String value) {
        setChildText("res-ref-name", value);
    }

    public void setResType(String value) {
        setChildText("res-type", value);
    }

    public void setResAuth(String value) {
        setChildText("res-auth", value);
    }
}
