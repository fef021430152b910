/* Stand-in for the resource catalog: factory of file-backed connection contexts. */
package oracle.adf.share.jndi;

import java.io.File;
import java.net.URI;
import java.util.Hashtable;

import javax.naming.NamingException;

public class AdfJndiHelper {
    /** Environment key holding the ADF context name a context was opened for. */
    public static final String ADF_CONTEXT_NAME = "oracle.adf.share.jndi.adfContextName";

    private AdfJndiHelper() {
    }

    /**
     * A read-only connection context over the connections.xml at path (a file path, or the path of
     * a file URL); empty when the file does not exist.
     */
    public static AdfJndiContext createReadOnlyFileSystemContext(String path, String adfContextName) throws NamingException {
        Hashtable<Object, Object> env = new Hashtable<>();
        if (adfContextName != null) {
            env.put(ADF_CONTEXT_NAME, adfContextName);
        }
        return new AdfJndiContext(toFile(path), true, env);
    }

    private static File toFile(String path) {
        try {
            return new File(new URI("file:" + path));
        } catch (Exception e) {
            return new File(path);
        }
    }
}
