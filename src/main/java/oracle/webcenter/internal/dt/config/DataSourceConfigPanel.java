/*
 * Shows a one-page dialog that lets the user tie a database connection's JNDI data source, named
 * jdbc/<connection>DS, to one of two fixed resource references in a project's weblogic.xml, or to
 * neither. The static entry point builds the panel, whose constructor runs init to lay out an
 * optional project combo box and three grouped radio buttons, then preselects a button from the
 * project's current weblogic.xml association. The chosen project and the JNDI name are shared
 * state: the combo box listener swaps the project and reselects the button. Only when the dialog
 * ends with OK does processUserAction rewrite weblogic.xml, followed by dispose.
 */
package oracle.webcenter.internal.dt.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.util.ResourceUtils;
import oracle.webcenter.dt.config.war.WeblogicWebAppNodeUtil;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;

/**
 * Manages the "configure WebCenter Portal data source" panel used for ADF database connections.
 *
 */
public class DataSourceConfigPanel
    extends JPanel
{
    /**
     * Used only by processUserAction, to report a failure while updating weblogic.xml.
     */
    private static final ADFLogger sLogger = ADFLogger.createADFLogger(DataSourceConfigPanel.class.getName());
    /**
     * Supplies every label, the dialog title, the button texts and the header instruction text.
     */
    private static final ResourceBundle sBundle =
      ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

    /**
     * Controls for choosing the project and the data source association.
     */
    private JComboBox mProjectComboBox = null;
    /**
     * All three buttons join one ButtonGroup in init, and setRadioButtonSelection always selects
     * one of them, so processUserAction sees exactly one selected.
     */
    private JRadioButton mWebCenterRadioButton = null;
    private JRadioButton mActivitiesRadioButton = null;
    private JRadioButton mNoActionRadioButton = null;
    /**
     * Created and registered only when the combo box exists, that is, when the workspace has more
     * than one WebCenter project.
     */
    private transient ComboBoxSelectionListener mComboBoxListener = null;

    private transient Workspace mWorkspace = null;
    /**
     * Project whose weblogic.xml is read and written; null when the workspace has no WebCenter
     * project, which forces No Action and skips all processing.
     */
    private transient Project mSelectedProject = null;
    /**
     * For connection "HR" this is "jdbc/HRDS".
     */
    private String mJndiDataSourceName = null;
    /**
     * True for connections from the New Connection dialog; it changes what No Action means in
     * processUserAction.
     */
    private boolean mIsNewConnection = true;

    /**
     * Constructs a datasource configuration panel within the given workspace.
     *
     * @param workspace The selected workspace.
     * @param connectionName The connection name. The JNDI data source name is
     * derived from it by prefixing <TT>jdbc/</TT> and appending <TT>DS</TT>.
     * @param isNewConnection Set to <TT>true</TT> if the database connection
     * is a new one.
     */
    private DataSourceConfigPanel(Workspace workspace, String connectionName, boolean isNewConnection)
    {
        super();

        assert workspace != null;
        mWorkspace = workspace;
        mJndiDataSourceName = "jdbc/" + connectionName + "DS";
        mIsNewConnection = isNewConnection;

        // Runs last because init reads mWorkspace and, through setRadioButtonSelection,
        // mSelectedProject and mJndiDataSourceName.
        init();
    }

    /**
     * Initializes the panel, setting up UI, listeners and controls.
     */
    private void init()
    {
        // Vertical gap below each row; the last radio button row uses no gap.
        final int ctrlVGap = 6;

        setLayout(new GridBagLayout());

        // Advanced after each row so the buttons stack below the optional combo row; with no combo
        // box the WebCenter button lands in row 0.
        int row = 0;

        JLabel projectLabel = new JLabel();
        if ( mWorkspace != null )
        {
            // Only WebCenter projects are offered, since only they are candidates for the data
            // source association.
            Collection<Project> projects = mWorkspace.projects();
            ArrayList<Project> webCenterProjects = new ArrayList<Project>();
            for ( Project project: projects )
            {
                if ( WebCenterAppCheckerUtils.isWebCenterProject(project) )
                {
                    webCenterProjects.add(project);
                }
            }
            int numWebCenterProjects = webCenterProjects.size();

            // A combo box appears only when there is a real choice; with two projects it fills row
            // 0 and the buttons take rows 1 to 3.
            if ( numWebCenterProjects > 1 )
            {
                mProjectComboBox = new JComboBox(webCenterProjects.toArray());
                ResourceUtils.resLabel(projectLabel, mProjectComboBox,
                  sBundle.getString("CONFIG_WEBCENTER_DATA_SOURCE_SELECT_PROJECT_LABEL"));
                add(projectLabel, new GridBagConstraints(0, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                  GridBagConstraints.NONE, new Insets(0, 0, ctrlVGap, 0), 0, 0));
                add(mProjectComboBox, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, ctrlVGap, 0), 0, 0));
                row++;

                Project activeProject = mWorkspace.getActiveProject();
                if ( activeProject != null )
                {
                    // If the active project is not in the list, this non-editable combo box keeps
                    // its first entry selected.
                    mProjectComboBox.setSelectedItem(activeProject);
                }
                // Read back from the combo box so the field matches what is shown, including the
                // fallback to the first project.
                mSelectedProject = (Project)mProjectComboBox.getSelectedItem();

                // Added only after the initial selection so that setSelectedItem does not fire it
                // before the radio buttons exist.
                mComboBoxListener = new ComboBoxSelectionListener();
                mProjectComboBox.addActionListener(mComboBoxListener);
            }
            else if ( numWebCenterProjects == 1 )
            {
                // A single WebCenter project is used without asking.
                mSelectedProject = webCenterProjects.get(0);
            }
            else
            {
                mSelectedProject = null;
            }
        }
        mWebCenterRadioButton = new JRadioButton();
        ResourceUtils.resButton(mWebCenterRadioButton, sBundle.getString("CONFIG_WEBCENTER_DATA_SOURCE_BUTTON_LABEL"));

        mActivitiesRadioButton = new JRadioButton();
        ResourceUtils.resButton(mActivitiesRadioButton, sBundle.getString("CONFIG_ACTIVITIES_DATA_SOURCE_BUTTON_LABEL"));

        mNoActionRadioButton = new JRadioButton();
        ResourceUtils.resButton(mNoActionRadioButton, sBundle.getString("NO_DATA_SOURCE_CONFIG_BUTTON_LABEL"));

        // Grouping makes the three choices mutually exclusive.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(mWebCenterRadioButton);
        buttonGroup.add(mActivitiesRadioButton);
        buttonGroup.add(mNoActionRadioButton);

        // Each radio button spans both grid columns, under the label and combo box.
        add(mWebCenterRadioButton, new GridBagConstraints(0, row, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, ctrlVGap, 0), 0, 0));
        row++;

        add(mActivitiesRadioButton, new GridBagConstraints(0, row, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, ctrlVGap, 0), 0, 0));
        row++;

        add(mNoActionRadioButton, new GridBagConstraints(0, row, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        row++;

        // Must follow button creation, since it selects one of the buttons just built.
        setRadioButtonSelection();
    }

    /**
     * Called when this panel is being removed from the display.
     */
    public void dispose()
    {
        // Drops all child components once the dialog's result has been processed.
        removeAll();
    }

    /**
     * Sets the state of the radio button selector based on the existing DB resource refs in the
     * <TT>weblogic.xml</TT> file of <TT>mSelectedProject</TT>.
     */
    private void setRadioButtonSelection()
    {
        // Without a project there is no weblogic.xml to inspect, so No Action is shown.
        if ( mSelectedProject == null )
        {
            mNoActionRadioButton.setSelected(true);
        }
        else
        {
            // Asks for the resource reference currently tied to this JNDI name in the project's
            // weblogic.xml; null means none.
            String existingResRef = WeblogicWebAppNodeUtil.getAssociatedResRefName(mSelectedProject, mJndiDataSourceName);
            if ( existingResRef != null )
            {
                // Only the two known references map to buttons; any other reference shows as No
                // Action.
                if ( existingResRef.equals("jdbc/WebCenterDS") )
                {
                    mWebCenterRadioButton.setSelected(true);
                }
                else if ( existingResRef.equals("jdbc/ActivitiesDS") )
                {
                    mActivitiesRadioButton.setSelected(true);
                }
                else
                {
                    mNoActionRadioButton.setSelected(true);
                }
            }
            else
            {
                mNoActionRadioButton.setSelected(true);
            }
        }
    }

    /**
     * Handles processing based on the user's selection in <TT>WebCenterRadioButton</TT> and
     * <TT>ActivitiesRadioButton</TT>. Updates <TT>weblogic.xml</TT> of <TT>mSelectedProject</TT>
     * if necessary.
     */
    private void processUserAction()
    {
        // Processing is skipped when there is no project, or when a new connection keeps No
        // Action, since it has no association to undo.
        boolean selectionNeedsProcessing = true;

        if ( mWorkspace == null || mSelectedProject == null )
        {
            selectionNeedsProcessing = false;
        }
        if ( mIsNewConnection )
        {
            if ( mNoActionRadioButton.isSelected() )
            {
                selectionNeedsProcessing = false;
            }
        }
        if ( selectionNeedsProcessing )
        {
            // For an existing connection, No Action removes any association for the JNDI name and
            // lets the defaults be restored.
            if ( mNoActionRadioButton.isSelected() )
            {
                WeblogicWebAppNodeUtil.removeDataSource(mSelectedProject, mJndiDataSourceName);
                WeblogicWebAppNodeUtil.restoreDefaultDataSourcesIfNecessary(mSelectedProject);
            }
            else
            {
                // Exactly one of the two buttons is selected here, so resRefName gets one of the
                // two names.
                String resRefName = null;
                if ( mWebCenterRadioButton.isSelected() )
                {
                    resRefName = "jdbc/WebCenterDS";
                }
                else if ( mActivitiesRadioButton.isSelected() )
                {
                    resRefName = "jdbc/ActivitiesDS";
                }

                try
                {
                    // Removing first lets a changed choice replace the previous association for
                    // the same JNDI name.
                    WeblogicWebAppNodeUtil.removeDataSource(mSelectedProject, mJndiDataSourceName);
                    WeblogicWebAppNodeUtil.addDataSource(mSelectedProject, resRefName, mJndiDataSourceName);
                    WeblogicWebAppNodeUtil.restoreDefaultDataSourcesIfNecessary(mSelectedProject);
                }
                catch ( Exception e )
                {
                    // A failure is logged as a warning with its cause; the dialog has already closed.
                    sLogger.log(ADFLogger.WARNING, "Failed to associate data source " + mJndiDataSourceName + " with project "
                        + mSelectedProject, e);
                }
            }
        }
    }

    /**
     * Keeps the radio selection in step with whichever project the combo box shows.
     */
    private class ComboBoxSelectionListener
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if ( e.getSource() == mProjectComboBox )
            {
                // Any radio choice made for the previous project is replaced by the new project's
                // current association.
                mSelectedProject = (Project)mProjectComboBox.getSelectedItem();
                setRadioButtonSelection();
            }
        }
    }

    /**
     * Runs the dialog that configures data sources required by WebCenter Portal
     * and processes the results.
     *
     * @param connectionName The name of the connection.
     * Prefixed with <TT>jdbc/</TT> and appended by <TT>DS</TT>, it's used to
     * check whether the application's <TT>weblogic.xml</TT> file contains
     * any reference to <TT>connectionName</TT>.
     * @param workspace The workspace.
     * @param isNewConnection Set to <TT>true</TT> if the connection was
     * created using the <I>New Connection</I> dialog.
     */
    public static void showConfigDataSourceDialogAndProcessResults(String connectionName, Workspace workspace,
                                                                   boolean isNewConnection)
    {
        DialogHeader header = new DialogHeader();
        // The connection name fills the placeholder in the header's instruction text.
        String instructionText = MessageFormat.format(sBundle.getString("CONFIG_DATA_SOURCE_DIALOG_INSTRUCTION_TEXT"),
                                                      connectionName);
        header.setHeaderDescription(instructionText);

        DataSourceConfigPanel panel = new DataSourceConfigPanel(workspace, connectionName, isNewConnection);
        HelpUtils.setHelpID(panel, "f1_configure_datasource_html");
        OnePageWizardDialogFactory.setDialogHeader(panel, header);
        JEWTDialog dialog = OnePageWizardDialogFactory.createJEWTDialog(panel, panel,
                                                                        sBundle.getString("CONFIG_DATA_SOURCE_DIALOG_TITLE"),
                                                                        7);
        dialog.setOKButtonText(sBundle.getString("CONFIG_DATA_SOURCE_OK_BUTTON_LABEL"));
        dialog.setCancelButtonText(sBundle.getString("CONFIG_DATA_SOURCE_CANCEL_BUTTON_LABEL"));
        // Blocks until the dialog closes; true means the user confirmed with OK.
        boolean doConfig = dialog.runDialog();
        if ( !doConfig )  // user clicked cancel
        {
            return;
        }

        // process the user selection
        panel.processUserAction();
        // Reached only after OK; on cancel the method returns before this.
        panel.dispose();
    }
}
