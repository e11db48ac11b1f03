// Host stand-in: builds and runs one-page dialogs.
package oracle.ide.dialogs;

import java.awt.Component;
import java.beans.VetoableChangeListener;

import oracle.bali.ewt.dialog.JEWTDialog;

public final class OnePageWizardDialogFactory {
    private OnePageWizardDialogFactory() {
    }

    public static JEWTDialog createJEWTDialog(Component panel, Component initialFocus, String title) {
        JEWTDialog dlg = new JEWTDialog(null, panel, title);
        dlg.setInitialFocus(initialFocus);
        return dlg;
    }

    /**
     * Runs panel in an OK/Cancel dialog (this stand-in always shows both, whatever the buttons
     * mask asks); true when it closed through OK.
     */
    public static boolean runDialog(Component parent, Component panel, Component initialFocus,
                                    String title, int buttons, VetoableChangeListener l) {
        JEWTDialog dlg = new JEWTDialog(parent, panel, title);
        dlg.setInitialFocus(initialFocus);
        if (l != null) {
            dlg.addVetoableChangeListener(l);
        }
        return dlg.runDialog();
    }
}
