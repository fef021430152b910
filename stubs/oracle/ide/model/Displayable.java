/* Stand-in for the IDE host: Displayable, an object with labels for the IDE's views. */
package oracle.ide.model;

public interface Displayable {
    String getShortLabel();

    String getLongLabel();
}
