/* Stand-in for the IDE host: makes a JEWTDialog around a single page, with the header set for it. */
package oracle.ide.dialogs;

import java.awt.Component;

import javax.swing.JComponent;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;

public final class OnePageWizardDialogFactory {
    private static final String HEADER_PROPERTY = "onePageWizardDialogHeader";

    private OnePageWizardDialogFactory() {
    }

    public static void setDialogHeader(JComponent page, DialogHeader header) {
        page.putClientProperty(HEADER_PROPERTY, header);
    }

    public static JEWTDialog createJEWTDialog(Component page, Component initialFocus, String title,
                                              int buttonMask) {
        JEWTDialog dialog = new JEWTDialog(null, title, buttonMask);
        if (page instanceof JComponent) {
            Object header = ((JComponent) page).getClientProperty(HEADER_PROPERTY);
            if (header instanceof DialogHeader)
                dialog.setDialogHeader((DialogHeader) header);
        }
        dialog.setContent(page);
        dialog.setInitialFocus(initialFocus);
        dialog.setResizable(true);
        return dialog;
    }
}
