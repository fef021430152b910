/* Stand-in for the metadata store: an absolute namespace path ("/" or "/a/b"). */
package oracle.mds.naming;

public final class Namespace {
    private final String mPath;

    private Namespace(String path) {
        mPath = path;
    }

    /** A trailing "/" is dropped (except for "/" itself); a path not starting with "/" is refused. */
    public static Namespace create(String path) {
        if (path == null || !path.startsWith("/")) {
            throw new IllegalArgumentException("Not an absolute namespace: " + path);
        }
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return new Namespace(path);
    }

    public String getPath() {
        return mPath;
    }

    /** True when the document name lies in this namespace (at a "/" boundary). */
    public boolean contains(String absoluteName) {
        return "/".equals(mPath) || absoluteName.equals(mPath) || absoluteName.startsWith(mPath + "/");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Namespace && ((Namespace)o).mPath.equals(mPath);
    }

    @Override
    public int hashCode() {
        return mPath.hashCode();
    }
}
