/* Stand-in for the security store: WSIdentityPermission, a named permission with an action list (actions as given). */
package oracle.wsm.security;

import java.security.BasicPermission;

public class WSIdentityPermission extends BasicPermission {
  private final String mActions;

  public WSIdentityPermission(String name, String actions) {
    super(name);
    mActions = actions == null ? "" : actions;
  }

  @Override
  public String getActions() {
    return mActions;
  }
}
