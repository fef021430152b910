/*
 * Project settings page holding one checkbox for the iterative development flag. The constructor
 * builds the layout once, so the checkbox exists before the framework calls the entry and exit
 * hooks. On entry the panel reads the flag through WebCenterSettings, where a missing key means
 * checked. On exit it writes the checkbox state back to the same storage. getDataKey and
 * getPropertyKeys name the settings node and its single key for the framework.
 */
package oracle.webcenter.dt.config;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.data.PropertyStorage;
import oracle.javatools.ui.RichHintLabel;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;

/**
 * Panel for viewing/editing WebCenter project settings.
 * It supports the iterative development option.
 */
public class WebCenterSettingsPanel extends ProjectSettingsTraversablePanel 
{

    public WebCenterSettingsPanel() {
        layoutComponents();
    }

    /**
     * WebCenterSettings.getInstance finds or creates the settings node in the page's property
     * data, so opening the page can add an empty node. A missing key still shows the box checked.
     */
    @Override
    public void onProjectPanelEntry(TraversableContext traversableContext) {
        PropertyStorage propertyData = getPropertyData(traversableContext);
        WebCenterSettings settings = WebCenterSettings.getInstance(propertyData);
        boolean iterDev = settings.getIterativeDevelopment();
        mIterDevCheckBox.setSelected(iterDev);
    }

    @Override
    public String getHelpID() {
        return WEBCENTER_SETTINGS_HELP_ID;
    }

    /**
     * Writes the flag on every exit, even when the box was not changed, so an absent key becomes
     * an explicit value. This method never throws TraversalException.
     */
    @Override
    public void onExit(TraversableContext traversableContext) throws TraversalException {
        PropertyStorage propertyData = getPropertyData(traversableContext);
        WebCenterSettings settings = WebCenterSettings.getInstance(propertyData);
        boolean iterDevEnabled = mIterDevCheckBox.isSelected();
        settings.setIterativeDevelopment(iterDevEnabled);
    }

    /**
     * The one key this page reads and writes.
     */
    @Override
    public String[] getPropertyKeys() {
        return PROPERTY_KEYS;
    }

    @Override
    public String getDataKey() {
        return WebCenterSettings.WEBCENTER_SETTINGS_KEY;
    }

    /**
     * The content panel sits in the NORTH slot of a BorderLayout, which keeps it at the top at its
     * preferred height. The GridBagLayout places the hint in row 0 and the checkbox in row 1. Both
     * span two columns, stretch horizontally with weight 1.0, and have a 10-pixel bottom inset.
     */
    private void layoutComponents() {
        JPanel contentPanel = new JPanel();
        setLayout(new BorderLayout(10, 10));
        add(contentPanel, BorderLayout.NORTH);
        contentPanel.setLayout(new GridBagLayout());

        mIterDevCheckBox = new JCheckBox();
        ResourceUtils.resButton(mIterDevCheckBox, sBundle.getString("ITERATIVE_DEVELOPMENT_CHECKBOX_LABEL"));
        
        RichHintLabel instructionLabel = new RichHintLabel();
        instructionLabel.setHtmlText(sBundle.getString("ITERATIVE_DEVELOPMENT_HINT_TEXT"));
        
        contentPanel.add(instructionLabel, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
                                                                  GridBagConstraints.NORTHWEST,
                                                                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0),
                                                                  0, 0));
        contentPanel.add(mIterDevCheckBox, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
                                                                  GridBagConstraints.NORTHWEST,
                                                                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0),
                                                                  0, 0));
    }

    private static final ResourceBundle sBundle = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
    /**
     * Help topic id returned by getHelpID.
     */
    private static final String WEBCENTER_SETTINGS_HELP_ID = "f1_webcentersettings_html";
    private static final String[] PROPERTY_KEYS = { WebCenterSettings.ITERATIVE_DEVELOPMENT_SETTING };
    private JCheckBox mIterDevCheckBox = null;
}
