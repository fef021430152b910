/* Stand-in for the security store: PermissionEntry, a stored permission (class, target, actions). */
package oracle.security.jps.service.policystore.info;

import java.security.Permission;

public class PermissionEntry {
  private final String mClassName;
  private final String mTargetName;
  private final String mActions;

  public PermissionEntry(String className, String targetName, String actions) {
    mClassName = className;
    mTargetName = targetName;
    mActions = actions;
  }

  public String getClassName() {
    return mClassName;
  }

  public String getTargetName() {
    return mTargetName;
  }

  /**
   * The permission object, made from its class's (String target, String actions) constructor, or
   * (String target) when it has none and no actions are stored.
   */
  public Permission getPermission() {
    try {
      Class<?> c = Class.forName(mClassName);
      try {
        return (Permission)c.getConstructor(String.class, String.class).newInstance(mTargetName, mActions);
      }
      catch (NoSuchMethodException e) {
        if (mActions != null && !mActions.isEmpty()) {
          throw e;
        }
        return (Permission)c.getConstructor(String.class).newInstance(mTargetName);
      }
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make permission " + mClassName + "(" + mTargetName + ")", e);
    }
  }
}
