/* Stand-in for the IDE host: a scrolling read-only text area for a description or status text. */
package oracle.ide.controls;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JScrollPane;

public class DescriptionScrollPane extends JScrollPane {
    private final JTextArea mText = new JTextArea(3, 30);

    public DescriptionScrollPane() {
        mText.setEditable(false);
        mText.setLineWrap(true);
        mText.setWrapStyleWord(true);
        mText.setOpaque(false);
        setViewportView(mText);
    }

    public void setText(String text) {
        mText.setText(text);
        mText.setCaretPosition(0);
    }

    public String getText() {
        return mText.getText();
    }

    /** The component that shows the text. */
    public JComponent getLabelComponent() {
        return mText;
    }
}
