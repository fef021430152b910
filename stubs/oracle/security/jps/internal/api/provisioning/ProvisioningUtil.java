/* Stand-in for the security store: ProvisioningUtil, the JPS context factory of a jps-config.xml. */
package oracle.security.jps.internal.api.provisioning;

import java.net.URI;
import java.util.Map;

import oracle.security.jps.ContextFactory;

public class ProvisioningUtil {
  /** The factory for the given jps-config.xml; the properties are not used. */
  public static ContextFactory getContextFactory(URI jpsConfig, Map<String, ?> properties) {
    return new ContextFactory(jpsConfig);
  }
}
