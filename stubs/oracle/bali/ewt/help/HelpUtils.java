/* Stand-in for the IDE host: attaches a help topic id to a component. */
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

public final class HelpUtils {
    public static final String HELP_ID_PROPERTY = "helpID";

    private HelpUtils() {
    }

    public static void setHelpID(Component c, String helpID) {
        if (c instanceof JComponent)
            ((JComponent) c).putClientProperty(HELP_ID_PROPERTY, helpID);
    }
}
