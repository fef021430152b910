/* Stand-in for the IDE host: WorkspaceMigrator, which names the workspace migration of the IDE. */
package oracle.ide.model;

public class WorkspaceMigrator {
    public static final String MIGRATOR_NAME = "oracle.ide.model.WorkspaceMigrator";
}
