/* Stand-in for the XML editors: typed view of web.xml: a servlet-mapping element. */
package oracle.jdeveloper.javaee.xml;

import java.util.List;

import org.w3c.dom.Element;

public class ServletMappingType extends ElementView {

    public ServletMappingType(Element element) {
        super(element, "servlet-name", "url-pattern");
    }

    public String getServletName() {
        return childText("servlet-name");
    }

    public void setServletName(String value) {
        setChildText("servlet-name", value);
    }

    public List<String> getUrlPatternList() {
        return textList("url-pattern");
    }
}
