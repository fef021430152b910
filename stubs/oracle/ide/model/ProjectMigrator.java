/* Stand-in for the IDE host: ProjectMigrator, which names the project migration of the IDE. */
package oracle.ide.model;

public class ProjectMigrator {
    public static final String MIGRATOR_NAME = "oracle.ide.model.ProjectMigrator";
}
