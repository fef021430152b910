/* Stand-in for the security store: PolicyStore over one jazn-data.xml file.
 *
 * The file is a plain XML of this stand-in's own, read afresh on every call and written after every change:
 *
 * <jazn-data>
 *   <policy-store>
 *     <applications>
 *       <application>
 *         <name>App</name>
 *         <app-roles>
 *           <app-role>
 *             <name>R</name><display-name>..</display-name><description>..</description>
 *             <members><member><class>..</class><name>..</name></member></members>
 *           </app-role>
 *         </app-roles>
 *         <jazn-policy> grants of the application policy </jazn-policy>
 *       </application>
 *     </applications>
 *   </policy-store>
 *   <jazn-policy> grants of the system policy </jazn-policy>
 * </jazn-data>
 *
 * A grant: <grant><grantee><principals><principal><class/><name/></principal></principals>
 *          <codesource><url/></codesource></grantee>
 *          <permissions><permission><class/><name/><actions/></permission></permissions></grant>
 */
package oracle.security.jps.service.policystore;

import java.io.File;
import java.net.URL;
import java.security.CodeSource;
import java.security.Permission;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.GranteeEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PolicyStore {
  private final File mFile;

  public PolicyStore(File jaznDataFile) {
    mFile = jaznDataFile;
  }

  /** The policy of the named application; its entry in the file is made on its first change. */
  public ApplicationPolicy getApplicationPolicy(String appName) {
    return new ApplicationPolicy(this, appName);
  }

  /** Grants to the system policy. */
  public void grant(Principal[] principals, CodeSource codeSource, Permission[] permissions)
    throws PolicyStoreException {
    Document doc = load();
    grant(child(doc.getDocumentElement(), "jazn-policy", true), principals, codeSource, permissions, null);
    store(doc);
  }

  // ---- the file ----

  Document load() throws PolicyStoreException {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      Document doc;
      if (mFile.exists()) {
        doc = f.newDocumentBuilder().parse(mFile);
        stripBlanks(doc.getDocumentElement());
      }
      else {
        doc = f.newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElement("jazn-data"));
      }
      return doc;
    }
    catch (Exception e) {
      throw new PolicyStoreException("Cannot read " + mFile + ": " + e);
    }
  }

  void store(Document doc) throws PolicyStoreException {
    try {
      if (mFile.getParentFile() != null) {
        mFile.getParentFile().mkdirs();
      }
      doc.setXmlStandalone(true);
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      t.transform(new DOMSource(doc), new StreamResult(mFile));
    }
    catch (Exception e) {
      throw new PolicyStoreException("Cannot write " + mFile + ": " + e);
    }
  }

  private static void stripBlanks(Node n) {
    Node c = n.getFirstChild();
    while (c != null) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().isEmpty() && hasElementChild(n)) {
        n.removeChild(c);
      }
      else if (c.getNodeType() == Node.ELEMENT_NODE) {
        stripBlanks(c);
      }
      c = next;
    }
  }

  private static boolean hasElementChild(Node n) {
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNodeType() == Node.ELEMENT_NODE) {
        return true;
      }
    }
    return false;
  }

  // ---- DOM helpers (elements are matched by local name) ----

  static String nameOf(Node n) {
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }

  static List<Element> children(Element parent, String name) {
    List<Element> list = new ArrayList<Element>();
    if (parent != null) {
      for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c.getNodeType() == Node.ELEMENT_NODE && name.equals(nameOf(c))) {
          list.add((Element)c);
        }
      }
    }
    return list;
  }

  static Element child(Element parent, String name, boolean create) {
    List<Element> list = children(parent, name);
    if (!list.isEmpty()) {
      return list.get(0);
    }
    return create ? add(parent, name, null) : null;
  }

  static String text(Element parent, String name) {
    Element e = child(parent, name, false);
    if (e == null) {
      return null;
    }
    String s = e.getTextContent().trim();
    return s.isEmpty() ? null : s;
  }

  static Element add(Element parent, String name, String text) {
    Element e = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), name);
    if (text != null) {
      e.setTextContent(text);
    }
    parent.appendChild(e);
    return e;
  }

  // ---- policies ----

  static Element application(Document doc, String appName, boolean create) {
    Element apps = child(child(doc.getDocumentElement(), "policy-store", create), "applications", create);
    for (Element app : children(apps, "application")) {
      if (appName.equals(text(app, "name"))) {
        return app;
      }
    }
    if (!create) {
      return null;
    }
    Element app = add(apps, "application", null);
    add(app, "name", appName);
    return app;
  }

  // ---- grants ----

  private static String granteeKey(List<PrincipalEntry> principals, String url) {
    TreeSet<String> keys = new TreeSet<String>();
    for (PrincipalEntry p : principals) {
      keys.add(p.getClassName() + "|" + p.getName());
    }
    return keys + "|" + url;
  }

  private static List<PrincipalEntry> entries(Principal[] principals) {
    List<PrincipalEntry> list = new ArrayList<PrincipalEntry>();
    if (principals != null) {
      for (Principal p : principals) {
        list.add(PrincipalEntry.of(p));
      }
    }
    return list;
  }

  private static String urlOf(CodeSource cs) {
    URL u = cs == null ? null : cs.getLocation();
    return u == null ? null : u.toString();
  }

  private static TreeSet<String> actionSet(String actions) {
    TreeSet<String> set = new TreeSet<String>();
    if (actions != null) {
      for (String a : actions.split(",")) {
        if (!a.trim().isEmpty()) {
          set.add(a.trim());
        }
      }
    }
    return set;
  }

  static GrantEntry readGrant(Element grant) {
    Element grantee = child(grant, "grantee", false);
    List<PrincipalEntry> principals = new ArrayList<PrincipalEntry>();
    for (Element p : children(child(grantee, "principals", false), "principal")) {
      principals.add(new PrincipalEntry(text(p, "class"), text(p, "name")));
    }
    String url = text(child(grantee, "codesource", false), "url");
    List<PermissionEntry> perms = new ArrayList<PermissionEntry>();
    for (Element p : children(child(grant, "permissions", false), "permission")) {
      perms.add(new PermissionEntry(text(p, "class"), text(p, "name"), text(p, "actions")));
    }
    return new GrantEntry(new GranteeEntry(principals, url), perms);
  }

  private static Element findGrant(Element policy, List<PrincipalEntry> principals, String url) {
    String key = granteeKey(principals, url);
    for (Element g : children(policy, "grant")) {
      GranteeEntry ge = readGrant(g).getGranteeEntry();
      if (key.equals(granteeKey(ge.getPrincipalEntries(), ge.getCodeSourceUrl()))) {
        return g;
      }
    }
    return null;
  }

  private static Element findPermission(Element grant, Permission perm) {
    for (Element p : children(child(grant, "permissions", false), "permission")) {
      if (perm.getClass().getName().equals(text(p, "class")) && Objects.equals(perm.getName(), text(p, "name")) &&
          actionSet(perm.getActions()).equals(actionSet(text(p, "actions")))) {
        return p;
      }
    }
    return null;
  }

  /**
   * Adds the permissions that the grantee does not hold yet; when it holds all of them, throws
   * PolicyObjectAlreadyExistsException. With appRoles not null, every application-role principal
   * must name one of them (else PolicyObjectNotFoundException).
   */
  static void grant(Element policy, Principal[] principals, CodeSource cs, Permission[] perms,
                    List<String> appRoles) throws PolicyStoreException {
    List<PrincipalEntry> grantees = entries(principals);
    String url = urlOf(cs);
    if (grantees.isEmpty() && url == null) {
      throw new PolicyStoreException("A grant needs principals or a code source");
    }
    if (appRoles != null) {
      for (PrincipalEntry p : grantees) {
        if (PrincipalEntry.APP_ROLE_CLASS.equals(p.getClassName()) && !appRoles.contains(p.getName())) {
          throw new PolicyObjectNotFoundException("No application role " + p.getName());
        }
      }
    }
    Element grant = findGrant(policy, grantees, url);
    boolean added = false;
    if (grant == null) {
      grant = add(policy, "grant", null);
      Element grantee = add(grant, "grantee", null);
      if (!grantees.isEmpty()) {
        Element ps = add(grantee, "principals", null);
        for (PrincipalEntry p : grantees) {
          Element pe = add(ps, "principal", null);
          add(pe, "class", p.getClassName());
          add(pe, "name", p.getName());
        }
      }
      if (url != null) {
        add(add(grantee, "codesource", null), "url", url);
      }
    }
    Element permsElem = child(grant, "permissions", true);
    for (Permission perm : perms == null ? new Permission[0] : perms) {
      if (findPermission(grant, perm) == null) {
        Element pe = add(permsElem, "permission", null);
        add(pe, "class", perm.getClass().getName());
        add(pe, "name", perm.getName());
        String actions = perm.getActions();
        if (actions != null && !actions.isEmpty()) {
          add(pe, "actions", actions);
        }
        added = true;
      }
    }
    if (!added) {
      throw new PolicyObjectAlreadyExistsException("Grant already exists for " + grantees + " " + url);
    }
  }

  /**
   * Removes the permissions from the grantee's grant (and the grant once it holds none); a missing
   * grant or permission throws PolicyObjectNotFoundException and nothing is removed.
   */
  static void revoke(Element policy, Principal[] principals, CodeSource cs, Permission[] perms)
    throws PolicyStoreException {
    Element grant = policy == null ? null : findGrant(policy, entries(principals), urlOf(cs));
    if (grant == null) {
      throw new PolicyObjectNotFoundException("No grant for " + entries(principals) + " " + urlOf(cs));
    }
    List<Element> found = new ArrayList<Element>();
    for (Permission perm : perms) {
      Element pe = findPermission(grant, perm);
      if (pe == null) {
        throw new PolicyObjectNotFoundException("No permission " + perm + " in the grant");
      }
      found.add(pe);
    }
    for (Element pe : found) {
      pe.getParentNode().removeChild(pe);
    }
    if (children(child(grant, "permissions", false), "permission").isEmpty()) {
      policy.removeChild(grant);
    }
  }
}
