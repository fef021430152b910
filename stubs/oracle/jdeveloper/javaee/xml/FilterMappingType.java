/* Stand-in for the XML editors: typed view of web.xml: a filter-mapping element. */
package oracle.jdeveloper.javaee.xml;

import java.util.List;

import org.w3c.dom.Element;

public class FilterMappingType extends ElementView {

    public FilterMappingType(Element element) {
        super(element, "filter-name", "url-pattern", "servlet-name", "dispatcher");
    }

    public String getFilterName() {
        return childText("filter-name");
    }

    public void setFilterName(String value) {
        setChildText("filter-name", value);
    }

    public List<String> getUrlPatternList() {
        return textList("url-pattern");
    }

    public List<String> getServletNameList() {
        return textList("servlet-name");
    }

    public List<String> getDispatcherList() {
        return textList("dispatcher");
    }
}
