/*
 * Stand-in for the IDE host: a project's run configuration. Its Java options are kept in the
 * project's properties under the key "javaOptions" (so in the .jpr file).
 */
package oracle.jdeveloper.runner;

import oracle.ide.model.Project;

public class RunConfiguration {
    public static final String JAVA_OPTIONS_KEY = "javaOptions";

    private final Project project;

    public RunConfiguration(Project project) {
        this.project = project;
    }

    public String getJavaOptions() {
        return project.getProperties().getString(JAVA_OPTIONS_KEY);
    }

    public void setJavaOptions(String options) {
        project.getProperties().putString(JAVA_OPTIONS_KEY, options);
    }
}
