/* Stand-in for the security store: GranteeEntry, the principals and code source of a grant. */
package oracle.security.jps.service.policystore.info;

import java.util.List;

public class GranteeEntry {
  private final List<PrincipalEntry> mPrincipals;
  private final String mCodeSourceUrl;

  public GranteeEntry(List<PrincipalEntry> principals, String codeSourceUrl) {
    mPrincipals = principals;
    mCodeSourceUrl = codeSourceUrl;
  }

  public List<PrincipalEntry> getPrincipalEntries() {
    return mPrincipals;
  }

  /** The code source URL as stored, or null. */
  public String getCodeSourceUrl() {
    return mCodeSourceUrl;
  }
}
