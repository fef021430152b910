/* Stand-in for the metadata store: its design-time facade. The customization role is the IDE's
   active role when that role's id contains "customization" (for example oracle.mds.customization.role). */
package oracle.mds.dt;

import oracle.ide.ExtensionRegistry;
import oracle.ide.extension.Role;

public final class MDSDesignTime {
    private static final MDSDesignTime INSTANCE = new MDSDesignTime();

    private MDSDesignTime() {
    }

    public static MDSDesignTime getInstance() {
        return INSTANCE;
    }

    public boolean isCustomizationRole() {
        ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
        Role role = registry == null || registry.getRoleManager() == null ? null
                  : registry.getRoleManager().getActiveRole();
        String id = role == null ? null : role.getId();
        return id != null && id.toLowerCase().contains("customization");
    }
}
