package oracle.webcenter.test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.webcenter.internal.dt.addin.WebCenterFrameworkAddin;

/**
 * The host's part for the tests: starts the addin once per JVM, as the IDE does, and opens
 * workspaces made on disk.
 */
public final class TestHost {

    /**
     * This flag is read and written only inside the synchronized initialize().
     */
    private static boolean sInitialized;

    private TestHost() {
    }

    /** Creates the addin and calls initialize(), once per JVM. */
    public static synchronized void initialize() {
        // Later calls do nothing, so the addin's hooks are never registered twice.
        if (!sInitialized) {
            new WebCenterFrameworkAddin().initialize();
            sInitialized = true;
        }
    }

    /**
     * Writes dir/App.jws listing the given projects (each dir/P/P.jpr, technology JSF), opens it and
     * makes it the active workspace, its first project the active project.
     */
    public static Workspace openWorkspace(File dir, String... projects) throws IOException {
        StringBuilder jws = new StringBuilder("<workspace><list n=\"projects\">");
        for (String p : projects) {
            // Each project path is relative to the workspace file, as "P/P.jpr".
            jws.append("<value v=\"").append(p).append('/').append(p).append(".jpr\"/>");
            File pdir = new File(dir, p);
            pdir.mkdirs();
            write(new File(pdir, p + ".jpr"),
                  "<project><list n=\"technologyScope\"><value v=\"JSF\"/></list></project>");
        }
        jws.append("</list></workspace>");
        File jwsFile = new File(dir, "App.jws");
        write(jwsFile, jws.toString());
        Workspace ws = (Workspace) NodeFactory.findOrCreate(URLFactory.newURL(jwsFile.getPath()));
        Ide.setActiveWorkspace(ws);
        // With no projects given, no active project is set.
        if (!ws.projects().isEmpty()) {
            Ide.setActiveProject(ws.projects().get(0));
        }
        return ws;
    }

    /**
     * Makes an Oracle home under dir, with the "upper stack" file when upperStack is true, and points
     * the oracle.home setting at it. Returns the previous setting, for the test to restore.
     */
    public static String setOracleHome(File dir, boolean upperStack) throws IOException {
        File modules = new File(dir, "webcenter/modules/oracle.webcenter.framework_12.1.4");
        modules.mkdirs();
        if (upperStack) {
            // The file is written empty, so only its presence separates the two kinds of home.
            write(new File(modules, "oracle.webcenter.framework.view.war"), "");
        }
        String previous = System.getProperty("oracle.home");
        // oracle.home is a JVM-wide setting and stays in place until the test restores it with
        // restoreProperty.
        System.setProperty("oracle.home", dir.getAbsolutePath());
        return previous;
    }

    /** Restores a system property to a value that setOracleHome or a test returned. */
    public static void restoreProperty(String name, String value) {
        // System.setProperty rejects a null value, so a property that was unset gets cleared
        // instead.
        if (value == null) {
            System.clearProperty(name);
        } else {
            System.setProperty(name, value);
        }
    }

    public static void write(File file, String text) throws IOException {
        // The file must have a parent path, because getParentFile() is null for a bare name.
        file.getParentFile().mkdirs();
        // An existing file is overwritten, and the text is stored as UTF-8.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
