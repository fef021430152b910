/* Stand-in for the metadata store: makes document queries. */
package oracle.mds.query;

import oracle.mds.core.MDSInstance;

public final class QueryFactory {
    private QueryFactory() {
    }

    /** @param condition null matches every document */
    public static DocumentQuery createDocumentQuery(MDSInstance instance, Condition condition) {
        return new DocumentQuery(instance, condition);
    }
}
