/* Stand-in for the IDE host: Extension, an extension the IDE loaded: its id and version. */
package javax.ide.extension;

import javax.ide.util.Version;

public class Extension {
    private final Version mVersion;

    public Extension(String id, Version version) {
        mVersion = version;
    }

    public Version getVersion() {
        return mVersion;
    }
}
