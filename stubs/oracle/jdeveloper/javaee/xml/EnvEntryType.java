/* Stand-in for the XML editors: typed view of web.xml: an env-entry element. */
package oracle.jdeveloper.javaee.xml;

import java.util.List;

import org.w3c.dom.Element;

public class EnvEntryType extends ElementView {

    public EnvEntryType(Element element) {
        super(element, "description", "env-entry-name", "env-entry-type", "env-entry-value",
              "mapped-name", "injection-target", "lookup-name");
    }

    public String getEnvEntryName() {
        return childText("env-entry-name");
    }

    public void setEnvEntryName(String value) {
        setChildText("env-entry-name", value);
    }

    public String getEnvEntryType() {
        return childText("env-entry-type");
    }

    public void setEnvEntryType(String value) {
        setChildText("env-entry-type", value);
    }

    public String getEnvEntryValue() {
        return childText("env-entry-value");
    }

    public void setEnvEntryValue(String value) {
        setChildText("env-entry-value", value);
    }

    public List<DescriptionType> getDescriptionList() {
        return viewList("description", DescriptionType::new);
    }

    public DescriptionType createDescription() {
        return new DescriptionType(newChild("description"));
    }
}
