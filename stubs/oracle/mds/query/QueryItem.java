/* Stand-in for the metadata store: a qualified element name (namespace, local name). */
package oracle.mds.query;

public class QueryItem {
    private final String mNamespace;
    private final String mLocalName;

    public QueryItem(String namespace, String localName) {
        mNamespace = namespace;
        mLocalName = localName;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public String getLocalName() {
        return mLocalName;
    }
}
