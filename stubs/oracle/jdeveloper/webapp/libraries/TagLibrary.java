/* Stand-in for the IDE host: a tag library (JSP or Facelets) by URI. */
package oracle.jdeveloper.webapp.libraries;

public class TagLibrary {
    private final String uri;

    public TagLibrary(String uri) {
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }
}
