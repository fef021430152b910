/* Stand-in for the resource catalog: a catalog context was registered or unregistered. */
package oracle.jdeveloper.rescat2.model.registry;

import java.util.EventObject;

public class RegistryEvent extends EventObject {
    private final transient RescatContext mRescatContext;

    public RegistryEvent(Object source, RescatContext rescatContext) {
        super(source);
        mRescatContext = rescatContext;
    }

    public RescatContext getRescatContext() {
        return mRescatContext;
    }
}
