/* Stand-in for the IDE host: ProjectVersion, the versions a workspace or project was last migrated
   to, per migrator. They are kept in the node's properties, in the hash
   "oracle.ide.model.ProjectVersion": one value per migrator class name, e.g.
   <hash n="oracle.ide.model.ProjectVersion"><value n="a.b.SomeMigrator" v="11.1.1.2.0"/></hash>. */
package oracle.ide.model;

import oracle.ide.util.VersionNumber;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

public class ProjectVersion {
    public static final String VERSIONS_KEY = "oracle.ide.model.ProjectVersion";

    private final Node mNode;

    public ProjectVersion(Node node) {
        mNode = node;
    }

    private HashStructure versions(boolean create) {
        if (!(mNode instanceof PropertyStorage)) {
            return null;
        }
        HashStructure props = ((PropertyStorage) mNode).getProperties();
        HashStructure h = props.getHashStructure(VERSIONS_KEY);
        if (h == null && create) {
            h = HashStructure.newInstance();
            props.putHashStructure(VERSIONS_KEY, h);
        }
        return h;
    }

    /** The version recorded for the migrator, or null. */
    public VersionNumber getCurrentVersion(String migratorKey) {
        HashStructure h = versions(false);
        String v = h == null ? null : h.getString(migratorKey);
        return v == null || v.trim().isEmpty() ? null : new VersionNumber(v);
    }

    /** Records the version for the migrator (the host does this after a migration). */
    public void setCurrentVersion(String migratorKey, VersionNumber version) {
        HashStructure h = versions(true);
        if (h != null) {
            h.putString(migratorKey, version == null ? null : version.toString());
        }
    }
}
