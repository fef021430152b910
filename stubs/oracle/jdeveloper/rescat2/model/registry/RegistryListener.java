/* Stand-in for the resource catalog: told when a catalog context is registered or unregistered. */
package oracle.jdeveloper.rescat2.model.registry;

import java.util.EventListener;

public interface RegistryListener extends EventListener {
    void rescatContextRegistered(RegistryEvent e);

    void rescatContextUnregistered(RegistryEvent e);
}
