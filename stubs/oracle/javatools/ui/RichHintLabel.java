/* Stand-in for the IDE host: a label that shows a hint in HTML, wrapped to a hint's width. */
package oracle.javatools.ui;

import javax.swing.JLabel;

public class RichHintLabel extends JLabel {
    public void setHtmlText(String html) {
        setText(html == null ? null : "<html><body style='width: 400px'>" + html + "</body></html>");
    }
}
