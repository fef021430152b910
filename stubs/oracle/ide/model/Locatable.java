/* Stand-in for the IDE host: Locatable, an element that has a URL. */
package oracle.ide.model;

import java.net.URL;

public interface Locatable {
    URL getURL();
}
