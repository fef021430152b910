/* Stand-in for the IDE host: GraphicsUtils, image helpers. */
package oracle.ide.util;

import java.net.URL;

import javax.swing.ImageIcon;

public final class GraphicsUtils {
    private GraphicsUtils() {
    }

    public static ImageIcon createImageIcon(URL url) {
        return url == null ? null : new ImageIcon(url);
    }
}
