package oracle.webcenter.dt.connection;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.VetoableChangeListener;
import java.util.ResourceBundle;

import javax.naming.Referenceable;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.util.ResourceUtils;
import oracle.jdeveloper.rescat2.model.registry.RescatContext;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.webcenter.dt.utils.CommonConnectionUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;

/**
 * UI Panel to support creation/editing of WebCenter Connections
 */
public abstract class BaseConnectionPanel extends JPanel implements VetoableChangeListener {

    /**
     * The two radio buttons share this label; it is tied to the application button as its label
     * target, so its mnemonic moves focus there.
     */
    private final JLabel m_createInLabel = new JLabel();              // Label for choose create location buttons
    private final JRadioButton m_createInAppRadio = new JRadioButton(); // Radio button for creating connection in app
    private final JRadioButton m_createInResPaletteRadio = new JRadioButton(); // Radio button for resource palette
    private final JLabel m_connNameLabel = new JLabel();              // Label for the connection name
    private final JTextField m_connNameField = new JTextField();       // Text field for the connection name
    protected static final Insets FIELD_INSETS = new Insets(0, 5, 5, 5);
    protected static final Insets LABEL_INSETS = new Insets(2, 5, 3, 5);
    /**
     * Fixed at construction; in edit mode the location buttons and the name field are disabled
     * once the layout is built.
     */
    protected final boolean mIsEditMode;
    protected final transient Context mIdeContext;
    protected final JEWTDialog mDialog;
    /**
     * Holds the grid row of the connection name field, the last row this class fills; subclasses
     * place their own fields after it.
     */
    protected int nextAvailableRow;
    /**
     * Stays null unless the IDE context carries a non-empty connection id.
     */
    private transient Referenceable mConnection = null;
    private final String mConnectionName;


    /**
     * Shared by all instances and loaded once when the class is initialised.
     */
    private static ResourceBundle sResBundle = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
    public abstract Component getInitialFocusComponent();


    /**
     * Create the UI for the Panel
     * @param isEditMode flag indicating if connection is being edited or not
     * @param ideContext the IDE context in which action was triggered
     * @param dialog the enclosing dialog
     */
    public BaseConnectionPanel(boolean isEditMode, Context ideContext, JEWTDialog dialog) {
        mIsEditMode        = isEditMode;
        mIdeContext        = ideContext;
        // Read before the dialog fields are set because the lookup below and the edit-mode name
        // field both depend on it. A null or empty id skips the lookup.
        mConnectionName    = (String) mIdeContext.getProperty("oracle.jdeveloper.rescat2.connectionId");
        if (mConnectionName != null && mConnectionName.length() > 0){
            // Assumes the IDE context has a rescat context whenever a connection id is present;
            // the result is used without a null check.
            RescatContext rescatCtx = CommonConnectionUtils.getRescatContext(mIdeContext);
            javax.naming.Context connContext = rescatCtx.getConnectionContext();
            mConnection = CommonConnectionUtils.getConnection(mConnectionName, connContext);
        }
        // Assigned before the layout is built so that the dialog is already available when this
        // constructor finishes.
        mDialog            = dialog;
        // Runs inside the constructor, so an overriding method in a subclass would run before that
        // subclass's own fields are initialised.
        initCommonConnectionFields();
    }

    // Accessors for child classes

    /**
     * Fetches whether the application radio button is enabled
     * @return true if enabled, false otherwise
     */
    public boolean isAppicationEnabled() {
        return m_createInAppRadio.isEnabled();
    }

    /**
     * Enables or disables the application radio button.
     * @param enabledFlag true to enable, false to disable
     */
    public void setApplicationEnabled(boolean enabledFlag) {
        m_createInAppRadio.setEnabled(enabledFlag);
    }

    /**
     * Determines if connection is selected to be created in application.
     * @return true is selected, false otherwise
     */
    public boolean isApplicationSelected() {
        return m_createInAppRadio.isSelected();
    }

    /**
     * Set the value of app radio button as selected.
     * @param chosenFlag true or false
     */
    public void setApplicationSelected(boolean chosenFlag) {
        m_createInAppRadio.setSelected(chosenFlag);
    }


    /**
     * Fetches whether the resource palette radio button is enabled
     * @return true if enabled, false otherwise
     */
    public boolean isResourcePaletteEnabled() {
        return m_createInResPaletteRadio.isEnabled();
    }

    /**
     * Enables or disables the resource palette radio button
     * @param enabledFlag true to enable, false to disable
     */
    public void setResourcePaletteEnabled(boolean enabledFlag) {
        m_createInResPaletteRadio.setEnabled(enabledFlag);
    }

    /**
     * Determines if connection is selected to be created in resource palette
     * @return true is selected, false otherwise
     */
    public boolean isResourcePaletteSelected() {
        return m_createInResPaletteRadio.isSelected();
    }

    /**
     * Set the value of resource palette radio button as selected
     * @param chosenFlag true or false
     */
    public void setResourcePaletteSelected(boolean chosenFlag) {
        m_createInResPaletteRadio.setSelected(chosenFlag);
    }


    /**
     * Get the connection selected to be edited.
     * @return  The connection selected to be edited.
     */
    public Referenceable getConnection() {
        return mConnection;
    }

