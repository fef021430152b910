/* Stand-in for the XML editors: typed view of web.xml: a mime-mapping element. */
package oracle.jdeveloper.javaee.xml;

import org.w3c.dom.Element;

public class MimeMappingType extends ElementView {

    public MimeMappingType(Element element) {
        super(element, "extension", "mime-type");
    }

    public String getExtension() {
        return childText("extension");
    }

    public void setExtension(String value) {
        setChildText("extension", value);
    }

    public void setMimeType(String value) {
        setChildText("mime-type", value);
    }
}
