/* Stand-in for the security store: CredentialProvisioner of an application (nothing is stored). */
package oracle.adf.share.security.credentialstore;

public class CredentialProvisioner {
  public CredentialProvisioner(String appName) {
  }
}
