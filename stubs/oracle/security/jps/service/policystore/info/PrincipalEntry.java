/* Stand-in for the security store: PrincipalEntry, a principal kept in the policy store as (class, name). */
package oracle.security.jps.service.policystore.info;

import java.security.Principal;
import java.util.Objects;

public class PrincipalEntry {
  /** Principal classes written to jazn-data.xml for application roles and the two built-in roles. */
  public static final String APP_ROLE_CLASS = "oracle.security.jps.service.policystore.ApplicationRole";
  public static final String AUTHENTICATED_ROLE_CLASS =
    "oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl";
  public static final String ANONYMOUS_ROLE_CLASS =
    "oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl";

  private final String mClassName;
  private final String mName;

  public PrincipalEntry(String className, String name) {
    mClassName = className;
    mName = name;
  }

  /** The entry of any principal: the store's own keep their class, others are named by their Java class. */
  public static PrincipalEntry of(Principal p) {
    if (p instanceof StorePrincipal) {
      return new PrincipalEntry(((StorePrincipal)p).getClassName(), p.getName());
    }
    return new PrincipalEntry(p.getClass().getName(), p.getName());
  }

  public String getClassName() {
    return mClassName;
  }

  public String getName() {
    return mName;
  }

  @Override
  public String toString() {
    return mClassName + ":" + mName;
  }

  public Principal getPrincipal() {
    return new StorePrincipal(mClassName, mName);
  }

  /** A principal of the store; two are equal when class and name are. */
  public static final class StorePrincipal implements Principal {
    private final String mClassName;
    private final String mName;

    public StorePrincipal(String className, String name) {
      mClassName = className;
      mName = name;
    }

    public String getClassName() {
      return mClassName;
    }

    @Override
    public String getName() {
      return mName;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof StorePrincipal && Objects.equals(mClassName, ((StorePrincipal)o).mClassName) &&
        Objects.equals(mName, ((StorePrincipal)o).mName);
    }

    @Override
    public int hashCode() {
      return Objects.hash(mClassName, mName);
    }

    @Override
    public String toString() {
      return mClassName + ":" + mName;
    }
  }
}
