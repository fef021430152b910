/* Stand-in for the XML editors: typed view of weblogic.xml: a library-ref element. */
package oracle.jdeveloper.xmlef.war;

import org.w3c.dom.Element;

import oracle.jdeveloper.javaee.xml.ElementView;

public class LibraryRefType extends ElementView {

    public LibraryRefType(Element element) {
        super(element, "library-name", "specification-version", "implementation-version",
              "exact-match", "context-root");
    }

    public String getLibraryName() {
        return childText("library-name");
    }

    public void setLibraryName(String value) {
        setChildText("library-name", value);
    }

    public String getSpecificationVersion() {
        return childText("specification-version");
    }

    public void setSpecificationVersion(String value) {
        setChildText("specification-version", value);
    }

    public void unsetSpecificationVersion() {
        removeChildren("specification-version");
    }

    public String getImplementationVersion() {
        return childText("implementation-version");
    }

    public void setImplementationVersion(String value) {
        setChildText("implementation-version", value);
    }

    public void unsetImplementationVersion() {
        removeChildren("implementation-version");
    }
}
