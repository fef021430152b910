/* Stand-in for the security store: PolicyStoreException. */
package oracle.security.jps.service.policystore;

public class PolicyStoreException extends Exception {
  public PolicyStoreException(String message) {
    super(message);
  }
}
