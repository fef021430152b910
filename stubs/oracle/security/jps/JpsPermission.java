/* Stand-in for the security store: JpsPermission, a named permission with an optional action list. */
package oracle.security.jps;

import java.security.BasicPermission;

public class JpsPermission extends BasicPermission {
  private final String mActions;

  public JpsPermission(String name) {
    this(name, null);
  }

  /** Used when a stored grant is turned back into a permission. */
  public JpsPermission(String name, String actions) {
    super(name);
    mActions = actions == null ? "" : actions;
  }

  @Override
  public String getActions() {
    return mActions;
  }
}
