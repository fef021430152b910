/* Stand-in for the metadata store: brings a 10.1.3 mds-config into the 11 shape, in place.

   A 10.1.3 adf-mds-config (namespace http://xmlns.oracle.com/adf/mds/config) is one whose version
   attribute is missing or below 11. Its mds-config's persistence-config named its folders with
   <metadata-path value="a;b"/> elements (or text). The 11 shape maps everything to one file store:
     <metadata-namespaces><namespace path="/" metadata-store-usage="mstore-usage_1"/></metadata-namespaces>
     <metadata-store-usages><metadata-store-usage id="mstore-usage_1">
       <metadata-store class-name="oracle.mds.persistence.stores.file.FileMetadataStore">
         <property name="metadata-path" value="a;b"/></metadata-store></metadata-store-usage></metadata-store-usages>
   metadata-path elements are replaced by that; namespaces and store usages already present are kept.
   Only elements are added (no indentation). A version attribute of mds-config becomes 11.1.1.000;
   the adf-mds-config version is left for the caller. */
package oracle.mds.config.migrate;

import java.util.List;

import oracle.mds.config.MDSConfig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfigMigrator {
    private static final String ADF_MDS_NS = "http://xmlns.oracle.com/adf/mds/config";
    private static final String USAGE_ID = "mstore-usage_1";
    private static final String FILE_STORE = "oracle.mds.persistence.stores.file.FileMetadataStore";

    private final Document mDoc;

    ConfigMigrator(Document doc) {
        mDoc = doc;
    }

    /** @return true when a 10.1.3 mds-config was found and migrated; false when there was nothing to do */
    public boolean migrateConfig() {
        if (mDoc == null) {
            return false;
        }
        NodeList l = mDoc.getElementsByTagNameNS(ADF_MDS_NS, "adf-mds-config");
        if (l.getLength() == 0) {
            return false;
        }
        Element adfMds = (Element)l.item(0);
        if (!isBefore11(adfMds.getAttribute("version"))) {
            return false;
        }
        Element mdsConfig = MDSConfig.child(adfMds, "mds-config");
        if (mdsConfig == null) {
            return false;
        }
        Element pconfig = MDSConfig.getOrCreate(mdsConfig, "persistence-config");

        StringBuilder paths = new StringBuilder();
        for (Element mp : MDSConfig.children(pconfig, "metadata-path")) {
            String v = mp.hasAttribute("value") ? mp.getAttribute("value") : mp.getTextContent();
            if (v != null && !v.trim().isEmpty()) {
                paths.append(paths.length() == 0 ? "" : ";").append(v.trim());
            }
            pconfig.removeChild(mp);
        }

        Element namespaces = MDSConfig.getOrCreate(pconfig, "metadata-namespaces");
        Element usages = MDSConfig.getOrCreate(pconfig, "metadata-store-usages");
        List<Element> existingUsages = MDSConfig.children(usages, "metadata-store-usage");
        if (existingUsages.isEmpty() && paths.length() > 0) {
            Element usage = MDSConfig.create(usages, "metadata-store-usage");
            usage.setAttribute("id", USAGE_ID);
            Element store = MDSConfig.create(usage, "metadata-store");
            store.setAttribute("class-name", FILE_STORE);
            Element prop = MDSConfig.create(store, "property");
            prop.setAttribute("name", "metadata-path");
            prop.setAttribute("value", paths.toString());
        }
        if (MDSConfig.children(namespaces, "namespace").isEmpty()) {
            List<Element> all = MDSConfig.children(usages, "metadata-store-usage");
            if (!all.isEmpty()) {
                Element ns = MDSConfig.create(namespaces, "namespace");
                ns.setAttribute("path", "/");
                ns.setAttribute("metadata-store-usage", all.get(0).getAttribute("id"));
            }
        }
        if (mdsConfig.hasAttribute("version")) {
            mdsConfig.setAttribute("version", "11.1.1.000");
        }
        return true;
    }

    /** A missing version counts as 10.1.3; otherwise the first dotted number decides. */
    private static boolean isBefore11(String version) {
        if (version == null || version.trim().isEmpty()) {
            return true;
        }
        try {
            return Integer.parseInt(version.trim().split("\\.")[0]) < 11;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
