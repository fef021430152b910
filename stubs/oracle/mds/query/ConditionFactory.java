/* Stand-in for the metadata store: makes query conditions. */
package oracle.mds.query;

public final class ConditionFactory {
    private ConditionFactory() {
    }

    /**
     * @param path package path ("/a/b")
     * @param namePattern simple-name pattern, "%" for any
     * @param recursive whether documents of sub-packages match too
     */
    public static NameCondition createNameCondition(String path, String namePattern, boolean recursive) {
        return new NameCondition(path, namePattern, recursive);
    }

    public static MOTypeCondition createMOTypeCondition(QueryItem rootElement) {
        return new MOTypeCondition(rootElement);
    }
}
