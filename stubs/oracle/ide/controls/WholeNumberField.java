// Host stand-in: a field holding a whole number.
package oracle.ide.controls;

import javax.swing.JTextField;

public class WholeNumberField extends JTextField {
    public WholeNumberField(int columns) {
        super(columns);
    }

    public void setNumber(Number n) {
        setText(n == null ? "" : n.toString());
    }

    /**
     * The number typed, or null when the text is empty or not a whole number.
     */
    public Number getNumber() {
        try {
            return Long.valueOf(getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
