/* Stand-in for the metadata store: a query over the instance's file stores. It walks each file
   store's folders; a file there is the document "/<path below the folder>", which counts when the
   namespace that holds it (the longest configured namespace path it lies in) maps to that store,
   and when it meets the condition. Results come in name order, each name once. */
package oracle.mds.query;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import oracle.mds.config.NamespaceConfig;
import oracle.mds.core.MDSInstance;
import oracle.mds.naming.DocumentName;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.stores.file.FileMetadataStore;

public class DocumentQuery {
    private final MDSInstance mInstance;
    private final Condition mCondition;

    DocumentQuery(MDSInstance instance, Condition condition) {
        mInstance = instance;
        mCondition = condition;
    }

    public Iterator<DocumentResult> execute() {
        List<NamespaceConfig> namespaces = mInstance.getMDSConfig().getPConfig().getNamespaceConfig();
        File base = mInstance.getMDSConfig().getReferenceLocation();
        TreeMap<String, DocumentResult> found = new TreeMap<>();
        List<MetadataStore> walked = new ArrayList<>();
        for (NamespaceConfig nc : namespaces) {
            MetadataStore store = nc.getMetadataStore();
            if (!(store instanceof FileMetadataStore) || walked.contains(store)) {
                continue;
            }
            walked.add(store);
            for (File dir : ((FileMetadataStore)store).getMetadataPath()) {
                File root = dir.isAbsolute() ? dir : new File(base, dir.getPath());
                try {
                    root = root.getCanonicalFile();
                } catch (IOException e) {
                    root = root.getAbsoluteFile();
                }
                walk(root, "", store, namespaces, found);
            }
        }
        return new ArrayList<>(found.values()).iterator();
    }

    private void walk(File dir, String prefix, MetadataStore store, List<NamespaceConfig> namespaces,
                      TreeMap<String, DocumentResult> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = prefix + "/" + f.getName();
            if (f.isDirectory()) {
                walk(f, name, store, namespaces, found);
            } else if (!found.containsKey(name) && owner(name, namespaces) == store
                       && (mCondition == null || mCondition.matches(name, f))) {
                found.put(name, new DocumentResult(DocumentName.create(name)));
            }
        }
    }

    /** The store of the longest namespace holding the name, or null. */
    private static MetadataStore owner(String name, List<NamespaceConfig> namespaces) {
        NamespaceConfig best = null;
        for (NamespaceConfig nc : namespaces) {
            if (nc.getNamespace().contains(name)
                && (best == null || nc.getNamespace().getPath().length() > best.getNamespace().getPath().length())) {
                best = nc;
            }
        }
        return best == null ? null : best.getMetadataStore();
    }
}
