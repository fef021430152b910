/* Stand-in for the security store: CredentialStore of an application (nothing is stored). */
package oracle.adf.share.security.credentialstore;

public class CredentialStore {
  public CredentialStore(String appName) {
  }
}
