/* Stand-in for the IDE host: Node, a document of the IDE identified by its URL. A plain Node holds
   no content and writes nothing on save; subclasses override save. */
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

public class Node implements Element, Locatable, Displayable {
    private final URL mUrl;

    public Node() {
        this(null);
    }

    public Node(URL url) {
        mUrl = url;
    }

    @Override
    public URL getURL() {
        return mUrl;
    }

    /** The file name ("MyApp.jws"). */
    @Override
    public String getShortLabel() {
        if (mUrl == null) {
            return "";
        }
        String path = mUrl.getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public String getLongLabel() {
        return mUrl == null ? "" : mUrl.getPath();
    }

    public void save() throws IOException {
    }

    @Override
    public String toString() {
        return getShortLabel();
    }
}
