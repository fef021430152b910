/* Stand-in for the IDE's security wizard: SecurityPolicyUtil, the workspace's application policy in
 * W/src/META-INF/jazn-data.xml, through the JPS context of the jps-config.xml beside it. */
package oracle.adfdt.model.ide.security;

import java.net.URL;
import java.security.Principal;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.security.jps.JpsContext;
import oracle.security.jps.internal.api.provisioning.ProvisioningUtil;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.info.PrincipalEntry;

public class SecurityPolicyUtil {
  /** The application policy named after the workspace, or null when jazn-data.xml is missing or unreadable. */
  public static ApplicationPolicy getApplicationPolicy(Workspace workspace) {
    try {
      URL metaInf = ApplicationContent.getInstance(workspace).getApplicationMetaInfURL();
      if (!URLFileSystem.exists(URLFactory.newURL(metaInf, "jazn-data.xml"))) {
        return null;
      }
      JpsContext ctx =
        ProvisioningUtil.getContextFactory(URLFactory.newURL(metaInf, "jps-config.xml").toURI(), null).getContext();
      return ((PolicyStore)ctx.getServiceInstance(PolicyStore.class)).getApplicationPolicy(getAppName(workspace));
    }
    catch (Exception e) {
      return null;
    }
  }

  public static Principal getAuthenticatedRole(Workspace workspace) {
    return new PrincipalEntry.StorePrincipal(PrincipalEntry.AUTHENTICATED_ROLE_CLASS, "authenticated-role");
  }

  /** The workspace's short label up to its first '.', e.g. "MyApp" for MyApp.jws. */
  public static String getAppName(Workspace workspace) {
    String label = workspace.getShortLabel();
    int dot = label.indexOf('.');
    return dot < 0 ? label : label.substring(0, dot);
  }
}
