/* Stand-in for the IDE host: FilePath, path string helpers. */
package oracle.ide.util;

public final class FilePath {
    private FilePath() {
    }

    /** The last segment of a path ("/w/app.jws" gives "app.jws"). */
    public static String getFilename(String path) {
        if (path == null) {
            return null;
        }
        int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(i + 1);
    }
}
