/* Stand-in for the IDE host: the header strip of a dialog (a title, an optional image, a description). */
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogHeader extends JPanel {
    private final JLabel mTitle = new JLabel();
    private final JLabel mDescription = new JLabel();

    public DialogHeader() {
        super(new BorderLayout(8, 4));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(mTitle, BorderLayout.NORTH);
        add(mDescription, BorderLayout.CENTER);
    }

    public DialogHeader(String title, Image image) {
        this();
        mTitle.setText(title);
        if (image != null)
            add(new JLabel(new ImageIcon(image)), BorderLayout.EAST);
    }

    public void setHeaderDescription(String description) {
        mDescription.setText(description == null ? null : "<html>" + description + "</html>");
    }
}
