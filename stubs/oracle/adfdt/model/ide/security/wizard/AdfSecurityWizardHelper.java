/* Stand-in for the IDE's security wizard: AdfSecurityWizardHelper keeps the listeners; the host-side calls
 * createPolicyStore (what the wizard writes) and firePolicyStoreCreated (the wizard's event) serve the example. */
package oracle.adfdt.model.ide.security.wizard;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.ide.security.AdfSecurityUtil;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.model.ApplicationContent;

public class AdfSecurityWizardHelper {
  private static final List<AdfSecurityWizardListener> sListeners = new ArrayList<AdfSecurityWizardListener>();

  public static synchronized void addListener(AdfSecurityWizardListener listener) {
    sListeners.add(listener);
  }

  /** Host side: tells every listener that the policy store was created. */
  public static void firePolicyStoreCreated(AdfSecurityWizardEvent e) {
    List<AdfSecurityWizardListener> listeners;
    synchronized (AdfSecurityWizardHelper.class) {
      listeners = new ArrayList<AdfSecurityWizardListener>(sListeners);
    }
    for (AdfSecurityWizardListener l : listeners) {
      l.policyStoreCreated(e);
    }
  }

  /**
   * Host side, what the wizard writes: W/src/META-INF/jazn-data.xml (an empty store, kept when it exists),
   * jps-config.xml beside it (the anonymous role on or off), and the workspace property that turns security on.
   */
  public static void createPolicyStore(Workspace workspace, boolean anonymousRole) throws Exception {
    URL metaInf = ApplicationContent.getInstance(workspace).getApplicationMetaInfURL();
    File dir = new File(metaInf.toURI());
    dir.mkdirs();
    File jazn = new File(dir, "jazn-data.xml");
    if (!jazn.exists()) {
      Files.write(jazn.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jazn-data/>\n"
                  .getBytes(StandardCharsets.UTF_8));
    }
    Files.write(new File(dir, "jps-config.xml").toPath(),
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jps-config>\n  <policy-store location=\"jazn-data.xml\"/>\n" +
                 (anonymousRole ? "  <anonymous-service/>\n" : "") + "</jps-config>\n").getBytes(StandardCharsets.UTF_8));
    workspace.getProperties().putBoolean(AdfSecurityUtil.SECURITY_ENABLED_PROPERTY, true);
  }
}
