/* Stand-in for the IDE host: ResourceUtils, which sets a control's text from a resource string where
   "&" marks the mnemonic ("&Name" shows "Name" with N as mnemonic). */
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    private static int mnemonicIndex(String text) {
        return text == null ? -1 : text.indexOf('&');
    }

    private static String stripMnemonic(String text) {
        int i = mnemonicIndex(text);
        return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
    }

    public static void resButton(AbstractButton button, String text) {
        int i = mnemonicIndex(text);
        String plain = stripMnemonic(text);
        button.setText(plain);
        if (i >= 0 && i < plain.length()) {
            button.setMnemonic(plain.charAt(i));
            button.setDisplayedMnemonicIndex(i);
        }
    }

    public static void resLabel(JLabel label, Component target, String text) {
        int i = mnemonicIndex(text);
        String plain = stripMnemonic(text);
        label.setText(plain);
        label.setLabelFor(target);
        if (i >= 0 && i < plain.length()) {
            label.setDisplayedMnemonic(plain.charAt(i));
            label.setDisplayedMnemonicIndex(i);
        }
    }
}
