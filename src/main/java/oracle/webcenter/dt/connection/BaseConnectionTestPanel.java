package oracle.webcenter.dt.connection;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JButton;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.controls.DescriptionScrollPane;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;

/**
 * UI Panel to support creation/editing of WebCenter Connections with the added ability to
 * test the connection.  Connection for all webcenter applications that can be tested should
 * extend this abstract class.
 */
public abstract class BaseConnectionTestPanel extends BaseConnectionPanel {

    private static final String CLASS_NAME = BaseConnectionTestPanel.class.getName();

    private static ResourceBundle sResBundle = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
    private static final ADFLogger
        sLogger = ADFLogger.createADFLogger(CLASS_NAME,
                                            WebCenterDTBundle.class.getName());
    
    /**
     * Subclasses can reach this directly; it is wired to ValidateActionListener in initTestFields.
     */
    protected final JButton m_testButton = new JButton(); // Button to test connection
    protected final DescriptionScrollPane m_testStatusDsp = new DescriptionScrollPane(); // Area to display test status.
    protected static final Insets TEST_BUTTON_INSETS = new Insets(0,5,5,5);

    /**
     * Method for testing the connection
     * @return true is test succeeds, false otherwise
     */
    public abstract boolean testConnection() throws Exception;

    /**
     * Create the UI for the Panel
     * @param isEditMode flag indicating if connection is being edited or not
     * @param ideContext the IDE context in which action was triggered
     * @param dialog the enclosing dialog
     */
    public BaseConnectionTestPanel(boolean isEditMode, Context ideContext, JEWTDialog dialog) {
        super(isEditMode, ideContext, dialog);
        initTestFields();
    }

    /**
     * Initialize the test button and related fields
     */
    public void initTestFields() {

        // Initialize the test button
        ResourceUtils.resButton(m_testButton,
                                sResBundle.getString("TEST_BUTTON_LABEL"));
        // Leaves a ten-row gap after the name row so subclasses can add rows in between while the
        // test controls stay below them. GridBagLayout skips empty rows, so the gap takes no
        // space. For example, with nextAvailableRow 1 the button goes on row 11 and the status
        // pane on row 12.
        int testRow = nextAvailableRow + 10;
        add(m_testButton, new GridBagConstraints(0, testRow, 1, 1, 0, 0,
                                                 GridBagConstraints.WEST, GridBagConstraints.NONE,
                                                 TEST_BUTTON_INSETS, 0, 0));
        // The status pane spans all three columns, fills both ways, and has 40 pixels of extra
        // internal height so several lines of status fit.
        add(m_testStatusDsp, new GridBagConstraints(0, ++testRow, 3, 1, 0, 0,
                                                    GridBagConstraints.WEST, GridBagConstraints.BOTH,
                                                    FIELD_INSETS, 0, 40));
        // Matches the panel background so the status text does not look like an editable field.
        m_testStatusDsp.setBackground(this.getBackground());

        // Add action listener for the test button
        m_testButton.addActionListener(new ValidateActionListener());
    }


    // Private classes

    /**
     * Helper class to test the connection when the user clicks on the test button.
     * This makes use of the abstract testConnection method defined to handle differences
     * in connection types.
     */
    private class ValidateActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent event) {
            // This runs on the event thread together with the test itself, so the text may not
            // appear until the whole handler returns.
            m_testStatusDsp.setText(sResBundle.getString("TEST_STATUS_TESTING"));
            try {
                // A false result and an exception are both reported as failure.
                updateStatus(sResBundle.getString(testConnection() ? "TEST_STATUS_SUCCESS" : "TEST_STATUS_FAILED"));
            } catch (Exception e) {
                // Logs the message key together with the exception before showing the dialog, so
                // the failure is also recorded in the log.
                sLogger.logp(Level.WARNING, CLASS_NAME, "ValidateActionListener",
                             "ERR_DESC_CONNECTION_TEST_FAILED", e);
                String errorMessage = e.getLocalizedMessage();
                ExceptionDialog.showExceptionDialog((Component)event.getSource(), e,
                                                    sResBundle.getString("ERR_TITLE_CONNECTION_TEST_FAILED"),
                                                    sResBundle.getString("ERR_DESC_CONNECTION_TEST_FAILED"), null);
                // The localized message may be null, in which case the text "null" is appended
                // after the line break.
                updateStatus(sResBundle.getString("TEST_STATUS_FAILED") + "\n" + errorMessage);
            }
        }
    }

    /**
     * Updates the test status with the test message for visual feedback or screenreader.
        *
        * @param testMessage information to be displayed in the test output view.    */
       private void updateStatus(String testMessage) {
        
        m_testStatusDsp.setText(testMessage);
        // The accessible name stays fixed and the description carries the current message, so
        // screen readers announce each update.
        m_testStatusDsp.getAccessibleContext().setAccessibleName("status");
        m_testStatusDsp.getAccessibleContext().setAccessibleDescription(testMessage);
        // Focus moves to the pane's label so keyboard and screen reader users reach the new
        // status.
        m_testStatusDsp.getLabelComponent().requestFocusInWindow();
        
    }
}
