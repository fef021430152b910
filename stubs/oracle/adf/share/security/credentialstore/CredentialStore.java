/* Stand-in for the security store: CredentialStore of an application (nothing is stored). */
package oracle.adf.share.security.credentialstore;

public class CredentialStore {
  private final String mAppName;

  public CredentialStore(String appName) {
    mAppName = appName;
  }

  @Override
  public String toString() {
    return "CredentialStore[" + mAppName + "]";
  }
}
