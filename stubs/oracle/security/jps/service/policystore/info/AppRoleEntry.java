/* Stand-in for the security store: AppRoleEntry, an application role with its members. */
package oracle.security.jps.service.policystore.info;

import java.util.List;

public class AppRoleEntry extends PrincipalEntry {
  private final String mDisplayName;
  private final String mDescription;
  private final List<PrincipalEntry> mMembers;

  public AppRoleEntry(String name, String displayName, String description, List<PrincipalEntry> members) {
    super(APP_ROLE_CLASS, name);
    mDisplayName = displayName;
    mDescription = description;
    mMembers = members;
  }

  public String getDisplayName() {
    return mDisplayName;
  }

  public String getDescription() {
    return mDescription;
  }

  public List<PrincipalEntry> getMembers() {
    return mMembers;
  }
}
