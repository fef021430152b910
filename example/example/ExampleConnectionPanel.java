/* The example: a connection dialog of another extension, built on BaseConnectionTestPanel. Its one
   field of its own is the database host; Test asks whether the host answers (an unknown host
   fails with an exception, a host that does not answer within a second returns false). OK saves
   a database connection under the name given, where the panel says. */
package example;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.net.InetAddress;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.webcenter.dt.connection.BaseConnectionTestPanel;
import oracle.webcenter.dt.utils.CommonConnectionUtils;

/**
 * Connection dialog whose only field of its own is the database host; the name field, edit mode
 * and where to save come from BaseConnectionTestPanel.
 */
public class ExampleConnectionPanel extends BaseConnectionTestPanel {
    private final JTextField mHost = new JTextField("localhost", 20);

    public ExampleConnectionPanel(Context ideContext, JEWTDialog dialog) {
        // Edit mode is taken from the context before the panel is built, because the superclass
        // constructor needs it.
        super(CommonConnectionUtils.isEditMode(ideContext), ideContext, dialog);
        // The saved host is shown only when the edited connection is a DatabaseProvider; otherwise
        // the field keeps "localhost". A connection without a "host" property shows an empty
        // field.
        if (getConnection() instanceof DatabaseProvider) {
            mHost.setText(((DatabaseProvider) getConnection()).getProperties().getProperty("host", ""));
        }
        // The label and the field go one row past nextAvailableRow. The label sits in column 0 and
        // the field spans columns 1 and 2.
        add(new JLabel("Host:"), new GridBagConstraints(0, nextAvailableRow + 1, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, LABEL_INSETS, 0, 0));
        add(mHost, new GridBagConstraints(1, nextAvailableRow + 1, 2, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, FIELD_INSETS, 0, 0));
    }

    public Component getInitialFocusComponent() {
        return getConnectionNameField();
    }

    public boolean testConnection() throws Exception {
        // The host is trimmed, and the check waits at most 1000 ms. An unknown host throws instead
        // of returning false.
        return InetAddress.getByName(mHost.getText().trim()).isReachable(1000);
    }

    /**
     * This never throws PropertyChangeVetoException, so every change is accepted.
     */
    public void vetoableChange(java.beans.PropertyChangeEvent e) {
    }

    /** Shows the dialog for the context; on OK creates (or in edit mode updates) the connection. */
    public static void show(Context ideContext) throws Exception {
        JEWTDialog dialog = new JEWTDialog(null, "Example Connection", JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
        ExampleConnectionPanel panel = new ExampleConnectionPanel(ideContext, dialog);
        dialog.setContent(panel);
        dialog.setInitialFocus(panel.getInitialFocusComponent());
        boolean ok = dialog.runDialog();
        dialog.dispose();
        // The name is read after dispose(); the text field keeps its value.
        String name = panel.getConnectionNameFieldValue();
        // Cancel saves nothing. The name is validated only when creating; in edit mode it is kept
        // as it is.
        if (!ok || (!panel.mIsEditMode && !CommonConnectionUtils.validateConnectionName(
                name, CommonConnectionUtils.getConnectionContext(panel.isApplicationSelected()), panel))) {
            return;
        }
        // Only the trimmed host is stored in the connection's properties.
        Properties props = new Properties();
        props.setProperty("host", panel.mHost.getText().trim());
        // Edit mode updates the connection through the IDE context. Create mode saves it where the
        // panel's choice points: the application or the resource palette.
        boolean saved = panel.mIsEditMode ?
            CommonConnectionUtils.updateConnection(name, new DatabaseProvider(props), ideContext) :
            CommonConnectionUtils.createConnection(name, new DatabaseProvider(props), panel.isApplicationSelected());
        System.out.println("connection " + name + " saved: " + saved + " (in the " +
                           (panel.isApplicationSelected() ? "application" : "resource palette") + ")");
    }
}
