/* Stand-in for the security store: PolicyObjectNotFoundException. */
package oracle.security.jps.service.policystore;

public class PolicyObjectNotFoundException extends PolicyStoreException {
  public PolicyObjectNotFoundException(String message) {
    super(message);
  }
}
