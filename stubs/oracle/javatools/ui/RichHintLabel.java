/* Stand-in for the IDE host: a label that shows a hint in HTML. */
package oracle.javatools.ui;

import javax.swing.JLabel;

public class RichHintLabel extends JLabel {
    public void setHtmlText(String html) {
        setText(html == null ? null : "<html>" + html + "</html>");
    }
}
