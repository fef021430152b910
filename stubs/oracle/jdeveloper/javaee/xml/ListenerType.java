/* Stand-in for the XML editors: typed view of web.xml: a listener element. */
package oracle.jdeveloper.javaee.xml;

import java.util.List;

import org.w3c.dom.Element;

public class ListenerType extends ElementView {

    public ListenerType(Element element) {
        super(element, "description", "display-name", "icon", "listener-class");
    }

    public String getListenerClass() {
        return childText("listener-class");
    }

    public void setListenerClass(String value) {
        setChildText("listener-class", value);
    }

    public List<DisplayNameType> getDisplayNameList() {
        return viewList("display-name", DisplayNameType::new);
    }

    public DisplayNameType createDisplayName() {
        return new DisplayNameType(newChild("display-name"));
    }

    public List<DescriptionType> getDescriptionList() {
        return viewList("description", DescriptionType::new);
    }

    public DescriptionType createDescription() {
        return new DescriptionType(newChild("description"));
    }
}
