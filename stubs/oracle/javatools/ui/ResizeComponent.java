/* Stand-in for the IDE host: a panel that holds one component and lets it be resized. */
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class ResizeComponent extends JPanel {
    public ResizeComponent(Component content) {
        super(new BorderLayout());
        add(content, BorderLayout.CENTER);
    }
}
