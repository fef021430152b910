/* Stand-in for the XML editors: typed view of web.xml: a servlet element. */
package oracle.jdeveloper.javaee.xml;

import java.util.List;

import org.w3c.dom.Element;

public class ServletType extends ElementView {

    public ServletType(Element element) {
        super(element, "description", "display-name", "icon", "servlet-name", "servlet-class",
              "jsp-file", "init-param", "load-on-startup", "enabled", "async-supported", "run-as",
              "security-role-ref", "multipart-config");
    }

    public String getServletName() {
        return childText("servlet-name");
    }

    public void setServletName(String value) {
        setChildText("servlet-name", value);
    }

    public String getServletClass() {
        return childText("servlet-class");
    }

    public void setServletClass(String value) {
        setChildText("servlet-class", value);
    }

    public String getLoadOnStartup() {
        return childText("load-on-startup");
    }

    public void setLoadOnStartup(String value) {
        setChildText("load-on-startup", value);
    }

    public List<ParamValueType> getInitParamList() {
        return viewList("init-param", ParamValueType::new);
    }

    public ParamValueType createInitParam() {
        return new ParamValueType(newChild("init-param"));
    }
}
