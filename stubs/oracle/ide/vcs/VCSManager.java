/* Stand-in for the IDE host: version control. Nothing on this machine is under version control. */
package oracle.ide.vcs;

import java.net.URL;

public class VCSManager {
    private static final VCSManager INSTANCE = new VCSManager();

    public static VCSManager getVCSManager() {
        return INSTANCE;
    }

    public boolean isVersioned(URL url) {
        return false;
    }

    public boolean isAutoCheckOutEnabled(URL url) {
        return false;
    }

    public boolean canCheckOut(URL url) {
        return false;
    }

    public boolean checkOut(URL[] urls) {
        return false;
    }
}
