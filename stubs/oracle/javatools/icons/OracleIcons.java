/* Stand-in for the IDE host: the IDE's icon set. The images are not shipped: each name gets a
   blank 16x16 icon. */
package oracle.javatools.icons;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class OracleIcons {
    private OracleIcons() {
    }

    public static Icon getIcon(String name) {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), name);
    }

    /** The image of an icon that getIcon made. */
    public static Image toImage(Icon icon) {
        return ((ImageIcon) icon).getImage();
    }
}
