/* Stand-in for the IDE host: a dialog that reports an exception (JOptionPane); without a display
   it prints to System.err instead. */
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public final class ExceptionDialog {
    private ExceptionDialog() {
    }

    public static void showExceptionDialog(Component parent, Throwable t, String title,
                                           String description, String helpTopicId) {
        String detail = t == null ? "" : String.valueOf(t.getLocalizedMessage());
        String message = description == null ? detail : description + "\n" + detail;
        MessageDialog.show(parent, message, title, JOptionPane.ERROR_MESSAGE, "EXCEPTION");
        if (t != null && GraphicsEnvironment.isHeadless())
            t.printStackTrace();
    }
}
