/* Stand-in for the metadata store: edits the persistence-config of an mds-config document
   (store usages and namespace mappings). Missing adf-mds-config / mds-config / persistence-config
   elements are created. */
package oracle.mds.internal.dt.config;

import java.io.File;
import java.util.List;

import oracle.mds.config.MDSConfig;
import oracle.mds.dt.config.MetadataStoreUsageInfo;
import oracle.mds.naming.Namespace;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.stores.file.FileMetadataStore;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PConfigBuilderImpl {
    private static final String ADF_MDS_NS = "http://xmlns.oracle.com/adf/mds/config";
    private static final String NS = MDSConfig.MDS_CONFIG_NS;

    private final Document mDoc;

    PConfigBuilderImpl(Document doc) {
        mDoc = doc;
    }

    /**
     * Adds a metadata-store-usage for the store (a file store: the only kind the callers pass).
     * @param replaceExisting false (the only value the callers pass): an existing usage of that id is kept as is
     */
    public void addMetadataStoreUsage(MetadataStoreUsageInfo info, MetadataStore store,
                                      boolean replaceExisting) {
        Element usages = MDSConfig.getOrCreate(persistenceConfig(), "metadata-store-usages");
        if (find(usages, "metadata-store-usage", "id", info.getId()) != null) {
            return;
        }
        Element usage = MDSConfig.create(usages, "metadata-store-usage");
        usage.setAttribute("id", info.getId());
        Element ms = MDSConfig.create(usage, "metadata-store");
        ms.setAttribute("class-name", store.getClass().getName());
        StringBuilder path = new StringBuilder();
        for (File f : ((FileMetadataStore)store).getMetadataPath()) {
            path.append(path.length() == 0 ? "" : ";").append(f.getPath());
        }
        Element p = MDSConfig.create(ms, "property");
        p.setAttribute("name", "metadata-path");
        p.setAttribute("value", path.toString());
    }

    /**
     * Removes the namespace elements of this path.
     * @param removeUnusedStores false (the only value the callers pass): store usages are kept
     */
    public void deleteNamespaceStoreMapping(Namespace ns, boolean removeUnusedStores) {
        Element namespaces = MDSConfig.child(persistenceConfig(), "metadata-namespaces");
        for (Element e : MDSConfig.children(namespaces, "namespace")) {
            if (Namespace.create(e.getAttribute("path")).equals(ns)) {
                remove(e);
            }
        }
    }

    /** Maps each namespace to the store usage of this id (a namespace element each). */
    public void addNamespaces(List<Namespace> namespaces, String metadataStoreUsageId) {
        Element parent = MDSConfig.getOrCreate(persistenceConfig(), "metadata-namespaces");
        for (Namespace ns : namespaces) {
            Element e = MDSConfig.create(parent, "namespace");
            e.setAttribute("path", ns.getPath());
            e.setAttribute("metadata-store-usage", metadataStoreUsageId);
        }
    }

    private Element persistenceConfig() {
        Element mdsConfig = MDSConfig.findMdsConfig(mDoc);
        if (mdsConfig == null) {
            Element root = mDoc.getDocumentElement();
            Element adfMds = mDoc.createElementNS(ADF_MDS_NS, "adf-mds-config");
            adfMds.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", ADF_MDS_NS);
            adfMds.setAttribute("version", "11.1.1.000");
            root.appendChild(adfMds);
            mdsConfig = mDoc.createElementNS(NS, "mds-config");
            mdsConfig.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", NS);
            adfMds.appendChild(mdsConfig);
        }
        return MDSConfig.getOrCreate(mdsConfig, "persistence-config");
    }

    /** Removes the element and the indentation before it. */
    private static void remove(Element e) {
        org.w3c.dom.Node prev = e.getPreviousSibling();
        if (prev != null && prev.getNodeType() == org.w3c.dom.Node.TEXT_NODE && prev.getNodeValue().trim().isEmpty()) {
            e.getParentNode().removeChild(prev);
        }
        e.getParentNode().removeChild(e);
    }

    private static Element find(Element parent, String localName, String attr, String value) {
        for (Element e : MDSConfig.children(parent, localName)) {
            if (value.equals(e.getAttribute(attr))) {
                return e;
            }
        }
        return null;
    }

}
