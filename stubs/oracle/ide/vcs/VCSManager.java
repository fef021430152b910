/* Stand-in for the IDE host: version control. Nothing on this machine is under version control
   until the host names a folder as a working copy (addWorkingCopy); checking out a file under one
   clears its read-only flag. */
package oracle.ide.vcs;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.net.URLFileSystem;

public class VCSManager {
    private static final VCSManager INSTANCE = new VCSManager();

    public static VCSManager getVCSManager() {
        return INSTANCE;
    }

    private final List<String> mWorkingCopies = new CopyOnWriteArrayList<>();
    private final List<URL> mCheckedOut = new CopyOnWriteArrayList<>();

    /** Host side: puts the folder (and all under it) under version control. */
    public void addWorkingCopy(URL dir) {
        mWorkingCopies.add(asDir(dir));
    }

    /** Host side: takes the folder out of version control again. */
    public void removeWorkingCopy(URL dir) {
        mWorkingCopies.remove(asDir(dir));
    }

    /** Host side: the URLs checked out so far, in the order they were checked out. */
    public List<URL> getCheckedOut() {
        return new ArrayList<>(mCheckedOut);
    }

    private static String asDir(URL url) {
        String s = url.toString();
        return s.endsWith("/") ? s : s + "/";
    }

    /** True when the URL lies in a working copy. */
    public boolean isVersioned(URL url) {
        if (url == null) {
            return false;
        }
        String s = asDir(url);
        for (String root : mWorkingCopies) {
            if (s.startsWith(root)) {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoCheckOutEnabled(URL url) {
        return false;
    }

    public boolean canCheckOut(URL url) {
        return false;
    }

    /**
     * Checks out each URL: a file in a working copy is made writable. True when every URL lies in a
     * working copy and every file of them is writable afterwards.
     */
    public boolean checkOut(URL[] urls) {
        boolean ok = true;
        for (URL url : urls) {
            if (!isVersioned(url)) {
                ok = false;
                continue;
            }
            if (URLFileSystem.exists(url) && !URLFileSystem.isDirectoryPath(url)
                && !URLFileSystem.setReadOnly(url, false)) {
                ok = false;
            }
            mCheckedOut.add(url);
        }
        return ok;
    }
}
