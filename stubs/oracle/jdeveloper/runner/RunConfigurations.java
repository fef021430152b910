/* Stand-in for the IDE host: the run configurations of a project (one, the active one). */
package oracle.jdeveloper.runner;

import oracle.ide.model.Project;

public class RunConfigurations {
    public static RunConfiguration getActiveRunConfiguration(Project project) {
        return new RunConfiguration(project);
    }
}
