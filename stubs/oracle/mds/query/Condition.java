/* Stand-in for the metadata store: a condition on documents, combinable with and/or. */
package oracle.mds.query;

import java.io.File;

public abstract class Condition {

    /** Whether the document of this absolute name, stored in this file, meets the condition. */
    abstract boolean matches(String absoluteName, File file);

    public Condition and(final Condition other) {
        final Condition self = this;
        return new Condition() {
            @Override
            boolean matches(String name, File file) {
                return self.matches(name, file) && other.matches(name, file);
            }
        };
    }

    public Condition or(final Condition other) {
        final Condition self = this;
        return new Condition() {
            @Override
            boolean matches(String name, File file) {
                return self.matches(name, file) || other.matches(name, file);
            }
        };
    }
}
