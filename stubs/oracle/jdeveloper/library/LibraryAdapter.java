/* Stand-in for the IDE host: LibraryAdapter, a project library over its entry in the .jpr (a hash
   with "name" and the "classPath" list of URLs). Its class path is live: removing an entry writes
   the project file. */
package oracle.jdeveloper.library;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;
import oracle.javatools.data.HashStructure;

public class LibraryAdapter implements JLibrary {
    private final HashStructure mHash;

    public LibraryAdapter(HashStructure hash) {
        mHash = hash;
    }

    public String getID() {
        return mHash.getString("name");
    }

    @Override
    public String getName() {
        return mHash.getString("name");
    }

    /** The library's class path; changes to it are stored in the project. */
    public URLPath getClassPath() {
        List<URL> urls = new ArrayList<>();
        List<Object> entries = mHash.getList("classPath");
        if (entries != null) {
            for (Object o : entries) {
                if (o instanceof String && !((String) o).trim().isEmpty()) {
                    urls.add(URLFactory.newURL(((String) o).trim()));
                }
            }
        }
        return new URLPath(urls.toArray(new URL[0])) {
            @Override
            public void remove(URL url) {
                super.remove(url);
                store(getEntries());
            }
        };
    }

    private void store(URL[] entries) {
        List<String> list = new ArrayList<>();
        for (URL u : entries) {
            list.add(u.toString());
        }
        mHash.putList("classPath", list);
    }
}
