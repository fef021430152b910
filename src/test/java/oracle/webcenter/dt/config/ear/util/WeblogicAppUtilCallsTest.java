/*
 * Exercises the static WeblogicAppUtil helpers against a fresh workspace and reads the
 * weblogic-application.xml they write under src/META-INF. The single test first checks that
 * neither the file node nor a library exists. It then adds libraries, a listener and parser
 * factory entries, repeating some of them, and uses both the query methods and the file text to
 * show that the repeats add nothing. Finally it adds one more library, removes a library and the
 * listener, and checks the library order and the file again.
 */
package oracle.webcenter.dt.config.ear.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import oracle.ide.model.Workspace;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.test.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The weblogic-application.xml calls that other extensions make. */
public class WeblogicAppUtilCallsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File mFile;
    private Workspace mWs;

    @Before
    public void setUp() throws Exception {
        TestHost.initialize();
        File dir = tmp.newFolder("W");
        mWs = TestHost.openWorkspace(dir, "P");
        // Expected location, relative to the workspace folder, of the file the helpers create on
        // first use.
        mFile = new File(dir, "src/META-INF/weblogic-application.xml");
    }

    @Test
    public void sharedLibrariesListenersAndParserFactory() throws Exception {
        assertFalse(WeblogicAppUtil.weblogicAppNodeExists(mWs));
        assertFalse(WeblogicAppUtil.sharedLibExists(mWs, "lib.one"));

        // A library with specification and implementation versions; the one-argument constructor
        // below gives only a name.
        WeblogicAppUtil.addSharedLib(mWs, new WeblogicAppLibrary("lib.one", "2.0", "12.2.1"));
        WeblogicAppUtil.addSharedLib(mWs, new WeblogicAppLibrary("lib.two"));
        // Same name added twice; getLibraries must still list lib.two once.
        WeblogicAppUtil.addSharedLib(mWs, new WeblogicAppLibrary("lib.two"));
        WeblogicAppUtil.addListener(mWs, "my.Listener");
        WeblogicAppUtil.addListener(mWs, "my.Listener");
        WeblogicAppUtil.addXmlParserFactoryEntry(mWs, "a.Sax", "a.Dom", "a.Tr");
        // an existing parser factory is kept
        WeblogicAppUtil.addXmlParserFactoryEntry(mWs, "b.Sax", "b.Dom", "b.Tr");

        assertTrue(WeblogicAppUtil.weblogicAppNodeExists(mWs));
        assertEquals(Arrays.asList("lib.one", "lib.two"), WeblogicAppUtil.getLibraries(mWs));
        assertTrue(WeblogicAppUtil.listenerExist(mWs, "my.Listener"));
        assertTrue(WeblogicAppUtil.xmlParserFactoryEntryExist(mWs, "a.Sax", "a.Dom", "a.Tr"));
        assertFalse(WeblogicAppUtil.xmlParserFactoryEntryExist(mWs, "b.Sax", "b.Dom", "b.Tr"));
        // None of the names added so far is the one this check looks for; adding
        // oracle.webcenter.portal.wccore below makes it true.
        assertFalse(WeblogicAppUtil.webCenterSharedLibExists(mWs));
        String xml = TestHost.read(mFile);
        // Splitting on the tag with limit -1 gives one more piece than there are occurrences, so a
        // duplicated listener would give 3 pieces and a count of 2 instead of 1.
        assertEquals(1, xml.split("<listener-class>my.Listener</listener-class>", -1).length - 1);
        assertTrue(xml, xml.contains("<library-name>lib.one</library-name>\n        <specification-version>2.0</specification-version>\n"
                                     + "        <implementation-version>12.2.1</implementation-version>"));
        assertTrue(xml, xml.contains("<saxparser-factory>a.Sax</saxparser-factory>"));

        WeblogicAppUtil.addSharedLib(mWs, new WeblogicAppLibrary("oracle.webcenter.portal.wccore"));
        assertTrue(WeblogicAppUtil.webCenterSharedLibExists(mWs));
        WeblogicAppUtil.removeSharedLib(mWs, new WeblogicAppLibrary("lib.two"));
        WeblogicAppUtil.removeListener(mWs, "my.Listener");
        // Libraries come back in the order they were added, with the removed one gone from between
        // them.
        assertEquals(Arrays.asList("lib.one", "oracle.webcenter.portal.wccore"), WeblogicAppUtil.getLibraries(mWs));
        assertFalse(WeblogicAppUtil.listenerExist(mWs, "my.Listener"));
        assertFalse(TestHost.read(mFile).contains("my.Listener"));
    }
}
