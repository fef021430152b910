/*
 * Writes permission grants and application roles into a workspace's application policy store at
 * design time, and reads roles and grants back. The grant helpers build TaskFlowPermission or
 * RegionPermission arrays and pass them to the role-name form of addToApplicationPolicy. That form
 * resolves the name to a Principal, checking the authenticated and anonymous pseudo roles before
 * application roles, and forwards to the principal/code-source form. The principal/code-source
 * form makes jazn-data.xml writable, saves its IDE node, grants, then reverts the node.
 * Application-policy lookups go through getApplicationPolicy, whose null result callers log and
 * return on. Most public methods log failures instead of throwing, and RolePermissionSet carries
 * the actions that updatePermissionActions revokes and regrants.
 */
package oracle.webcenter.dt.security;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.security.CodeSigner;
import java.security.CodeSource;
import java.security.Permission;
import java.security.Principal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;

import oracle.adf.controller.security.TaskFlowPermission;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.authorization.RegionPermission;
import oracle.adfdt.model.ide.security.SecurityPolicyUtil;
import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;
import oracle.security.jps.ContextFactory;
import oracle.security.jps.JpsContext;
import oracle.security.jps.config.ExtendedProperty;
import oracle.security.jps.internal.api.provisioning.ProvisioningUtil;
import oracle.security.jps.service.anonymous.AnonymousService;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyObjectAlreadyExistsException;
import oracle.security.jps.service.policystore.PolicyObjectNotFoundException;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.PolicyStoreException;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.GranteeEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Helper class providing convenience methods for interacting with
 * application policy store.
 */
public class SecurityUtil {

  /**
   * Action string used by the view-only helpers; TaskFlowPermission and RegionPermission both take
   * it as their second constructor argument.
   */
  public static final String PERMISSION_VIEW = "view";

  /**
   * Pseudo role names compared with equals before any application-role search, so these names
   * resolve to built-in principals rather than to roles in the store.
   */
  public static final String AUTHENTICATED_ROLE = "authenticated-role";
  /**
   * Resolved through the anonymous service of the application's jps-config.xml; it yields no
   * principal when that service cannot be obtained.
   */
  public static final String ANONYMOUS_ROLE = "anonymous-role";
  public static final String TEST_ALL_ROLE = "test-all";

  /** Name of the JPS permission for setting the application ID. */
  public static final String JPS_PERMISSION_NAME =
    "AppSecurityContext.setApplicationID.*";

  /** Prefix for the policy store permission application name. */
  public static final String PSTORE_PERMISSION_APP_NAME_PREFIX =
    "context=APPLICATION,name=";

  /**
   * Comma-separated action list, in the same format that createActionString produces with
   * LIST_DELIMITER.
   */
  public static final String PSTORE_PERMISSION_ACTIONS =
    "getApplicationPolicy,grant,revoke";

  public static final String PSTORE_PERMISSION_ACTION_GETAPPPOLICY =
    "getApplicationPolicy";

  /**
   * A single target ending in .* that configureDefaultPermissions grants, as one view permission,
   * to the authenticated role.
   */
  private static final String WEBCENTER_TASKFLOW_WILDCARD =
    "/oracle/webcenter/.*";

  /**
   * Task flow ids in document#id form; configureDefaultPermissions grants view on each to the
   * anonymous role, one permission per id in a single grant.
   */
  private static final String[] NAVIGATION_RENDERER_TASKFLOWS =
  {"/oracle/webcenter/portal/framework/navigation/renderer/adfpage-renderer.xml#adfpage-renderer",
   "/oracle/webcenter/portal/framework/navigation/renderer/content-renderer.xml#content-renderer",
   "/oracle/webcenter/portal/framework/navigation/renderer/navigation-renderer.xml#navigation-renderer",
   "/oracle/webcenter/portal/framework/navigation/renderer/portlet-renderer.xml#portlet-renderer",
   "/oracle/webcenter/portal/framework/navigation/renderer/taskflow-renderer.xml#taskflow-renderer",
   "/oracle/webcenter/portal/framework/navigation/renderer/url-renderer.xml#url-renderer"};

