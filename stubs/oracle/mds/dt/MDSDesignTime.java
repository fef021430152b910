/* Stand-in for the metadata store: its design-time facade. The customization role is the IDE's
   active role when that role's id contains "customization" (for example oracle.mds.customization.role). */
package oracle.mds.dt;

import oracle.ide.ExtensionRegistry;

public final class MDSDesignTime {
    private static final MDSDesignTime INSTANCE = new MDSDesignTime();

    private MDSDesignTime() {
    }

    public static MDSDesignTime getInstance() {
        return INSTANCE;
    }

    public boolean isCustomizationRole() {
        String id = ExtensionRegistry.getExtensionRegistry().getRoleManager().getActiveRole().getId();
        return id.toLowerCase().contains("customization");
    }
}
