// Host stand-in: shows a database failure.
package oracle.ide.db.dialogs;

import java.awt.Component;

import oracle.javatools.db.DBException;
import oracle.javatools.dialogs.MessageDialog;

public final class DBExceptionDialog {
    private DBExceptionDialog() {
    }

    public static void showErrorDialog(Component parent, String title, DBException e) {
        MessageDialog.error(parent, e.getMessage(), title, null);
    }
}