  /**
   * Region targets that configureDefaultPermissions grants as page view permissions to the
   * authenticated role.
   */
  private static final String[] WEBCENTER_REGION_WILDCARDS =
    {"oracle.webcenter.collab.*",
     "oracle.webcenter.doclib.*",
     "oracle.webcenter.tagging.*"};

  /** Logging support. */
  private static final String CLASS_NAME = SecurityUtil.class.getName();
  private static final ADFLogger sLogger =
    WebCenterFrameworkLogger.getADFLogger();
  /**
   * Localized message keys such as ERR_ADD_POLICY; ResourceBundle.getString throws
   * MissingResourceException for an absent key.
   */
  private static final ResourceBundle sBundle =
    ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

  /** Delimiter used in lists of permission action strings. */
  private static final String LIST_DELIMITER = ",";

  /** Name of the jazn-data.xml file. */
  public static final String JAZN_DATA_FILE_NAME = "jazn-data.xml";

  /** Name of the JPS configuration file. */
  public static final String JPS_CONFIG_FILE_NAME = "jps-config.xml";

  /**
   * Delegates with the view action, so a null or empty array is only logged by
   * grantTaskFlowsPermission.
   */
  public static void grantTaskFlowsViewPermission(String[] taskFlowIds,
                                                  String role,
                                                  Context context) {
    grantTaskFlowsPermission(taskFlowIds, PERMISSION_VIEW, role, context);
  }

  /**
   * Builds one view permission and hands it to the role-name form of addToApplicationPolicy.
   */
  public static void grantTaskFlowViewPermission(String taskFlowId,
                                                 String role,
                                                 Context context) {
    TaskFlowPermission perms[] =
      new TaskFlowPermission[]{new TaskFlowPermission(taskFlowId,
                                                      PERMISSION_VIEW)};
    addToApplicationPolicy(perms, role, context);
  }

  /**
   * Builds one TaskFlowPermission per id, all sharing the same actions; ids {"a","b"} with "view"
   * give two permissions sent in a single grant call.
   */
  public static void grantTaskFlowsPermission(String[] taskFlowIds,
                                              String actions,
                                              String role,
                                              Context context) {
    // A null or zero-length array never reaches the policy store; the call just logs at FINE and
    // returns.
    if (taskFlowIds != null && taskFlowIds.length != 0) {
      TaskFlowPermission perms[] =
        new TaskFlowPermission[taskFlowIds.length];
      for (int i=0; i < taskFlowIds.length; ++i) {
        perms[i] = new TaskFlowPermission(taskFlowIds[i], actions);
      }
      addToApplicationPolicy(perms, role, context);
    }
    else {
      sLogger.fine(CLASS_NAME, "grantTaskFlowsPermission",
                   "List of taskflows is null or empty, so grant not added.");
    }
  }

  public static void grantTaskFlowPermission(String taskFlowId,
                                             String actions,
                                             String role,
                                             Context context) {
    Permission perms[] = new Permission[]{new TaskFlowPermission(taskFlowId,
                                                                 actions)};
    addToApplicationPolicy(perms, role, context);
  }

  /**
   * Delegates with the view action; empty or null arrays are handled by grantPagesPermission.
   */
  public static void grantPagesViewPermission(String[] pageNames,
                                              String role,
                                              Context context) {
    grantPagesPermission(pageNames, PERMISSION_VIEW, role, context);
  }

  public static void grantPageViewPermission(String pageName,
                                             String role,
                                             Context context) {
    RegionPermission perms[] =
      new RegionPermission[]{new RegionPermission(pageName, PERMISSION_VIEW)};
    addToApplicationPolicy(perms, role, context);
  }

