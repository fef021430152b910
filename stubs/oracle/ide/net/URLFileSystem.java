/* Stand-in for the IDE host: URLFileSystem, file operations on URLs. file: URLs are real files;
   jar: and other URLs are read through their connection (listing works for jar: directories). */
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class URLFileSystem {
    private URLFileSystem() {
    }

    /** The file of a file: URL (unencoded, or percent-encoded as File.toURI makes them). */
    public static File toFile(URL url) {
        String path = url.getPath();
        File f = new File(path);
        if (!f.exists() && path.indexOf('%') >= 0) {
            File decoded = new File(URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8));
            if (decoded.exists()) {
                return decoded;
            }
        }
        return f;
    }

    private static boolean isFile(URL url) {
        return url != null && "file".equals(url.getProtocol());
    }

    public static boolean exists(URL url) {
        if (url == null) {
            return false;
        }
        if (isFile(url)) {
            return toFile(url).exists();
        }
        try {
            URLConnection c = url.openConnection();
            c.setUseCaches(false);
            try (InputStream in = c.getInputStream()) {
                return true;
            }
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isDirectory(URL url) {
        if (url == null) {
            return false;
        }
        if (isFile(url)) {
            return toFile(url).isDirectory();
        }
        if ("jar".equals(url.getProtocol())) {
            if (url.getPath().endsWith("/")) {
                return true;
            }
            try {
                JarURLConnection c = (JarURLConnection) url.openConnection();
                c.setUseCaches(false);
                JarEntry e = c.getJarEntry();
                return e != null && e.isDirectory();
            } catch (IOException e) {
                return false;
            }
        }
        return url.getPath().endsWith("/");
    }

    /** True when the URL names a directory: it ends in "/" or is a directory on disk. */
    public static boolean isDirectoryPath(URL url) {
        return url != null && (url.getPath().endsWith("/") || isDirectory(url));
    }

    public static boolean isReadOnly(URL url) {
        if (!isFile(url)) {
            return true;
        }
        File f = toFile(url);
        return f.exists() && (!f.canWrite() || !ownerWritable(f));
    }

    /** A file whose owner-write bit is off is read-only, even for a user (root) who may still write it. */
    private static boolean ownerWritable(File f) {
        try {
            return Files.getPosixFilePermissions(f.toPath()).contains(java.nio.file.attribute.PosixFilePermission.OWNER_WRITE);
        } catch (UnsupportedOperationException | IOException e) {
            return f.canWrite();
        }
    }

    /** Sets or clears the read-only flag of a file; true when the file now has that state. */
    public static boolean setReadOnly(URL url, boolean readOnly) {
        if (!isFile(url)) {
            return false;
        }
        File f = toFile(url);
        if (!f.exists()) {
            return false;
        }
        return readOnly ? f.setWritable(false, false) || !f.canWrite() : f.setWritable(true);
    }

    /** The directory holding the URL's file, as a directory URL. */
    public static URL getParent(URL url) {
        if (url == null) {
            return null;
        }
        String s = url.toString();
        if (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        int i = s.lastIndexOf('/');
        if (i < 0) {
            return null;
        }
        try {
            return new URL(s.substring(0, i + 1));
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** Creates the directory and any missing parents; true when it exists afterwards. */
    public static boolean mkdir(URL url) {
        if (!isFile(url)) {
            return false;
        }
        File f = toFile(url);
        return f.mkdirs() || f.isDirectory();
    }

    /** The entries of a directory (directories as URLs ending in "/"), or an empty array. */
    public static URL[] list(URL dir) {
        List<URL> result = new ArrayList<>();
        if (dir == null) {
            return new URL[0];
        }
        try {
            if (isFile(dir)) {
                File[] files = toFile(dir).listFiles();
                if (files != null) {
                    for (File f : files) {
                        String p = f.getAbsolutePath();
                        result.add(f.isDirectory() ? URLFactory.newDirURL(p) : URLFactory.newFileURL(p));
                    }
                }
            } else if ("jar".equals(dir.getProtocol())) {
                JarURLConnection c = (JarURLConnection) dir.openConnection();
                c.setUseCaches(false);
                String prefix = c.getEntryName() == null ? "" : c.getEntryName();
                if (!prefix.isEmpty() && !prefix.endsWith("/")) {
                    prefix = prefix + "/";
                }
                String base = dir.toString();
                base = base.substring(0, base.indexOf("!/") + 2);
                try (JarFile jar = c.getJarFile()) {
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
                        String name = en.nextElement().getName();
                        if (name.startsWith(prefix) && name.length() > prefix.length()) {
                            String rest = name.substring(prefix.length());
                            int slash = rest.indexOf('/');
                            if (slash < 0 || slash == rest.length() - 1) {
                                result.add(new URL(base + name));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // unreadable: what was found so far
        }
        return result.toArray(new URL[0]);
    }

    /** Copies the content of a URL (a file, or a jar: entry) to a file URL, making its folder. */
    public static void copy(URL src, URL dest) throws IOException {
        if (src == null || dest == null) {
            throw new IOException("Cannot copy " + src + " to " + dest);
        }
        File target = toFile(dest);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        URLConnection c = src.openConnection();
        c.setUseCaches(false);
        try (InputStream in = c.getInputStream(); OutputStream out = Files.newOutputStream(target.toPath())) {
            in.transferTo(out);
        }
    }
}