    /**
     * Returns the value of the connection name field
     * @return the String value of the connection name field
     */
    public String getConnectionNameFieldValue() {
        // Leading and trailing spaces are removed, so a name made only of blanks comes back as an
        // empty string.
        return m_connNameField.getText().trim();
    }

    /**
     * Returns the connection name text field
     * @return JTextField name of the connection
     */
    public Component getConnectionNameField() {
        return m_connNameField;
    }

    /**
     * Returns the application radio button
     * @return JRadioButton component representing application radio button
     */
    public JRadioButton getApplicationRadioButton() {
        return m_createInAppRadio;
    }

    /**
     * Returns the resource palette radio button
     * @return JRadioButton representing resource palette radio button.
     */
    public JRadioButton getResourcePaletteRadioButton() {
        return m_createInResPaletteRadio;
    }

    /**
     * Initialize the common connection fields
     */
    public void initCommonConnectionFields() {
        // Every component below is placed by grid constraints; changing this layout would ignore
        // those constraints.
        setLayout(new GridBagLayout());

        // Initialize the create in radio buttons, set button state, create button label
        ButtonGroup createInGroup = new ButtonGroup();
        // Grouping keeps the two location choices mutually exclusive, so selecting one clears the
        // other.
        createInGroup.add(m_createInAppRadio);
        createInGroup.add(m_createInResPaletteRadio);

        // Edit mode shows a label saying where the connection already exists rather than where to
        // create it.
        if (mIsEditMode) {
            ResourceUtils.resLabel(m_createInLabel,
                                   m_createInAppRadio,
                                   sResBundle.getString("EXISTS_IN_LABEL"));
        } else {
            ResourceUtils.resLabel(m_createInLabel,
                                   m_createInAppRadio,
                                   sResBundle.getString("CREATE_IN_LABEL"));
        }
        ResourceUtils.resButton(m_createInAppRadio,
                                sResBundle.getString("CREATE_IN_APP_LABEL"));
        ResourceUtils.resButton(m_createInResPaletteRadio,
                                sResBundle.getString("CREATE_IN_RES_PALETTE_LABEL"));

        // Set tooltips
        m_createInAppRadio.setToolTipText(sResBundle.getString("CREATE_IN_APP_TOOLTIP"));
        m_createInResPaletteRadio.setToolTipText(sResBundle.getString("CREATE_IN_RP_TOOLTIP"));

        // Name label and field
        ResourceUtils.resLabel(m_connNameLabel,
                               m_connNameField,
                               sResBundle.getString("CONN_NAME_LABEL"));

        // Add fields to panel
        int row = 0;

        // Layout the create in fields
        add(m_createInLabel, new GridBagConstraints(0, row, 1, 1, 0, 0,
                                                    GridBagConstraints.WEST, GridBagConstraints.NONE, LABEL_INSETS, 0, 0));
        // Row 0 holds the label in column 0 and the two radio buttons in columns 1 and 2.
        add(m_createInAppRadio, new GridBagConstraints(1, row, 1, 1, 0, 0,
                                                       GridBagConstraints.WEST, GridBagConstraints.NONE, LABEL_INSETS, 0, 0));
        add(m_createInResPaletteRadio, new GridBagConstraints(2, row, 1, 1, 0, 0,
                                                              GridBagConstraints.WEST, GridBagConstraints.NONE, LABEL_INSETS, 0, 0));

        // Layout the connection name fields
        add(m_connNameLabel, new GridBagConstraints(0, ++row, 1, 1, 0, 0,
                                                    GridBagConstraints.WEST, GridBagConstraints.NONE, LABEL_INSETS, 0, 0));
        // The name field spans columns 1 and 2 so it lines up under both radio buttons and
        // stretches across them.
        add(m_connNameField, new GridBagConstraints(1, row, 2, 1, 0, 0,
                                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, FIELD_INSETS, 0, 0));

        // Save the row for child UIs to use
        nextAvailableRow = row++;

        // Be sure to set connection source appropriately
        setConnectionSource();

        // if in edit mode disable the create in and disable connection field
        if (mIsEditMode) {
            // These lines run after setConnectionSource, so the location selection is kept but can
            // no longer be changed.
            m_createInAppRadio.setEnabled(false);
            m_createInResPaletteRadio.setEnabled(false);
            // Shows the id read from the IDE context; it is not re-read from the looked-up
            // connection.
            m_connNameField.setText(mConnectionName);
            m_connNameField.setEnabled(false);
        }
    }

    // Private methods
    /**
     * Selects the create in radio button based on the rescat context registered for the
     * IDE context. The application radio button is disabled when there is no such context
     * or no active workspace.
     */
    private void setConnectionSource() {
        // Chooses the default location: resource palette when there is no rescat context or no
        // active workspace, otherwise the kind of the current context.
        RescatContextRegistry registry = RescatContextRegistry.getInstance();
        RescatContext sourceCtx = registry.getRescatContext(mIdeContext);

        // Without an application context or workspace the connection cannot go into an
        // application, so only the resource palette is offered.
        if (sourceCtx == null || registry.getActiveWorkspaceContext() == null) {
            setApplicationEnabled(false);
            setResourcePaletteSelected(true);
        } else {
            if (registry.isResourcePaletteContext(sourceCtx)) {
                setResourcePaletteSelected(true);
            } else {
                setApplicationSelected(true);
            }
        }
    }
}
