/* Stand-in for the metadata store: one document that a query found. */
package oracle.mds.query;

import oracle.mds.naming.DocumentName;

public class DocumentResult {
    private final DocumentName mName;

    DocumentResult(DocumentName name) {
        mName = name;
    }

    public DocumentName getDocumentName() {
        return mName;
    }
}
