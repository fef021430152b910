/* Stand-in for the IDE host: Version, an extension's dotted version, as written in its manifest. */
package javax.ide.util;

public final class Version {
    private final String mVersion;

    public Version(String version) {
        mVersion = version == null ? "" : version.trim();
    }

    @Override
    public String toString() {
        return mVersion;
    }
}
