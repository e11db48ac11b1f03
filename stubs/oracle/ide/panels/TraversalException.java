// Host stand-in: refuses leaving a page, with the reason.
package oracle.ide.panels;

import java.awt.Component;

import oracle.javatools.dialogs.MessageDialog;

public class TraversalException extends Exception {
    public TraversalException(String message) {
        super(message);
    }

    public void showMessageDialog(Component parent) {
        MessageDialog.error(parent, getMessage(), "Error", null);
    }
}
