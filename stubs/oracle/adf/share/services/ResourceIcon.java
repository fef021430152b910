/*
 * Stand-in for the resource catalog: the icon of a catalog resource, loaded from its icon path (a
 * class-path resource); a blank 16x16 icon when the path is null or not found.
 */
package oracle.adf.share.services;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Icon;

public class ResourceIcon implements Icon {
    private static final int DEFAULT_SIZE = 16;
    private final String mPath;
    private final Image mImage;

    public ResourceIcon(String path) {
        mPath = path;
        mImage = load(path);
    }

    public String getPath() {
        return mPath;
    }

    private static Image load(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            String res = path.startsWith("/") ? path.substring(1) : path;
            URL url = Thread.currentThread().getContextClassLoader() != null ?
                      Thread.currentThread().getContextClassLoader().getResource(res) : null;
            return url == null ? null : ImageIO.read(url);
        } catch (Exception e) {
            return null;
        }
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (mImage != null) {
            g.drawImage(mImage, x, y, c);
        }
    }

    public int getIconWidth() {
        return mImage != null ? mImage.getWidth(null) : DEFAULT_SIZE;
    }

    public int getIconHeight() {
        return mImage != null ? mImage.getHeight(null) : DEFAULT_SIZE;
    }
}
