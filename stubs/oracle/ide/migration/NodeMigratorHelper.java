/* Stand-in for the IDE host: an extension's migration step for one kind of node. */
package oracle.ide.migration;

import oracle.ide.panels.TraversableContext;

public abstract class NodeMigratorHelper {

    /** The version that the host records on the node once this helper has migrated it. */
    public abstract String getNodeMigratorHelperVersion();

    public abstract void migrate(MigrationInfo[] infos, TraversableContext context);
}
