/* Stand-in for the IDE host: the EL manager, which keeps the registered variable providers. */
package oracle.jdeveloper.el;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Context;

public class ELManager {
    private static final ELManager sInstance = new ELManager();

    private final List<VariableProvider> mProviders = new CopyOnWriteArrayList<>();

    public static ELManager getELManager() {
        return sInstance;
    }

    public void registerVariableProvider(VariableProvider provider) {
        if (provider != null && !mProviders.contains(provider))
            mProviders.add(provider);
    }

    /** Host side: the providers that support the context, as the EL builder asks them. */
    public List<VariableProvider> getVariableProviders(Context context, Object location, ELType elType) {
        List<VariableProvider> out = new ArrayList<>();
        for (VariableProvider p : mProviders)
            if (p.supportsContext(context, location, elType))
                out.add(p);
        return out;
    }
}
