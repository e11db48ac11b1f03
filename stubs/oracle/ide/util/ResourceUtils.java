// Host stand-in: applies texts with '&' mnemonics to labels and buttons.
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static void resLabel(JLabel label, Component labelFor, String text) {
        int index = mnemonicIndex(text);
        label.setText(stripMnemonic(text));
        if (index >= 0) {
            label.setDisplayedMnemonic(text.charAt(index + 1));
            label.setDisplayedMnemonicIndex(index);
        }
        label.setLabelFor(labelFor);
    }

    public static void resButton(AbstractButton button, String text) {
        int index = mnemonicIndex(text);
        button.setText(stripMnemonic(text));
        if (index >= 0) {
            button.setMnemonic(text.charAt(index + 1));
            button.setDisplayedMnemonicIndex(index);
        }
    }

    /**
     * The text without its mnemonic marker; "&&" stands for a plain '&'.
     */
    public static String stripMnemonic(String text) {
        int index = mnemonicIndex(text);
        String s = index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
        return s.replace("&&", "&");
    }

    private static int mnemonicIndex(String text) {
        for (int i = 0; i < text.length() - 1; i++) {
            if (text.charAt(i) == '&') {
                if (text.charAt(i + 1) != '&') {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }
}
