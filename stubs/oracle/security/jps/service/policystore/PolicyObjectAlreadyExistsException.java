/* Stand-in for the security store: PolicyObjectAlreadyExistsException. */
package oracle.security.jps.service.policystore;

public class PolicyObjectAlreadyExistsException extends PolicyStoreException {
  public PolicyObjectAlreadyExistsException(String message) {
    super(message);
  }
}
