/* Stand-in for the metadata store: the mds-config section of an adf-config.xml (or of a plain
   mds-config document), read for its namespaces and the metadata stores they map to. */
package oracle.mds.config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.mds.naming.Namespace;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.stores.file.FileMetadataStore;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MDSConfig {

    /** Namespace of the mds-config element. */
    public static final String MDS_CONFIG_NS = "http://xmlns.oracle.com/mds/config";

    private final URL mSource;
    private final long mSourceStamp;
    private final File mReferenceLoc;
    private final PConfig mPConfig;

    /**
     * Reads the mds-config of the file at this URL.
     * @param configURL the adf-config.xml (file URL); a missing or unreadable file is refused
     * @param referenceLoc the folder that relative metadata paths are resolved against; null means
     *                     the folder of the file
     */
    public MDSConfig(URL configURL, File referenceLoc) {
        File file = new File(configURL.getPath());
        if (!file.isFile()) {
            throw new IllegalArgumentException("MDS configuration file not found: " + configURL);
        }
        mSource = configURL;
        mSourceStamp = file.lastModified();
        mReferenceLoc = referenceLoc != null ? referenceLoc : file.getAbsoluteFile().getParentFile();
        try (InputStream in = configURL.openStream()) {
            mPConfig = new PConfig(parse(in));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read MDS configuration " + configURL + ": " + e, e);
        }
    }

    public PConfig getPConfig() {
        return mPConfig;
    }

    /** The folder that relative metadata paths are resolved against. */
    public File getReferenceLocation() {
        return mReferenceLoc;
    }

    /** True when the file this was read from has changed (or is gone) since. */
    public boolean isOutdated() {
        File file = new File(mSource.getPath());
        return !file.isFile() || file.lastModified() != mSourceStamp;
    }

    /** Namespace-aware parse of an XML stream. */
    public static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(in);
    }

    /** The first mds-config element of the document (the root itself or any descendant), or null. */
    public static Element findMdsConfig(Document doc) {
        NodeList l = doc.getElementsByTagNameNS(MDS_CONFIG_NS, "mds-config");
        return l.getLength() == 0 ? null : (Element)l.item(0);
    }

    /** Element children of e with this local name, in document order. */
    public static List<Element> children(Element e, String localName) {
        List<Element> out = new ArrayList<>();
        if (e == null) {
            return out;
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(localName(n))) {
                out.add((Element)n);
            }
        }
        return out;
    }

    public static Element child(Element e, String localName) {
        List<Element> l = children(e, localName);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The first child of that name, or a new one (see create). */
    public static Element getOrCreate(Element parent, String localName) {
        Element e = child(parent, localName);
        return e != null ? e : create(parent, localName);
    }

    /** Appends a child in the mds-config namespace, with the parent's prefix. */
    public static Element create(Element parent, String localName) {
        String prefix = parent.getPrefix();
        Element e = parent.getOwnerDocument().createElementNS(MDS_CONFIG_NS, prefix == null ? localName : prefix + ":" + localName);
        parent.appendChild(e);
        return e;
    }

    private static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    /**
     * Builds the store that a metadata-store element describes: any class whose name ends with
     * FileMetadataStore is a file store over its metadata-path property (";"-separated folders).
     */
    public static MetadataStore createStore(Element metadataStore) {
        String className = metadataStore.getAttribute("class-name");
        Map<String, String> props = new HashMap<>();
        for (Element p : children(metadataStore, "property")) {
            props.put(p.getAttribute("name"), p.getAttribute("value"));
        }
        if (className.endsWith("FileMetadataStore")) {
            String path = props.get("metadata-path");
            return new FileMetadataStore(path == null ? "" : path);
        }
        return new OtherStore(className, props);
    }

    /** A configured store that is not a file store (a database store and the like). */
    private static final class OtherStore extends MetadataStore {
        private final String mClassName;
        private final Map<String, String> mProps;

        OtherStore(String className, Map<String, String> props) {
            mClassName = className;
            mProps = props;
        }

        @Override
        public String toString() {
            return mClassName + mProps;
        }
    }

    /** The persistence-config: namespaces in document order, each with its store. */
    public static final class PConfig {
        private final List<NamespaceConfig> mNamespaces = new ArrayList<>();

        PConfig(Document doc) {
            Element pconfig = child(findMdsConfig(doc), "persistence-config");
            Map<String, MetadataStore> stores = new HashMap<>();
            for (Element usage : children(child(pconfig, "metadata-store-usages"), "metadata-store-usage")) {
                Element store = child(usage, "metadata-store");
                if (store != null) {
                    stores.put(usage.getAttribute("id"), createStore(store));
                }
            }
            for (Element ns : children(child(pconfig, "metadata-namespaces"), "namespace")) {
                mNamespaces.add(new NamespaceConfig(Namespace.create(ns.getAttribute("path")),
                                                    stores.get(ns.getAttribute("metadata-store-usage"))));
            }
        }

        public List<NamespaceConfig> getNamespaceConfig() {
            return Collections.unmodifiableList(mNamespaces);
        }
    }
}
