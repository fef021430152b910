/* Stand-in for the XML editors: typed view of weblogic-application.xml: a listener element. */
package oracle.jdeveloper.xmlef.ear;

import org.w3c.dom.Element;

import oracle.jdeveloper.javaee.xml.ElementView;

public class ListenerType extends ElementView {

    public ListenerType(Element element) {
        super(element, "listener-class", "listener-uri", "run-as-principal-name");
    }

    public String getListenerClass() {
        return childText("listener-class");
    }

    public void setListenerClass(String value) {
        setChildText("listener-class", value);
    }
}
