/* Stand-in for the XML editors: typed view of weblogic.xml, the weblogic-web-app root element. */
package oracle.jdeveloper.xmlef.war;

import java.util.List;

import org.w3c.dom.Element;

import oracle.jdeveloper.javaee.xml.ElementView;

/**
 * Wraps the weblogic-web-app root element and gives its resource-description and library-ref
 * children, listed or newly made, as typed views.
 */
public class WeblogicWebAppType extends ElementView {

    public WeblogicWebAppType(Element element) {
        super(element, "description", "weblogic-version", "security-role-assignment",
              "run-as-role-assignment", "resource-description", "resource-env-description",
              "ejb-reference-description", "service-reference-description",
              "message-destination-descriptor", "session-descriptor", "jsp-descriptor",
              "auth-filter", "container-descriptor", "charset-params", "virtual-directory-mapping",
              "url-match-map", "security-permission", "context-root", "wl-dispatch-policy",
              "servlet-descriptor", "work-manager", "managed-executor-service",
              "managed-scheduled-executor-service", "managed-thread-factory",
              "component-factory-class-name", "logging", "library-ref", "fast-swap",
              "coherence-cluster-ref");
    }

    public List<ResourceDescriptionType> getResourceDescriptionList() {
        return viewList("resource-description", ResourceDescriptionType::new);
    }

    public ResourceDescriptionType createResourceDescription() {
        return new ResourceDescriptionType(newChild("resource-description"));
    }

    public List<LibraryRefType> getLibraryRefList() {
        return viewList("library-ref", LibraryRefType::new);
    }

    public LibraryRefType createLibraryRef() {
        return new LibraryRefType(newChild("library-ref"));
    }
}
