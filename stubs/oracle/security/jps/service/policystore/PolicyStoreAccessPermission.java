/* Stand-in for the security store: PolicyStoreAccessPermission, a named permission with an action list (actions as given). */
package oracle.security.jps.service.policystore;

import java.security.BasicPermission;

public class PolicyStoreAccessPermission extends BasicPermission {
  private final String mActions;

  public PolicyStoreAccessPermission(String name, String actions) {
    super(name);
    mActions = actions == null ? "" : actions;
  }

  @Override
  public String getActions() {
    return mActions;
  }
}
