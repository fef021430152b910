/*
 * Holds the fixed list of sample service applications that the deploy panel shows and the deploy
 * manager acts on. It is filled once in a static block with two entries.
 */
package oracle.webcenter.internal.dt.adrs;

import java.util.ArrayList;

/**
 * This class has constants for deployment of WebCenter Services
 */
public class DeployServiceConstants 
{
    private DeployServiceConstants() {}
    
    
    /**
     * This list is public, static and mutable. DeployServicePanel writes each entry's deployed
     * flag into it, so that flag is shared by every dialog.
     */
    public static final ArrayList<ServiceEntry> WEBCENTER_SERVICES;

    
    static {
        ServiceEntry entry = null;

        WEBCENTER_SERVICES = new ArrayList<ServiceEntry>();
        
        // Arguments are label, application name, EAR path and context URI. The path is later
        // prefixed with the IDE home directory, and the URI is appended to the ADRS host and port.
        entry = new ServiceEntry("PDK-Java Sample Producers",
                                 "jpdk_pdk",
                                 "../oracle_common/modules/oracle.wccore/jpdk_pdk.ear",
                                 "jpdk/providers");
        WEBCENTER_SERVICES.add(entry);
        
        entry = new ServiceEntry("WSRP Sample Portlet Producers",
                                 "wsrp-samples",
                                 "../oracle_common/modules/oracle.wccore/wsrp-samples.ear",
                                 "portletapp");
        WEBCENTER_SERVICES.add(entry);
    }
}
