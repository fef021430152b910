/* Stand-in for the security store: GrantEntry, a grantee and the permissions granted to it. */
package oracle.security.jps.service.policystore.info;

import java.util.List;

public class GrantEntry {
  private final GranteeEntry mGrantee;
  private final List<PermissionEntry> mPermissions;

  public GrantEntry(GranteeEntry grantee, List<PermissionEntry> permissions) {
    mGrantee = grantee;
    mPermissions = permissions;
  }

  public GranteeEntry getGranteeEntry() {
    return mGrantee;
  }

  public List<PermissionEntry> getPermissionEntries() {
    return mPermissions;
  }
}
