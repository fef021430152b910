/* Stand-in for the XML editors: typed view of weblogic.xml: a resource-description element. */
package oracle.jdeveloper.xmlef.war;

import org.w3c.dom.Element;

import oracle.jdeveloper.javaee.xml.ElementView;

/**
 * Gets and sets its element's res-ref-name and jndi-name child texts.
 */
public class ResourceDescriptionType extends ElementView {

    public ResourceDescriptionType(Element element) {
        super(element, "res-ref-name", "jndi-name", "resource-link");
    }

    public String getResRefName() {
        return childText("res-ref-name");
    }

    public void setResRefName(String value) {
        setChildText("res-ref-name", value);
    }

    public String getJndiName() {
        return childText("jndi-name");
    }

    public void setJndiName(String value) {
        setChildText("jndi-name", value);
    }
}
