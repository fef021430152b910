/* Stand-in for the security store: ApplicationPolicy, the roles and grants of one application in jazn-data.xml
 * (layout in PolicyStore). Every call reads the file; every change writes it. */
package oracle.security.jps.service.policystore;

import java.security.CodeSource;
import java.security.Permission;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import oracle.security.jps.config.ExtendedProperty;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ApplicationPolicy {
  private final PolicyStore mStore;
  private final String mName;

  ApplicationPolicy(PolicyStore store, String name) {
    mStore = store;
    mName = name;
  }

  public String getName() {
    return mName;
  }

  /** Roles whose name contains the given one (ignoring case); an exact match comes first. */
  public List<AppRoleEntry> searchAppRoles(String name) throws PolicyStoreException {
    List<AppRoleEntry> result = new ArrayList<AppRoleEntry>();
    Element app = PolicyStore.application(mStore.load(), mName, false);
    for (Element role : roles(app)) {
      AppRoleEntry entry = readRole(role);
      if (entry.getName().equals(name)) {
        result.add(0, entry);
      }
      else if (entry.getName().toLowerCase().contains(name.toLowerCase())) {
        result.add(entry);
      }
    }
    return result;
  }

  public boolean containsAppRole(String name) throws PolicyStoreException {
    return findRole(PolicyStore.application(mStore.load(), mName, false), name) != null;
  }

  public AppRoleEntry createAppRole(String name, String displayName, String description, ExtendedProperty props)
    throws PolicyStoreException {
    Document doc = mStore.load();
    Element app = PolicyStore.application(doc, mName, true);
    if (findRole(app, name) != null) {
      throw new PolicyObjectAlreadyExistsException("Application role " + name + " already exists");
    }
    Element role = PolicyStore.add(PolicyStore.child(app, "app-roles", true), "app-role", null);
    PolicyStore.add(role, "name", name);
    if (displayName != null) {
      PolicyStore.add(role, "display-name", displayName);
    }
    if (description != null) {
      PolicyStore.add(role, "description", description);
    }
    mStore.store(doc);
    return readRole(role);
  }

  public void addPrincipalToAppRole(Principal principal, String roleName) throws PolicyStoreException {
    addPrincipalToAppRole(PrincipalEntry.of(principal), roleName);
  }

  /** A missing role throws PolicyObjectNotFoundException, a member already there PolicyObjectAlreadyExistsException. */
  public void addPrincipalToAppRole(PrincipalEntry principal, String roleName) throws PolicyStoreException {
    Document doc = mStore.load();
    Element role = findRole(PolicyStore.application(doc, mName, false), roleName);
    if (role == null) {
      throw new PolicyObjectNotFoundException("No application role " + roleName);
    }
    for (PrincipalEntry m : readRole(role).getMembers()) {
      if (m.getClassName().equals(principal.getClassName()) && m.getName().equals(principal.getName())) {
        throw new PolicyObjectAlreadyExistsException("Role " + roleName + " already has member " + principal);
      }
    }
    Element member = PolicyStore.add(PolicyStore.child(role, "members", true), "member", null);
    PolicyStore.add(member, "class", principal.getClassName());
    PolicyStore.add(member, "name", principal.getName());
    mStore.store(doc);
  }

  public void grant(Principal[] principals, CodeSource codeSource, Permission[] permissions)
    throws PolicyStoreException {
    Document doc = mStore.load();
    Element app = PolicyStore.application(doc, mName, true);
    List<String> roleNames = new ArrayList<String>();
    for (Element role : roles(app)) {
      roleNames.add(PolicyStore.text(role, "name"));
    }
    PolicyStore.grant(PolicyStore.child(app, "jazn-policy", true), principals, codeSource, permissions,
                      roleNames);
    mStore.store(doc);
  }

  public void revoke(Principal[] principals, CodeSource codeSource, Permission[] permissions)
    throws PolicyStoreException {
    Document doc = mStore.load();
    Element app = PolicyStore.application(doc, mName, false);
    PolicyStore.revoke(PolicyStore.child(app, "jazn-policy", false), principals, codeSource, permissions);
    mStore.store(doc);
  }

  public List<GrantEntry> getGrantEntries() throws PolicyStoreException {
    List<GrantEntry> result = new ArrayList<GrantEntry>();
    Element app = PolicyStore.application(mStore.load(), mName, false);
    for (Element g : PolicyStore.children(PolicyStore.child(app, "jazn-policy", false), "grant")) {
      result.add(PolicyStore.readGrant(g));
    }
    return result;
  }

  private static List<Element> roles(Element app) {
    return PolicyStore.children(PolicyStore.child(app, "app-roles", false), "app-role");
  }

  private static Element findRole(Element app, String name) {
    for (Element role : roles(app)) {
      if (name.equals(PolicyStore.text(role, "name"))) {
        return role;
      }
    }
    return null;
  }

  private static AppRoleEntry readRole(Element role) {
    List<PrincipalEntry> members = new ArrayList<PrincipalEntry>();
    for (Element m : PolicyStore.children(PolicyStore.child(role, "members", false), "member")) {
      members.add(new PrincipalEntry(PolicyStore.text(m, "class"), PolicyStore.text(m, "name")));
    }
    return new AppRoleEntry(PolicyStore.text(role, "name"), PolicyStore.text(role, "display-name"),
                            PolicyStore.text(role, "description"), members);
  }
}
