/* Stand-in for the IDE host: one tag library context per kind ("FACELET", "JSP"). */
package oracle.jdeveloper.webapp.libraries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.ide.model.Project;

public class TagLibraryConfigurationContextRegistry {
    private static final Map<String, TagLibraryConfigurationContext> CONTEXTS =
        new ConcurrentHashMap<String, TagLibraryConfigurationContext>();

    public static TagLibraryConfigurationContext getTagLibraryConfigurationContext(Project project, String kind) {
        return CONTEXTS.computeIfAbsent(kind, k -> new TagLibraryConfigurationContext());
    }
}
