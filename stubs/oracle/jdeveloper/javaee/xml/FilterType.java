/* Stand-in for the XML editors: typed view of web.xml: a filter element. */
package oracle.jdeveloper.javaee.xml;

import java.util.List;

import org.w3c.dom.Element;

public class FilterType extends ElementView {

    public FilterType(Element element) {
        super(element, "description", "display-name", "icon", "filter-name", "filter-class",
              "async-supported", "init-param");
    }

    public String getFilterName() {
        return childText("filter-name");
    }

    public void setFilterName(String value) {
        setChildText("filter-name", value);
    }

    public String getFilterClass() {
        return childText("filter-class");
    }

    public void setFilterClass(String value) {
        setChildText("filter-class", value);
    }

    public List<ParamValueType> getInitParamList() {
        return viewList("init-param", ParamValueType::new);
    }

    public ParamValueType createInitParam() {
        return new ParamValueType(newChild("init-param"));
    }
}
