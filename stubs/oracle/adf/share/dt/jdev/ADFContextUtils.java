/* Stand-in for the resource catalog: the ADF context of a workspace (over its W/.adf/META-INF/adf-config.xml), one per workspace. */
package oracle.adf.share.dt.jdev;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;

public class ADFContextUtils {
    private static final Map<String, ADFContext> sContexts = new HashMap<>();

    private ADFContextUtils() {
    }

    public static synchronized ADFContext findOrCreateADFContext(Workspace workspace) {
        if (workspace == null) {
            throw new IllegalArgumentException("No workspace");
        }
        String name = getADFContextName(workspace);
        ADFContext ctx = sContexts.get(name);
        if (ctx == null) {
            URL metaInf = ApplicationContent.getInstance(workspace).getMetaInfURL();
            ctx = new ADFContext(URLFactory.newURL(metaInf, "adf-config.xml"));
            sContexts.put(name, ctx);
        }
        return ctx;
    }

    /** The name of the workspace's ADF context: its catalog registry key (the workspace URL). */
    public static String getADFContextName(Workspace workspace) {
        return RescatContextRegistry.getInstance().getRegistryKey(workspace);
    }
}
