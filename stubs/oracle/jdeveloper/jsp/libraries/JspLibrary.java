/* Stand-in for the IDE host: a JSP tag library known to the IDE (its name and URI). */
package oracle.jdeveloper.jsp.libraries;

public class JspLibrary {
    private final String name;
    private final String uri;

    public JspLibrary(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public String getURI() {
        return uri;
    }
}
