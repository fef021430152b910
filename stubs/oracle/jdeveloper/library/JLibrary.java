/* Stand-in for the IDE host: JLibrary, a library a project uses. */
package oracle.jdeveloper.library;

public interface JLibrary {
    String getName();
}
