/* Stand-in for the IDE host: DefaultElement, a plain element with labels and tooltip. */
package oracle.ide.model;

public class DefaultElement implements Element, Displayable {
    public DefaultElement() {
    }

    public String getShortLabel() {
        return toString();
    }

    public String getLongLabel() {
        return getShortLabel();
    }

    public String getToolTipText() {
        return getLongLabel();
    }
}
