/* Stand-in for the IDE host: Ide, the IDE's global state: the active workspace and project (set by
   whoever plays the host), the Oracle home (system property oracle.home), command ids, the
   main window and menu bar. */
package oracle.ide;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import oracle.ide.controller.IdeAction;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public final class Ide {
    /** The system property naming the Oracle home folder. */
    public static final String ORACLE_HOME_PROPERTY = "oracle.home";

    private static volatile Workspace sActiveWorkspace;
    private static volatile Project sActiveProject;
    private static final Map<String, Integer> sCmdIds = new ConcurrentHashMap<>();
    private static final AtomicInteger sNextCmdId = new AtomicInteger(1000);
    private static final Menubar sMenubar = new Menubar();

    private Ide() {
    }

    /** False: the host has started when extensions get events. */
    public static boolean isStarting() {
        // Always false in this stub, unlike the IDE, which answers true while it is still starting
        // up.
        return false;
    }

    public static Workspace getActiveWorkspace() {
        return sActiveWorkspace;
    }

    /** Host side: makes a workspace active (its active project becomes the active project). */
    public static void setActiveWorkspace(Workspace workspace) {
        sActiveWorkspace = workspace;
        sActiveProject = workspace == null ? null : workspace.getActiveProject();
    }

    public static Project getActiveProject() {
        return sActiveProject;
    }

    /** Host side: makes a project (of the active workspace) active. */
    public static void setActiveProject(Project project) {
        sActiveProject = project;
        if (project != null) {
            Workspace ws = project.getWorkspace();
            if (ws != null) {
                ws.setActiveProject(project);
            }
        }
    }

    /** The Oracle home from the system property oracle.home (the setting build.properties is written with), ending with a separator, or null. */
    public static String getOracleHomeDirectory() {
        String home = System.getProperty(ORACLE_HOME_PROPERTY);
        if (home == null || home.trim().isEmpty()) {
            return null;
        }
        home = new File(home.trim()).getAbsolutePath();
        return home.endsWith(File.separator) ? home : home + File.separator;
    }

    /** The id of a command; the host declares every command it is asked for. */
    public static int findCmdID(String name) {
        return findOrCreateCmdID(name);
    }

    public static int findOrCreateCmdID(String name) {
        return sCmdIds.computeIfAbsent(name, n -> sNextCmdId.getAndIncrement());
    }

    /** The main window: none here (dialogs get no owner). */
    public static JFrame getMainWindow() {
        return null;
    }

    public static Menubar getMenubar() {
        return sMenubar;
    }

    /** The IDE's menu bar, which makes menu items for actions. */
    public static final class Menubar {
        private Menubar() {
        }

        public JMenuItem createMenuItem(IdeAction action) {
            return new JMenuItem(action);
        }
    }
}