  /**
   * Page counterpart of grantTaskFlowsPermission, producing RegionPermission objects that share
   * one actions string.
   */
  public static void grantPagesPermission(String[] pageNames,
                                          String actions,
                                          String role,
                                          Context context) {
    // A null or zero-length array skips the store and only logs at FINE.
    if (pageNames != null && pageNames.length !=0) {
      RegionPermission perms[] =
        new RegionPermission[pageNames.length];
      for (int i=0; i < pageNames.length; ++i) {
        perms[i] = new RegionPermission(pageNames[i], actions);
      }
      addToApplicationPolicy(perms, role, context);
    }
    else {
      sLogger.fine(CLASS_NAME, "grantPagesPermission",
                   "List of pages is null or empty, so grant not added.");
    }
  }

  public static void grantPagePermission(String pageName,
                                         String actions,
                                         String role,
                                         Context context) {
    Permission perms[] =
        new Permission[]{new RegionPermission(pageName, actions)};
      addToApplicationPolicy(perms, role, context);
  }

  /**
   * Turns a role name into a Principal and forwards with no code source, so the grant is
   * principal-based only.
   */
  public static void addToApplicationPolicy(Permission permissions[],
                                            String role,
                                            Context context) {
    final String METHOD_NAME = "addToApplicationPolicy";
    try {
      // Get the Principal for specified role name.
      Principal principal = null;
      // Check against the built in roles first.
      if (role.equals(AUTHENTICATED_ROLE)) {
        // The authenticated principal comes from SecurityPolicyUtil for the context's workspace.
        principal = SecurityUtil.getAuthenticatedRole(context);
      }
      else if (role.equals(ANONYMOUS_ROLE)) {
        // Null when the anonymous service is unavailable, which then falls through to the
        // not-found log below.
        principal = SecurityUtil.getAnonymousRole(context);
      }
      else {
        // Null when META-INF has no jazn-data.xml, leaving the principal null.
        ApplicationPolicy appPolicy =
          SecurityUtil.getApplicationPolicy(context);
        if (appPolicy != null) {
          // Only the first entry's principal is used if the search returns several.
          List<AppRoleEntry> roleList = appPolicy.searchAppRoles(role);
          if (roleList != null && !roleList.isEmpty()) {
            principal = roleList.get(0).getPrincipal();
          }
        }
      }
      // An unresolved role ends the call with a FINE log: no grant is written and no exception
      // reaches the caller.
      if (principal == null) {
        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                     sBundle.getString("ERR_ROLE_NOT_FOUND"),
                     new Object[]{role});
        return;
      }
      Principal roles[] = new Principal[]{principal};
      addToApplicationPolicy(roles, null, permissions, context);
    }
    catch (Exception e) {
      // Any exception, including one from role lookup, is logged at WARNING and swallowed, so
      // callers cannot tell whether the grant was written.
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
                   sBundle.getString("ERR_ADD_POLICY"),
                   e);
    }
  }

  /**
   * Uses an unsigned CodeSource (empty signer array) and no principals, so the permissions are
   * granted to code loaded from that URL.
   */
  public static void addCodeSourceGrantToApplicationPolicy(URL codeSourceURL,
                                                           Permission[] permissions,
                                                           Context context) {
    addToApplicationPolicy(null,
                           new CodeSource(codeSourceURL,
                                          new CodeSigner[0]),
                           permissions, context);

  }

  public static void addToApplicationPolicy(Principal[] roles,
                                            CodeSource codeSource,
                                            Permission[] permissions,
                                            Context context) {
    final String METHOD_NAME = "addToApplicationPolicy";

    // Fetched first, so a workspace without jazn-data.xml returns before any node lookup or file
    // change.
    ApplicationPolicy appPolicy =
      SecurityUtil.getApplicationPolicy(context);

    if (appPolicy == null) {
      sLogger.fine(CLASS_NAME, "addToApplicationPolicy",
                   sBundle.getString("ERR_NO_POLICY_STORE"));
      return;
    }

    try {
      // Make sure that the jazn-data.xml file can be written to.
      JaznDataNode node =
        JaznDataNode.findOrCreateIn(context.getWorkspace(),
                                    "http://xmlns.oracle.com/oracleas/schema/jazn-data.xsd",
                                    false,
                                    false);
      // A read-only file that cannot be made writable aborts through a bare Exception, which the
      // generic catch logs as ERR_ADD_POLICY.
      if (!checkOutFile(node.getURL())) {
        throw new Exception();
      }

      // The node is saved before the store writes the grant and reverted after it; if grant
      // throws, the revert step is not reached.
      node.save();
      appPolicy.grant(roles, codeSource, permissions);
      node.revert();
    }
    catch (PolicyObjectAlreadyExistsException e) {
      // A duplicate grant counts as success and is only logged at FINEST.
      sLogger.finest(CLASS_NAME, "addToApplicationPolicy",
             "Grant already exists, so nothing added.");
    }
    catch (PolicyObjectNotFoundException e) {
      // Raised when the store cannot find a referenced policy object; this case is logged at
      // WARNING with its own message.
      sLogger.warning(CLASS_NAME, "addToApplicationPolicy",
                   sBundle.getString("ERR_NO_POLICY_OBJECT"),
                   e);
    }
    catch (Exception e) {
    sLogger.warning(CLASS_NAME, "addToApplicationPolicy",
                   sBundle.getString("ERR_ADD_POLICY"),
                   e);
    }
  }

  /**
   * Returns true when the file does not exist yet or its read-only flag was cleared; returns false
   * when clearing fails or throws, logging a warning either way.
   */
  public static boolean checkOutFile(URL url) {
    final String METHOD_NAME = "checkOutFile";
    try {
      // A missing file counts as writable because there is nothing to unlock.
      if (!URLFileSystem.exists(url)) {
        return true;
      }
      // Try to make sure that the file is writable.
      if (!URLFileSystem.setReadOnly(url, false)) {
        sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
                     "WARN_FILE_READ_ONLY", new Object[]{url.toString()});
        return false;
      }
    }
    catch (Exception e) {
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
                   "WARN_FILE_READ_ONLY", new Object[]{url.toString()}, e);
      return false;
    }
    return true;
  }

  /**
   * Grants to the policy store obtained from jps-config.xml via getSystemPolicy rather than the
   * application policy, and skips the checkOutFile step used by the application path.
   */
  public static void addCodeSourceGrantToSystemPolicy(URL codeSourceURL,
                                                      Permission[] perms,
                                                      Context context) {
    final String METHOD_NAME = "addCodeSourceGrantToSystemPolicy";

    try {
       // Null unless both jazn-data.xml and jps-config.xml exist under META-INF.
       PolicyStore policyStore = getSystemPolicy(context);
      if (policyStore == null) {
        sLogger.fine(CLASS_NAME, "addCodeSourceGrantToSystemPolicy",
                     sBundle.getString("ERR_NO_POLICY_STORE"));
        return;
      }

      JaznDataNode node =
           JaznDataNode.findOrCreateIn(context.getWorkspace(),
                                       "http://xmlns.oracle.com/oracleas/schema/jazn-data.xsd",
                                       false,
                                       false);
      node.save();
      CodeSource codeSrc = new CodeSource(codeSourceURL, new CodeSigner[0]);
      // Null principals make this a code-source-only grant on the unsigned CodeSource built above.
      policyStore.grant(null, codeSrc, perms);
      node.revert();
    }
    catch (Exception e){
      // Exceptions from getSystemPolicy, node handling or the grant all end here as a WARNING log.
      sLogger.warning(CLASS_NAME, "addCodeSourceGrantToSystemPolicy",
                      sBundle.getString("ERR_ADD_POLICY"),
                      e);
    }
  }

  /**
   * Seeds three default grants: view on the webcenter task flow wildcard for authenticated users,
   * view on the six renderer task flows for anonymous users, and view on the three region
   * wildcards for authenticated users. Each goes through role resolution, so when the anonymous
   * service is unavailable the renderer grant is only logged and skipped.
   */
  public static void configureDefaultPermissions(Context context) {
    grantTaskFlowViewPermission(WEBCENTER_TASKFLOW_WILDCARD,
                                AUTHENTICATED_ROLE,
                                context);
    grantTaskFlowsViewPermission(NAVIGATION_RENDERER_TASKFLOWS,
                                 ANONYMOUS_ROLE,
                                 context);
    grantPagesViewPermission(WEBCENTER_REGION_WILDCARDS,
                             AUTHENTICATED_ROLE,
                             context);
  }

  /**
   * Gets the application name specified to ADF for searching and updating/modifying
   * the application policy store.
   * @param ws the application workspace.
   * @return the policy store permission application name.
   */
  public static String getPolicyStorePermissionAppName(Workspace ws) {
    // Always the same string: PSTORE_PERMISSION_APP_NAME_PREFIX followed by the wildcard *,
    // independent of the workspace passed in.
    return "context=APPLICATION,name=*";
  }

  /**
   * Gets the short form application name for the specified workspace.
   * @param ws the workspace to get the name for.
   * @return the short application name.
   */
  public static String getShortApplicationName(Workspace ws) {
    // A null workspace yields null.
    String appName = null;
    if (ws != null) {
      // Example: short label "MyApp.jws" keeps the text before the first dot, giving "MyApp".
      appName = ws.getShortLabel();
      // Trim off the extension, starting at the first '.'.
      appName = appName.substring(0, (appName.indexOf('.')));
    }
    return appName;
  }

  /**
   * Builds the META-INF/jazn-data.xml URL and returns null when that file is absent, without
   * asking SecurityPolicyUtil; callers treat null as having no policy store.
   */
  public static ApplicationPolicy getApplicationPolicy(Context context) {
    Workspace workspace = context.getWorkspace();
    ApplicationContent appContent = ApplicationContent.getInstance(workspace);
    URL metaInfUrl = appContent.getApplicationMetaInfURL();
    URL jaznUrl = URLFactory.newURL(metaInfUrl, JAZN_DATA_FILE_NAME);
    if (!URLFileSystem.exists(jaznUrl)){
      return null;
    }

    return SecurityPolicyUtil.getApplicationPolicy(workspace);
  }

  public static Principal getAuthenticatedRole(Context context) {
    // No file-existence check here, unlike getApplicationPolicy and getAnonymousRole.
    return SecurityPolicyUtil.getAuthenticatedRole(context.getWorkspace());
  }

  /**
   * Creates a JPS context from the application's jps-config.xml and asks its anonymous service for
   * the role; any failure, such as a missing file, no such service, or a URI error from toURI,
   * yields null with a FINE log.
   */
  public static Principal getAnonymousRole(Context context) {
    final String METHOD_NAME = "getAnonymousRole";
    Workspace workspace = context.getWorkspace();
    ApplicationContent appContent = ApplicationContent.getInstance(workspace);
    URL metaInfUrl = appContent.getApplicationMetaInfURL();
    URL jpsConfigUrl = URLFactory.newURL(metaInfUrl, JPS_CONFIG_FILE_NAME);

    try {
      ContextFactory ctxFactory =
        ProvisioningUtil.getContextFactory(jpsConfigUrl.toURI(), null);
      JpsContext jpsContext = ctxFactory.getContext();
      AnonymousService anonSvc =
        (AnonymousService)jpsContext.getServiceInstance(AnonymousService.class);
      return anonSvc.getAnonymousRole();
    }
    catch (Exception e) {
        sLogger.fine(CLASS_NAME, METHOD_NAME,
                     "Anonymous service is not configured for this app");
    }
    return null;
  }

  public static boolean isAnonymousRoleEnabled(Context context) {
    // Inherits every failure path of getAnonymousRole as false.
    return getAnonymousRole(context) != null;
  }

  /**
   * Needs both jazn-data.xml and jps-config.xml, returning null otherwise; unlike
   * getApplicationPolicy it lets context-creation exceptions propagate to the caller.
   */
  public static PolicyStore getSystemPolicy(Context context)
          throws Exception{
    Workspace workspace = context.getWorkspace();
    ApplicationContent appContent = ApplicationContent.getInstance(workspace);
    URL metaInfUrl = appContent.getApplicationMetaInfURL();
    URL jaznUrl = URLFactory.newURL(metaInfUrl, JAZN_DATA_FILE_NAME);
    URL jpsConfigUrl = URLFactory.newURL(metaInfUrl, JPS_CONFIG_FILE_NAME);
    if (URLFileSystem.exists(jaznUrl) && URLFileSystem.exists(jpsConfigUrl)) {
      ContextFactory ctxFactory =
        ProvisioningUtil.getContextFactory(jpsConfigUrl.toURI(), null);
      JpsContext jpsContext = ctxFactory.getContext();
      PolicyStore policyStore =
        (PolicyStore)jpsContext.getServiceInstance(PolicyStore.class);
      return policyStore;
    }
    return null;
  }

  /**
   * Adds the principal as a member of the named application role; unlike the grant path it does
   * not make jazn-data.xml writable or save and revert the node.
   */
  public static void addPrincipalToRole(Principal principal,
                                        String roleName,
                                        Context context) {
    final String METHOD_NAME = "addPrincipalToRole";

    try {
      ApplicationPolicy appPolicy =
          SecurityUtil.getApplicationPolicy(context);
      if (appPolicy == null) {
        sLogger.fine(CLASS_NAME, METHOD_NAME,
                     sBundle.getString("ERR_NO_POLICY_STORE"));
        return;
      }

      // The store reports an existing membership with PolicyObjectAlreadyExistsException, which is
      // treated below as a no-op.
      appPolicy.addPrincipalToAppRole(principal, roleName);
    }
    catch (PolicyObjectAlreadyExistsException e) {
      // The message is only built when FINEST logging is enabled, avoiding string work otherwise.
      if (sLogger.isFinest()) {
        StringBuilder msg  = new StringBuilder();
        msg.append("Role ").append(roleName)
           .append(" already contains principal ")
           .append(principal.getName())
           .append(", so nothing added");
        sLogger.finest(CLASS_NAME, METHOD_NAME, msg.toString());
      }
    }
    catch (Exception e) {
      // Any other failure is logged as ERR_UPDATE_POLICY_STORE and not rethrown.
      sLogger.warning(CLASS_NAME, METHOD_NAME,
                      sBundle.getString("ERR_UPDATE_POLICY_STORE"),
                      e);
    }
  }

  public static void addRoleToApplicationPolicy(String roleName,
                                                Permission[] permissions,
                                                PrincipalEntry principal,
                                                Context context) {
    // Uses the role name as the display name and an empty description.
    addRoleToApplicationPolicy(roleName, roleName, "", permissions,
                               principal, context);
  }

  /**
   * Creates the role, then optionally grants permissions to it and adds a member, all after making
   * jazn-data.xml writable and saving its node.
   */
  public static void addRoleToApplicationPolicy(String roleName,
                                                String dispName,
                                                String description,
                                                Permission[] permissions,
                                                PrincipalEntry principal,
                                                Context context) {

    final String METHOD_NAME = "addRoleToApplicationPolicy";
    try {
      ApplicationPolicy appPolicy =
          SecurityUtil.getApplicationPolicy(context);
      if (appPolicy == null) {
        sLogger.fine(CLASS_NAME, "addRoleToApplicationPolicy",
                     sBundle.getString("ERR_NO_POLICY_STORE"));
        return;
      }

      // Make sure that the jazn-data.xml file can be written to.
      JaznDataNode node =
        JaznDataNode.findOrCreateIn(context.getWorkspace(),
                                    "http://xmlns.oracle.com/oracleas/schema/jazn-data.xsd",
                                    false,
                                    false);
      if (!checkOutFile(node.getURL())) {
        throw new Exception();
      }

      node.save();
      // An existing role returns here, so neither the permissions nor the principal are applied to
      // it.
      if (appPolicy.containsAppRole(roleName)) {
        if (sLogger.isFinest()) {
          sLogger.finest(CLASS_NAME, "addRoleToApplicationPolicy",
                  "Role " + roleName + " already exists in the policy store.");
        }
        return;
      }
      // Created with an empty ExtendedProperty, so the role carries no extra properties.
      appPolicy.createAppRole(roleName, dispName, description,
                              new ExtendedProperty());
      if (permissions != null) {
        // Goes through the role-name form, which re-reads the policy, finds the role just created
        // and performs its own writability check, save and revert.
        addToApplicationPolicy(permissions, roleName, context);
      }
      if (principal != null) {
        appPolicy.addPrincipalToAppRole(principal, roleName);
      }
      node.revert();
    }
    catch (Exception e){
      // Failures anywhere in creation, granting or membership are logged as ERR_ADD_ROLE, so
      // earlier steps may already have been applied.
      sLogger.warning(CLASS_NAME, "addRoleToApplicationPolicy",
                      sBundle.getString("ERR_ADD_ROLE"),
                      e);
    }
  }

  /**
   * Lets PolicyStoreException from the store propagate, but returns null with a FINE log when
   * there is no policy store or the role is absent.
   */
  public static AppRoleEntry getAppRoleEntry(String roleName,
                                             Context context)
         throws PolicyStoreException {
    final String METHOD_NAME = "getAppRoleEntry";

    ApplicationPolicy appPolicy =
          SecurityUtil.getApplicationPolicy(context);
    if (appPolicy == null) {
      sLogger.fine(CLASS_NAME, "getAppRoleEntry",
                   sBundle.getString("ERR_NO_POLICY_STORE"));
      return null;
    }

    if (appPolicy.containsAppRole(roleName)) {
      // Only the first search result is returned.
      return appPolicy.searchAppRoles(roleName).get(0);
    }

    sLogger.fine(CLASS_NAME, "getAppRoleEntry",
                    sBundle.getString("ROLE_NOT_EXIST_IN_POLICY_STORE"),
                    new Object[]{roleName});
    return null;
  }

  /**
   * Passes an empty RolePermissionSet, so updatePermissionActions revokes the matching permission
   * and grants nothing back; exceptions are printed to the error stream rather than logged.
   */
  public static void removePermissionsForRole(Context context,
                                              String roleName,
                                              String permTarget,
                                              String permClassName) {

    try {
      SecurityUtil.updatePermissionActions(context,
                                           new RolePermissionSet(roleName, null),
                                           permTarget,
                                           permClassName);
    }
    catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Replaces the actions a role holds on one target. It revokes the first matching permission
   * among the role's grants, then grants a new one if rolePerms has actions. Example: role
   * "editors", set {view, edit}, target "/x" and the TaskFlowPermission class name grant
   * TaskFlowPermission("/x", "view,edit") or "edit,view", since HashSet order is unspecified.
   */
  @SuppressWarnings({"unchecked","deprecation"})
  private static void updatePermissionActions(Context context,
                                              RolePermissionSet rolePerms,
                                              String permTarget,
                                              String permClassName)
               throws Exception {
    ApplicationPolicy appPolicy =
      SecurityUtil.getApplicationPolicy(context);
    // No policy store or no resolvable principal means nothing is revoked or granted.
    if (appPolicy == null) {
      return;
    }

    String roleName = rolePerms.getRoleName();
    Principal principal = findPrincipal(appPolicy, context, roleName);
    if (principal == null) {
      return;
    }

    List<GrantEntry> grantEntries = appPolicy.getGrantEntries();
    Iterator<GrantEntry> grantIt = grantEntries.iterator();
    while (grantIt.hasNext()) {
      GrantEntry nextEntry = grantIt.next();
      // Check for grant for roleName in nextEntry.
      if (!principal.equals(SecurityUtil.getPrincipalFromGrant(nextEntry))) {
        continue;
      }

      Permission perm =
        getMatchingPermissionFromGrant(nextEntry, permClassName, permTarget);
      if (perm != null) {
        appPolicy.revoke(new Principal[]{principal}, null,
                         new Permission[]{perm});
        // Stops at the first revocation, so at most one existing permission is removed per call.
        break;
      }
    }

    if (rolePerms.hasPermissions()) {
      // The class must be loadable and expose a public (String, String) constructor, otherwise the
      // reflection exception goes to the caller.
      Class permClass = Class.forName(permClassName);
      Constructor<Permission> constructor =
        permClass.getConstructor(new Class[]{java.lang.String.class,
                                             java.lang.String.class});
      Permission newPerm =
        constructor.newInstance(new Object[]{permTarget,
                                             createActionString(rolePerms.
                                                                getPermissions())});
      appPolicy.grant(new Principal[]{principal}, null,
                      new Permission[]{newPerm});
    }
  }

  /**
   * Same resolution order as addToApplicationPolicy: the two pseudo roles first, then the first
   * matching application role.
   */
  private static Principal findPrincipal(ApplicationPolicy appPolicy,
                                         Context context,
                                         String roleName)
          throws Exception {

    // Check for any of the built in roles first.
    if (roleName.equals(AUTHENTICATED_ROLE)) {
      return getAuthenticatedRole(context);
    }
    else if (roleName.equals(ANONYMOUS_ROLE)) {
      return getAnonymousRole(context);
    }

    // OK, still not found so look for a defined role in the app policy.
    List<AppRoleEntry> roles = appPolicy.searchAppRoles(roleName);
    if (roles == null || roles.isEmpty()) {
      return null;
    }
    return roles.get(0).getPrincipal();
  }

  /**
   * Returns null when the grant has no grantee or the grantee lists no principals, as in
   * code-source-only grants.
   */
  private static Principal getPrincipalFromGrant(GrantEntry grant) {
    GranteeEntry grantee = grant.getGranteeEntry();
    if (grantee == null) {
      return null;
    }

    List<PrincipalEntry> principals = grantee.getPrincipalEntries();
    if (principals == null || principals.isEmpty() ) {
      return null;
    }

    return principals.get(0).getPrincipal();
  }

  /**
   * Returns the first permission whose class name and target both equal the given strings exactly,
   * or null if none does.
   */
  @SuppressWarnings("deprecation")
  private static Permission getMatchingPermissionFromGrant(GrantEntry grant,
                                                           String permClassName,
                                                           String targetName) {
    List<PermissionEntry> perms = grant.getPermissionEntries();
    for (PermissionEntry perm : perms) {
      if (permClassName.equals(perm.getClassName()) &&
          targetName.equals(perm.getTargetName())) {
        return perm.getPermission();
      }
    }
    return null;
  }

   /**
    * Joins actions with LIST_DELIMITER and no trailing comma; {"view","edit"} gives "view,edit"
    * and an empty array gives "".
    */
   private static String createActionString(String[] actions) {
    StringBuilder actionString = new StringBuilder();
    for (int i = 0; i < actions.length; i++) {
      actionString.append(actions[i]);
      if (i < (actions.length - 1 )) {
        actionString.append(LIST_DELIMITER);
      }
    }
    return actionString.toString();
  }

  /**
   * Helper class to hold the set of permission actions to be granted to a
   * particular role.
   */
  public static class RolePermissionSet {
   private String mRoleName = null;
   private Set<String> mPerms = null;

    /**
     * Copies the actions into a HashSet, so duplicates collapse and the original order is lost; a
     * null array leaves the set empty.
     */
    public RolePermissionSet(String roleName, String[] perms) {
      mRoleName = roleName;
      mPerms = new HashSet<String>();
      if (perms != null) {
        Collections.addAll(mPerms, perms);
      }
    }

    public String getRoleName() {
      return mRoleName;
    }

    /**
     * Returns a new array on each call, in the set's unspecified iteration order.
     */
    public String[] getPermissions() {
      return mPerms.toArray(new String[mPerms.size()]);
    }

    public boolean hasPermission(String action) {
      return mPerms.contains(action);
    }

    /**
     * False for an empty set, which makes updatePermissionActions revoke without granting a
     * replacement.
     */
    public boolean hasPermissions() {
      return !mPerms.isEmpty();
    }

    public void addPermission(String action) {
      mPerms.add(action);
    }

    public void removePermission(String action) {
      mPerms.remove(action);
    }

    public void clearPermissions() {
      mPerms.clear();
    }
  }

}
