/* Stand-in for the IDE host: Extension, an extension the IDE loaded: its id and version. */
package javax.ide.extension;

import javax.ide.util.Version;

public class Extension {
    private final String mId;
    private final Version mVersion;

    public Extension(String id, Version version) {
        mId = id;
        mVersion = version;
    }

    public String getId() {
        return mId;
    }

    public Version getVersion() {
        return mVersion;
    }
}
