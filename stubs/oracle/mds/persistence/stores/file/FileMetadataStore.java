/* Stand-in for the metadata store: a store over folders on disk. */
package oracle.mds.persistence.stores.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.mds.persistence.MetadataStore;

public class FileMetadataStore extends MetadataStore {

    private final String mMetadataPath;

    /** @param metadataPath one folder, or several separated by ";" (kept as given, relative or not) */
    public FileMetadataStore(String metadataPath) {
        mMetadataPath = metadataPath;
    }

    /** The store's folders as configured (relative paths stay relative). */
    public File[] getMetadataPath() {
        List<File> out = new ArrayList<>();
        for (String p : mMetadataPath.split(";")) {
            if (!p.trim().isEmpty()) {
                out.add(new File(p.trim()));
            }
        }
        return out.toArray(new File[0]);
    }

    @Override
    public String toString() {
        return "FileMetadataStore[" + mMetadataPath + "]";
    }
}
