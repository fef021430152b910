/* Stand-in for the security store: CredentialProvisioner of an application (nothing is stored). */
package oracle.adf.share.security.credentialstore;

public class CredentialProvisioner {
  private final String mAppName;

  public CredentialProvisioner(String appName) {
    mAppName = appName;
  }

  @Override
  public String toString() {
    return "CredentialProvisioner[" + mAppName + "]";
  }
}
