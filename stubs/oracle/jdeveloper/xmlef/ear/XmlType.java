/* Stand-in for the XML editors: typed view of weblogic-application.xml: the xml element. */
package oracle.jdeveloper.xmlef.ear;

import org.w3c.dom.Element;

import oracle.jdeveloper.javaee.xml.ElementView;

public class XmlType extends ElementView {

    public XmlType(Element element) {
        super(element, "parser-factory", "entity-mapping");
    }

    /** The parser-factory element, or null. */
    public ParserFactoryType getParserFactory() {
        Element e = firstChild("parser-factory");
        return e == null ? null : new ParserFactoryType(e);
    }

    public ParserFactoryType createParserFactory() {
        return new ParserFactoryType(newChild("parser-factory"));
    }

    /** Puts the parser-factory element in its place, replacing any; null removes it. */
    public void setParserFactory(ParserFactoryType value) {
        putChild("parser-factory", value == null ? null : value.getElement());
    }
}
