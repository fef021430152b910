/* Stand-in for the IDE's security wizard: AdfSecurityUtil. Security is on when the workspace property
 * "oracle.adfdt.security.enabled" is true (Workspace.getProperties()). */
package oracle.adfdt.model.ide.security;

import oracle.ide.model.Workspace;

public class AdfSecurityUtil {
  public static final String SECURITY_ENABLED_PROPERTY = "oracle.adfdt.security.enabled";

  public static boolean isSecurityEnabled(Workspace workspace) {
    return workspace != null && workspace.getProperties().getBoolean(SECURITY_ENABLED_PROPERTY);
  }
}
