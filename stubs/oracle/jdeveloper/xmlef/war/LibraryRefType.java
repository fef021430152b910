/* Stand-in for the XML editors: typed view of weblogic.xml: a library-ref element, the same element
   as weblogic-application.xml's. */
package oracle.jdeveloper.xmlef.war;

import org.w3c.dom.Element;

public class LibraryRefType extends oracle.jdeveloper.xmlef.ear.LibraryRefType {

    public LibraryRefType(Element element) {
        super(element);
    }
}
