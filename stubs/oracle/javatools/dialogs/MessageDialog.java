/* Stand-in for the IDE host: message dialogs (JOptionPane); without a display they print to
   System.err instead. */
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public final class MessageDialog {
    private MessageDialog() {
    }

    public static void information(Component parent, String message, String title, String helpTopicId) {
        show(parent, message, title, JOptionPane.INFORMATION_MESSAGE, "INFORMATION");
    }

    public static void error(Component parent, String message, String title, String helpTopicId) {
        show(parent, message, title, JOptionPane.ERROR_MESSAGE, "ERROR");
    }

    static void show(Component parent, String message, String title, int type, String kind) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(kind + ": " + title + ": " + message);
            return;
        }
        JOptionPane.showMessageDialog(parent, message, title, type);
    }
}
