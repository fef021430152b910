/*
 * Checks that inserting the same XML snippet twice into a wrapper element of a file leaves one
 * copy, placed directly inside the wrapper. The snippet is found as a resource through the
 * thread's context class loader, which the test points at a temporary folder only for the two
 * calls.
 */
package oracle.webcenter.internal.dt.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import oracle.ide.net.URLFactory;
import oracle.webcenter.test.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The XML calls of ConfigUtils that other extensions make. */
public class ConfigUtilsCallsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void snippetIsAddedToItsWrapperOnce() throws Exception {
        TestHost.initialize();
        File res = tmp.newFolder("res");
        TestHost.write(new File(res, "snippet.xml"), "<snippets><item name=\"a\"/></snippets>");
        File dest = new File(tmp.newFolder("W"), "dest.xml");
        TestHost.write(dest, "<root><wrapper/></root>");
        ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
        // The new loader's parent is the old one, so snippet.xml resolves from res and every other
        // lookup still resolves as before.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { res.toURI().toURL() }, oldLoader));
        try {
            ConfigUtils.addXmlSnippet(URLFactory.newURL(dest.getPath()), "wrapper", "snippet.xml", "item");
            // The second identical call is the case under test: it must find the item already in
            // place and add nothing.
            ConfigUtils.addXmlSnippet(URLFactory.newURL(dest.getPath()), "wrapper", "snippet.xml", "item");
        } finally {
            Thread.currentThread().setContextClassLoader(oldLoader);
        }
        String xml = TestHost.read(dest);
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one counts
        // matches even at the end of the string. One match gives two pieces, hence 1.
        assertEquals(xml, 1, xml.split("<item name=\"a\"/>", -1).length - 1);
        assertEquals(xml, 1, xml.split("<wrapper>\\s*<item", -1).length - 1);
    }
}
