/* Stand-in for the IDE host: URLPath, an ordered list of URLs such as a library's class path. */
package oracle.ide.net;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class URLPath {
    private final List<URL> mEntries = new ArrayList<>();

    public URLPath(URL[] entries) {
        if (entries != null) {
            mEntries.addAll(Arrays.asList(entries));
        }
    }

    public URL[] getEntries() {
        return mEntries.toArray(new URL[0]);
    }

    public void remove(URL url) {
        for (int i = 0; i < mEntries.size(); i++) {
            if (mEntries.get(i).toString().equals(url.toString())) {
                mEntries.remove(i);
                return;
            }
        }
    }

    /** The entries' URLs joined with the path separator. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (URL u : mEntries) {
            if (sb.length() > 0) {
                sb.append(File.pathSeparatorChar);
            }
            sb.append(u);
        }
        return sb.toString();
    }
}
