/* Stand-in for the security store: CredentialAccessPermission, a named permission with an action list (actions as given). */
package oracle.security.jps.service.credstore;

import java.security.BasicPermission;

public class CredentialAccessPermission extends BasicPermission {
  private final String mActions;

  public CredentialAccessPermission(String name, String actions) {
    super(name);
    mActions = actions == null ? "" : actions;
  }

  @Override
  public String getActions() {
    return mActions;
  }
}
