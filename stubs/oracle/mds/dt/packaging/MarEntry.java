/* Stand-in for the metadata store: an entry of a metadata archive (the document's absolute name
   and the file that holds it). */
package oracle.mds.dt.packaging;

import java.net.URL;

public class MarEntry {
    private final String mName;
    private final URL mURL;

    private MarEntry(String name, URL url) {
        mName = name;
        mURL = url;
    }

    public static MarEntry createMarEntry(String absoluteName, URL source) {
        return new MarEntry(absoluteName, source);
    }

    public String getName() {
        return mName;
    }

    public URL getURL() {
        return mURL;
    }

    @Override
    public String toString() {
        return mName + "=" + mURL;
    }
}
