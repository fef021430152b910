/* Stand-in for the security store: AnonymousService, present when jps-config.xml turns the anonymous role on. */
package oracle.security.jps.service.anonymous;

import java.security.Principal;

import oracle.security.jps.service.policystore.info.PrincipalEntry;

public class AnonymousService {
  public AnonymousService() {
  }

  public Principal getAnonymousRole() {
    return new PrincipalEntry.StorePrincipal(PrincipalEntry.ANONYMOUS_ROLE_CLASS, "anonymous-role");
  }
}
