/* Stand-in for the IDE host's deployment: one entry of an archive being built (its name in the
   archive and the file that holds it). */
package oracle.jdeveloper.deploy;

import java.net.URL;

public class ArchiveEntry {
    private final String mName;
    private final URL mURL;

    public ArchiveEntry(String name, URL url) {
        mName = name;
        mURL = url;
    }

    public String getName() {
        return mName;
    }

    public URL getURL() {
        return mURL;
    }
}
