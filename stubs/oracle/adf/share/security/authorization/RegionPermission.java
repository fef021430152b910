/* Stand-in for the security store: RegionPermission, a named permission with an action list (actions as given). */
package oracle.adf.share.security.authorization;

import java.security.BasicPermission;

public class RegionPermission extends BasicPermission {
  private final String mActions;

  public RegionPermission(String name, String actions) {
    super(name);
    mActions = actions == null ? "" : actions;
  }

  @Override
  public String getActions() {
    return mActions;
  }
}
