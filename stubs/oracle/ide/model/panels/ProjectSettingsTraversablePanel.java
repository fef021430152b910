/* Stand-in for the IDE host: a settings page. onEntry/onExit get the TraversableContext that holds
   the settings object. The host finds its settings pages in the registry kept here. */
package oracle.ide.model.panels;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.JPanel;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.data.PropertyStorage;

public abstract class ProjectSettingsTraversablePanel extends JPanel {
    private static final Map<String, Supplier<? extends ProjectSettingsTraversablePanel>> sPages =
        new LinkedHashMap<>();

    /** Registers a settings page under its title; the host creates it when the page is opened. */
    public static synchronized void registerSettingsPage(String title,
                                                         Supplier<? extends ProjectSettingsTraversablePanel> page) {
        sPages.put(title, page);
    }

    /** Host side: the registered settings pages by title, in registration order. */
    public static synchronized Map<String, Supplier<? extends ProjectSettingsTraversablePanel>> getSettingsPages() {
        return new LinkedHashMap<>(sPages);
    }

    public void onEntry(TraversableContext context) {
        onProjectPanelEntry(context);
    }

    public abstract void onProjectPanelEntry(TraversableContext context);

    public void onExit(TraversableContext context) throws TraversalException {
    }

    public String getHelpID() {
        return null;
    }

    public String[] getPropertyKeys() {
        return new String[0];
    }

    public String getDataKey() {
        return null;
    }

    /** The settings object that the context holds. */
    protected PropertyStorage getPropertyData(TraversableContext context) {
        return context == null ? null : context.getPropertyStorage();
    }
}
