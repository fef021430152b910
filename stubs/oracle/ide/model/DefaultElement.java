/* Stand-in for the IDE host: DefaultElement, a plain element with labels, tooltip and icon. */
package oracle.ide.model;

import javax.swing.Icon;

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

    public Icon getIcon() {
        return null;
    }
}
