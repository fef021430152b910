/* Stand-in for the security store: TaskFlowPermission, a named permission with an action list (actions as given). */
package oracle.adf.controller.security;

import java.security.BasicPermission;

public class TaskFlowPermission extends BasicPermission {
  private final String mActions;

  public TaskFlowPermission(String name, String actions) {
    super(name);
    mActions = actions == null ? "" : actions;
  }

  @Override
  public String getActions() {
    return mActions;
  }
}
