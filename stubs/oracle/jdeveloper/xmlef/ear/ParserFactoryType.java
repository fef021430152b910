/* Stand-in for the XML editors: typed view of weblogic-application.xml: the parser-factory element. */
package oracle.jdeveloper.xmlef.ear;

import org.w3c.dom.Element;

import oracle.jdeveloper.javaee.xml.ElementView;

public class ParserFactoryType extends ElementView {

    public ParserFactoryType(Element element) {
        super(element, "saxparser-factory", "document-builder-factory", "transformer-factory",
              "xpath-factory", "schema-factory", "xml-input-factory", "xml-output-factory",
              "xml-event-factory");
    }

    public String getSaxparserFactory() {
        return childText("saxparser-factory");
    }

    public void setSaxparserFactory(String value) {
        setChildText("saxparser-factory", value);
    }

    public String getDocumentBuilderFactory() {
        return childText("document-builder-factory");
    }

    public void setDocumentBuilderFactory(String value) {
        setChildText("document-builder-factory", value);
    }

    public String getTransformerFactory() {
        return childText("transformer-factory");
    }

    public void setTransformerFactory(String value) {
        setChildText("transformer-factory", value);
    }
}
