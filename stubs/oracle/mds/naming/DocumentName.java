/* Stand-in for the metadata store: the absolute name of a document ("/a/b/doc.xml"). */
package oracle.mds.naming;

public final class DocumentName {
    private final String mName;

    private DocumentName(String name) {
        mName = name;
    }

    /** Refuses a name that is not absolute, names a folder (ends with "/") or has an empty segment. */
    public static DocumentName create(String absoluteName) {
        if (absoluteName == null || !absoluteName.startsWith("/") || absoluteName.endsWith("/")
            || absoluteName.contains("//")) {
            throw new IllegalArgumentException("Not an absolute document name: " + absoluteName);
        }
        return new DocumentName(absoluteName);
    }

    public String getAbsoluteName() {
        return mName;
    }

    /** The absolute name (callers append it to a store folder). */
    @Override
    public String toString() {
        return mName;
    }
}
