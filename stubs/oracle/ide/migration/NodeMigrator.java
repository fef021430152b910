/*
 * Stand-in for the IDE host: the migrator of one kind of node (workspace, project), by name. While
 * it runs its helpers it exposes the migration's traversable context; otherwise that is null.
 */
package oracle.ide.migration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.ide.model.ProjectVersion;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.VersionNumber;

public class NodeMigrator {
    private static final Map<String, NodeMigrator> MIGRATORS = new ConcurrentHashMap<String, NodeMigrator>();

    private volatile TraversableContext context;

    public static NodeMigrator getNodeMigrator(String name) {
        return MIGRATORS.computeIfAbsent(name, n -> new NodeMigrator());
    }

    /** The context of the migration in progress, or null when none runs. */
    public TraversableContext getTraversableContext() {
        return context;
    }

    /**
     * The host's part: runs a helper over the infos, with the context exposed meanwhile; then records
     * the helper's version on each node (ProjectVersion, under the helper's class name).
     */
    public void migrate(NodeMigratorHelper helper, MigrationInfo[] infos, TraversableContext context) {
        TraversableContext previous = this.context;
        this.context = context;
        try {
            helper.migrate(infos, context);
        } finally {
            this.context = previous;
        }
        for (MigrationInfo info : infos) {
            new ProjectVersion(info.getNode()).setCurrentVersion(helper.getClass().getName(),
                                                                 new VersionNumber(helper.getNodeMigratorHelperVersion()));
        }
    }
}
