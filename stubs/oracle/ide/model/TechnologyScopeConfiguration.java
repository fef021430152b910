/* Stand-in for the IDE host: TechnologyScopeConfiguration, a project's technology scope, kept in the
   .jpr as the list "technologyScope" of technology keys, e.g.
   <list n="technologyScope"><value v="ADF_FACES"/><value v="JSF"/></list>. */
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TechnologyScopeConfiguration {
    public static final String TECHNOLOGY_SCOPE_KEY = "technologyScope";

    private final Project mProject;

    private TechnologyScopeConfiguration(Project project) {
        mProject = project;
    }

    public static TechnologyScopeConfiguration getInstance(Project project) {
        return new TechnologyScopeConfiguration(project);
    }

    /** A copy of the project's scope; setTechnologyScope stores a changed one. */
    public TechnologyScope getTechnologyScope() {
        TechnologyScope scope = new TechnologyScope();
        List<Object> keys = mProject.getProperties().getList(TECHNOLOGY_SCOPE_KEY);
        if (keys != null) {
            for (Object k : keys) {
                if (k instanceof String) {
                    scope.add(TechnologyRegistry.getInstance().getTechId(((String) k).trim()));
                }
            }
        }
        return scope;
    }

    public void setTechnologyScope(TechnologyScope scope) {
        mProject.getProperties().putList(TECHNOLOGY_SCOPE_KEY, Arrays.asList(scope.getTechnologyKeys()));
    }

    /** Keys of technologies the registry does not know: none, as every key is known here. */
    public List<String> getUnknownTechnologies() {
        return new ArrayList<>();
    }
}
