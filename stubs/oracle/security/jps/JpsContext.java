/* Stand-in for the security store: JpsContext, the services that a jps-config.xml configures. */
package oracle.security.jps;

import java.io.File;

import oracle.security.jps.service.anonymous.AnonymousService;
import oracle.security.jps.service.policystore.PolicyStore;

public class JpsContext {
  private final File mPolicyFile;
  private final boolean mAnonymous;

  JpsContext(File policyFile, boolean anonymous) {
    mPolicyFile = policyFile;
    mAnonymous = anonymous;
  }

  /** PolicyStore or AnonymousService; a service that is not configured throws IllegalStateException. */
  public Object getServiceInstance(Class<?> service) {
    if (service == PolicyStore.class) {
      return new PolicyStore(mPolicyFile);
    }
    if (service == AnonymousService.class && mAnonymous) {
      return new AnonymousService();
    }
    throw new IllegalStateException("Service not configured: " + service.getName());
  }
}
