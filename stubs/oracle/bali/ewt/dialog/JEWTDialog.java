/* Stand-in for the IDE host: a modal dialog with OK and Cancel buttons. runDialog() shows it and
   returns true when it was closed by OK. Before a button or the window frame closes it, the dialog
   fires a vetoable "dialogClosing" change (new value: whether OK closes it); a listener may veto it.
   The first close decides the result; later closeDialog calls are ignored until the next run. */
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class JEWTDialog extends JDialog {
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;
    public static final String PROPERTY_DIALOG_CLOSING = "dialogClosing";

    private final JButton mOK = new JButton("OK");
    private final JButton mCancel = new JButton("Cancel");
    private final VetoableChangeSupport mVeto = new VetoableChangeSupport(this);
    private Component mInitialFocus;
    private boolean mResult;
    private boolean mClosed;

    public JEWTDialog(Window parent, String title, int buttonMask) {
        super(parent, title, ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        mOK.setName("OK");
        mCancel.setName("Cancel");
        if ((buttonMask & BUTTON_OK) != 0)
            buttons.add(mOK);
        if ((buttonMask & BUTTON_CANCEL) != 0)
            buttons.add(mCancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(mOK);
        mOK.addActionListener(e -> requestClose(true));
        mCancel.addActionListener(e -> requestClose(false));
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                requestClose(false);
            }

            @Override
            public void windowOpened(WindowEvent e) {
                if (mInitialFocus != null)
                    mInitialFocus.requestFocusInWindow();
            }
        });
    }

    /** The callers set the header and the content once, right after making the dialog. */
    public void setDialogHeader(DialogHeader header) {
        getContentPane().add(header, BorderLayout.NORTH);
    }

    public void setContent(Component content) {
        getContentPane().add(content, BorderLayout.CENTER);
    }

    public void setInitialFocus(Component c) {
        mInitialFocus = c;
    }

    /** "&" marks the mnemonic, as in the host's resource strings. */
    public void setOKButtonText(String text) {
        oracle.ide.util.ResourceUtils.resButton(mOK, text);
    }

    public void setCancelButtonText(String text) {
        oracle.ide.util.ResourceUtils.resButton(mCancel, text);
    }

    /** Shows the dialog modally; true when OK closed it. */
    public boolean runDialog() {
        mResult = false;
        mClosed = false;
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return mResult;
    }

    /** Closes the dialog with the given result, unless it is already closed. */
    public void closeDialog(boolean ok) {
        if (mClosed)
            return;
        mClosed = true;
        mResult = ok;
        setVisible(false);
    }

    public void addVetoableChangeListener(VetoableChangeListener l) {
        mVeto.addVetoableChangeListener(l);
    }

    public void removeVetoableChangeListener(VetoableChangeListener l) {
        mVeto.removeVetoableChangeListener(l);
    }

    public static boolean isDialogClosingEvent(PropertyChangeEvent evt) {
        return evt != null && PROPERTY_DIALOG_CLOSING.equals(evt.getPropertyName());
    }

    private void requestClose(boolean ok) {
        try {
            mVeto.fireVetoableChange(PROPERTY_DIALOG_CLOSING, null, Boolean.valueOf(ok));
        } catch (PropertyVetoException vetoed) {
            return;
        }
        closeDialog(ok);
    }
}
