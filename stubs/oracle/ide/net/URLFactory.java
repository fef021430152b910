/* Stand-in for the IDE host: URLFactory, which makes URLs for files and directories. File URLs are
   kept unencoded (file:/a b/c), and directory URLs end in "/". */
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory {
    private URLFactory() {
    }

    /** A URL spec ("file:/...", "jar:...", "http://...") or a plain file path. */
    public static URL newURL(String spec) {
        if (spec == null) {
            return null;
        }
        if (spec.matches("^[A-Za-z][A-Za-z0-9+.-]+:.*") && !spec.matches("^[A-Za-z]:[\\\\/].*")) {
            try {
                return new URL(spec);
            } catch (MalformedURLException e) {
                // not a URL: taken as a path below
            }
        }
        return newFileURL(spec);
    }

    /** A URL relative to a base URL; a directory base is taken as the directory itself. */
    public static URL newURL(URL base, String relative) {
        if (base == null) {
            return newURL(relative);
        }
        try {
            URL dir = base;
            if ("file".equals(base.getProtocol()) && !base.getPath().endsWith("/")
                && URLFileSystem.toFile(base).isDirectory()) {
                dir = newDirURL(base.getPath());
            }
            return new URL(dir, relative);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(relative, e);
        }
    }

    /** A file URL for a path; a trailing separator is kept, a relative path is made absolute. */
    public static URL newFileURL(String path) {
        if (path == null) {
            return null;
        }
        boolean dir = path.endsWith("/") || path.endsWith(File.separator);
        String p = new File(path).getAbsolutePath().replace(File.separatorChar, '/');
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        if (dir && !p.endsWith("/")) {
            p = p + "/";
        }
        try {
            return new URL("file", "", p);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(path, e);
        }
    }

    /** A directory URL (ending in "/") for a path. */
    public static URL newDirURL(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file:")) {
            path = newURL(path).getPath();
        }
        if (!path.endsWith("/") && !path.endsWith(File.separator)) {
            path = path + "/";
        }
        return newFileURL(path);
    }
}
