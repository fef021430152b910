/* Stand-in for the XML editors: typed view of weblogic-application.xml, the weblogic-application root element. */
package oracle.jdeveloper.xmlef.ear;

import java.util.List;

import org.w3c.dom.Element;

import oracle.jdeveloper.javaee.xml.ElementView;

public class WeblogicApplicationType extends ElementView {

    public WeblogicApplicationType(Element element) {
        super(element, "ejb", "xml", "jdbc-connection-pool", "security", "application-param",
              "classloader-structure", "listener", "singleton-service", "startup", "shutdown",
              "module", "library-ref", "fair-share-request", "response-time-request",
              "context-request", "max-threads-constraint", "min-threads-constraint", "capacity",
              "work-manager", "managed-executor-service", "managed-scheduled-executor-service",
              "managed-thread-factory", "component-factory-class-name",
              "application-admin-mode-trigger", "session-descriptor",
              "library-context-root-override", "prefer-application-packages",
              "prefer-application-resources", "fast-swap", "coherence-cluster-ref");
    }

    public List<LibraryRefType> getLibraryRefList() {
        return viewList("library-ref", LibraryRefType::new);
    }

    public LibraryRefType createLibraryRef() {
        return new LibraryRefType(newChild("library-ref"));
    }

    public List<ListenerType> getListenerList() {
        return viewList("listener", ListenerType::new);
    }

    public ListenerType createListener() {
        return new ListenerType(newChild("listener"));
    }

    /** The xml element, or null. */
    public XmlType getXml() {
        Element e = firstChild("xml");
        return e == null ? null : new XmlType(e);
    }

    public XmlType createXml() {
        return new XmlType(newChild("xml"));
    }

    /** Puts the xml element in its place, replacing any; null removes it. */
    public void setXml(XmlType value) {
        putChild("xml", value == null ? null : value.getElement());
    }
}
