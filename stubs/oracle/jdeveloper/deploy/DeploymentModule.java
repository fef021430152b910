/* Stand-in for the IDE host's deployment: an archive being built, laid out in a staging folder
   (entry "a/b.xml" is the file <folder>/a/b.xml). */
package oracle.jdeveloper.deploy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DeploymentModule {
    private final File mRoot;

    public DeploymentModule(File stagingFolder) {
        mRoot = stagingFolder.getAbsoluteFile();
    }

    /** The entry of this name ("/"-separated, relative to the archive root), or null when absent. */
    public ArchiveEntry getEntryByName(String name) {
        File f = new File(mRoot, name);
        if (!f.isFile()) {
            return null;
        }
        try {
            return new ArchiveEntry(name, f.toURI().toURL());
        } catch (IOException e) {
            return null;
        }
    }

    public InputStream openInputStream(ArchiveEntry entry) throws IOException {
        return new FileInputStream(new File(mRoot, entry.getName()));
    }

    /** Replaces the entry's content with what is written to the stream. */
    public OutputStream openOutputStream(ArchiveEntry entry) throws IOException {
        File f = new File(mRoot, entry.getName());
        f.getParentFile().mkdirs();
        return new FileOutputStream(f);
    }
}
