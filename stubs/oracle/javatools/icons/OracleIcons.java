/* Stand-in for the IDE host: the IDE's icon set. The images are not shipped: each name gets a
   blank 16x16 icon. */
package oracle.javatools.icons;

import java.awt.Graphics2D;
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

    public static Image toImage(Icon icon) {
        if (icon == null)
            return null;
        if (icon instanceof ImageIcon)
            return ((ImageIcon) icon).getImage();
        BufferedImage img = new BufferedImage(Math.max(1, icon.getIconWidth()),
                                              Math.max(1, icon.getIconHeight()),
                                              BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return img;
    }
}
