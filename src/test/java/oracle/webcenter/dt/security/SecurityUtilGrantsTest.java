/*
 * Exercises the SecurityUtil grant and role calls against a policy store created per test in a
 * temporary workspace. setUp creates the store with the anonymous role on and adds the application
 * role "Editors". Each test then compares the store's file through JaznDataFile. grants(dir,
 * false) lists application-policy grants as "grantee|permission class|target|actions" and
 * grants(dir, true) lists the system policy. roles lists "role[members]". Tests that expect no
 * change compare the raw file text before and after.
 */
package oracle.webcenter.dt.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.security.CodeSigner;
import java.security.CodeSource;
import java.security.Permission;
import java.security.Principal;
import java.util.Arrays;
import java.util.Collections;

import oracle.adf.controller.security.TaskFlowPermission;
import oracle.adfdt.model.ide.security.wizard.AdfSecurityWizardHelper;
import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.security.jps.JpsPermission;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.webcenter.test.JaznDataFile;
import oracle.webcenter.test.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The SecurityUtil calls that other extensions make on an application's policy store. */
public class SecurityUtilGrantsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File mDir;
    private Workspace mWorkspace;
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        mDir = tmp.newFolder("W");
        mWorkspace = TestHost.openWorkspace(mDir, "P");
        // The boolean turns the anonymous role on. Passing false, as one test does later, turns it
        // off.
        AdfSecurityWizardHelper.createPolicyStore(mWorkspace, true);
        mContext = new Context(mWorkspace, null);
        // Editors starts with no display name or description, and every test builds on it.
        SecurityUtil.addRoleToApplicationPolicy("Editors", null, null, mContext);
    }

    @Test
    public void grantsTaskFlowAndPagePermissions() throws Exception {
        // Page grants come out as RegionPermission and task-flow grants as TaskFlowPermission. The
        // view variants write "view", and the others keep their action string as given, e.g.
        // "view,customize".
        SecurityUtil.grantTaskFlowViewPermission("/a.xml#a", "Editors", mContext);
        SecurityUtil.grantTaskFlowsViewPermission(new String[] {"/b.xml#b", "/c.xml#c"}, "authenticated-role", mContext);
        SecurityUtil.grantTaskFlowPermission("/d.xml#d", "view,customize", "Editors", mContext);
        SecurityUtil.grantTaskFlowsPermission(new String[] {"/e.xml#e"}, "grant", "anonymous-role", mContext);
        SecurityUtil.grantPageViewPermission("p1", "Editors", mContext);
        SecurityUtil.grantPagesViewPermission(new String[] {"p2", "p3"}, "authenticated-role", mContext);
        SecurityUtil.grantPagePermission("p4", "view,edit", "Editors", mContext);
        SecurityUtil.grantPagesPermission(new String[] {"p5"}, "edit", "anonymous-role", mContext);

        // The expected list is in code-point order, with upper-case "Editors" before the
        // lower-case role names, not in the order of the calls.
        assertEquals(Arrays.asList("Editors|RegionPermission|p1|view", "Editors|RegionPermission|p4|view,edit",
                                   "Editors|TaskFlowPermission|/a.xml#a|view",
                                   "Editors|TaskFlowPermission|/d.xml#d|view,customize",
                                   "anonymous-role|RegionPermission|p5|edit",
                                   "anonymous-role|TaskFlowPermission|/e.xml#e|grant",
                                   "authenticated-role|RegionPermission|p2|view",
                                   "authenticated-role|RegionPermission|p3|view",
                                   "authenticated-role|TaskFlowPermission|/b.xml#b|view",
                                   "authenticated-role|TaskFlowPermission|/c.xml#c|view"),
                     JaznDataFile.grants(mDir, false));
    }

    @Test
    public void unknownRoleEmptyListOrMissingStoreGrantsNothing() throws Exception {
        // A raw-text snapshot shows that none of the three calls below wrote anything.
        String before = TestHost.read(JaznDataFile.of(mDir));
        // "Nobody" is not an application role, so nothing is granted.
        SecurityUtil.grantTaskFlowViewPermission("/a.xml#a", "Nobody", mContext);
        // A null array and, below, an empty array both grant nothing.
        SecurityUtil.grantTaskFlowsViewPermission(null, "Editors", mContext);
        SecurityUtil.grantPagesPermission(new String[0], "view", "Editors", mContext);
        assertEquals(before, TestHost.read(JaznDataFile.of(mDir)));

        // the anonymous role is off in jps-config.xml: no principal, so no grant
        AdfSecurityWizardHelper.createPolicyStore(mWorkspace, false);
        assertFalse(SecurityUtil.isAnonymousRoleEnabled(mContext));
        SecurityUtil.grantPageViewPermission("p1", SecurityUtil.ANONYMOUS_ROLE, mContext);
        assertEquals(before, TestHost.read(JaznDataFile.of(mDir)));

        // no jazn-data.xml: no application policy, and no file made by a grant
        Workspace other = TestHost.openWorkspace(tmp.newFolder("W2"), "P");
        Context otherCtx = new Context(other, null);
        assertNull(SecurityUtil.getApplicationPolicy(otherCtx));
        SecurityUtil.grantPageViewPermission("p1", SecurityUtil.AUTHENTICATED_ROLE, otherCtx);
        SecurityUtil.addRoleToApplicationPolicy("R", null, null, otherCtx);
        // Neither the grant nor the role addition created jazn-data.xml.
        assertFalse(JaznDataFile.of(new File(tmp.getRoot(), "W2")).exists());
    }

    @Test
    public void codeSourceGrantsToApplicationAndSystemPolicy() throws Exception {
        URL lib = new URL("file:/oh/lib/x.jar");
        Principal editors = SecurityUtil.getAppRoleEntry("Editors", mContext).getPrincipal();
        // Granting to a principal together with a code source gives the grantee
        // "Editors+file:/oh/lib/x.jar".
        SecurityUtil.addToApplicationPolicy(new Principal[] {editors}, new CodeSource(lib, new CodeSigner[0]),
                                            new Permission[] {new TaskFlowPermission("/a.xml#a", "view")}, mContext);
        // A code-source grant has no principal and no actions, so its line ends with an empty
        // field after the last '|'.
        SecurityUtil.addCodeSourceGrantToApplicationPolicy(lib, new Permission[] {new JpsPermission("x.*")}, mContext);
        // This grant lands only in the system policy, read with grants(mDir, true).
        SecurityUtil.addCodeSourceGrantToSystemPolicy(lib, new Permission[] {new JpsPermission("y.*")}, mContext);

        assertEquals(Arrays.asList("Editors+file:/oh/lib/x.jar|TaskFlowPermission|/a.xml#a|view",
                                   "file:/oh/lib/x.jar|JpsPermission|x.*|"), JaznDataFile.grants(mDir, false));
        assertEquals(Collections.singletonList("file:/oh/lib/x.jar|JpsPermission|y.*|"), JaznDataFile.grants(mDir, true));
    }

    @Test
    public void rolesWithPermissionsAndMembers() throws Exception {
        AppRoleEntry editors = SecurityUtil.getAppRoleEntry("Editors", mContext);
        // Chiefs gets a display name, a description, one permission and Editors as a member, all
        // in one call.
        SecurityUtil.addRoleToApplicationPolicy("Chiefs", "Chief editors", "They decide",
                                                new Permission[] {new TaskFlowPermission("/a.xml#a", "view")},
                                                editors, mContext);
        // The authenticated role becomes a member of Editors, which shows as
        // "Editors[authenticated-role]".
        SecurityUtil.addPrincipalToRole(SecurityUtil.getAuthenticatedRole(mContext), "Editors", mContext);

        AppRoleEntry chiefs = SecurityUtil.getAppRoleEntry("Chiefs", mContext);
        assertEquals("Chief editors", chiefs.getDisplayName());
        assertEquals("They decide", chiefs.getDescription());
        assertEquals(Arrays.asList("Chiefs[Editors]", "Editors[authenticated-role]"), JaznDataFile.roles(mDir));
        assertEquals(Collections.singletonList("Chiefs|TaskFlowPermission|/a.xml#a|view"), JaznDataFile.grants(mDir, false));
        assertNull(SecurityUtil.getAppRoleEntry("Nobody", mContext));
        assertEquals("App", SecurityUtil.getApplicationPolicy(mContext).getName());
        assertEquals(SecurityUtil.ANONYMOUS_ROLE, SecurityUtil.getAnonymousRole(mContext).getName());
        assertTrue(SecurityUtil.isAnonymousRoleEnabled(mContext));
        assertEquals(SecurityUtil.AUTHENTICATED_ROLE, SecurityUtil.getAuthenticatedRole(mContext).getName());
    }

    @Test
    public void duplicateGrantRoleOrMemberChangesNothing() throws Exception {
        Permission[] view = {new TaskFlowPermission("/a.xml#a", "view")};
        // This overload grants the permissions to the role named "Editors".
        SecurityUtil.addToApplicationPolicy(view, "Editors", mContext);
        SecurityUtil.addPrincipalToRole(SecurityUtil.getAuthenticatedRole(mContext), "Editors", mContext);
        // The snapshot is taken after the first grant and membership, so only the repeats are
        // measured.
        String before = TestHost.read(JaznDataFile.of(mDir));

        SecurityUtil.addToApplicationPolicy(view, "Editors", mContext);
        SecurityUtil.addPrincipalToRole(SecurityUtil.getAuthenticatedRole(mContext), "Editors", mContext);
        // an existing role keeps its permissions and members as they are
        SecurityUtil.addRoleToApplicationPolicy("Editors", new Permission[] {new TaskFlowPermission("/b.xml#b", "view")},
                                                SecurityUtil.getAppRoleEntry("Editors", mContext), mContext);
        // Byte-for-byte identical text means the repeated grant, member and role were all ignored.
        assertEquals(before, TestHost.read(JaznDataFile.of(mDir)));
    }

    @Test
    public void grantChecksOutReadOnlyStore() throws Exception {
        File jazn = JaznDataFile.of(mDir);
        // setWritable(false, false) removes write permission for every user; asserting its result
        // ensures the test really starts from a read-only file.
        assertTrue(jazn.setWritable(false, false));
        SecurityUtil.grantPageViewPermission("p1", "Editors", mContext);
        // The grant made the file owner-writable again before writing, so it was checked out
        // rather than skipped. Reading POSIX permissions needs a POSIX file system.
        assertTrue(Files.getPosixFilePermissions(jazn.toPath()).contains(PosixFilePermission.OWNER_WRITE));
        assertEquals(Collections.singletonList("Editors|RegionPermission|p1|view"), JaznDataFile.grants(mDir, false));
        // checkOutFile returns true even for a file that does not exist.
        assertTrue(SecurityUtil.checkOutFile(new File(mDir, "missing.xml").toURI().toURL()));
    }
}
