/*
 * Variant of the store-selection page that replaces the two radio buttons with a StorePicker and
 * resolves stores by name through DatabaseConnectionStores. It keeps the parent's label, embedded
 * editor and context keys. A store is written back on exit only when the picker was left enabled.
 */
package oracle.jdevimpl.db.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.ide.Context;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.DatabaseConnectionEditorLauncher;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.controls.StorePicker;
import oracle.jdevimpl.db.JDevDBArb;

public class AppDBNavConnEditorPanel extends AppDBConnEditorPanel {
    /**
     * Assigned inside layoutComponents, which the parent constructor calls. Having no initializer
     * keeps that value, since an initializer would run later and overwrite it.
     */
    private StorePicker m_picker;

    /**
     * This final field is still unset while layoutComponents runs from the parent constructor, so
     * it is used only in onEntry and onExit.
     */
    private final DatabaseConnectionStores m_stores = DatabaseConnectionStores.getInstance();

    protected void layoutComponents() {
        setLayout(new GridBagLayout());

        m_picker = new StorePicker();

        Insets i = new Insets(0, 5, 5, 7);
        add(m_lblLoc, gbc(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, i));
        // The picker takes the spare width of the first row; the label column does not grow.
        add(m_picker, gbc(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, i));

        add(m_editPanel, gbc(0, 1, 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                             new Insets(10, 0, 0, 0)));
    }

    public void onEntry(TraversableContext dataContext) {
        String originalName = (String) dataContext.get("ConnectionOrigNameKey");
        boolean edit = ModelUtil.hasLength(originalName);

        String locText = edit ? JDevDBArb.getString(JDevDBArb.APP_CONN_EDIT_EXISTS_IN)
                              : JDevDBArb.getString(JDevDBArb.APP_CONN_EDIT_CREATE_IN);
        ResourceUtils.resLabel(m_lblLoc, m_picker, locText);
        m_picker.setName("AppDBNavConnEditorPanel.StorePicker");

        DatabaseConnections defconns = (DatabaseConnections) dataContext.get("ConnectionsInstanceKey");
        // Without a preset instance, the current store for the Context is preselected.
        if (defconns == null)
            defconns = m_stores.getCurrentStore((Context) dataContext.get(Context.class));
        m_picker.setStore(defconns.getStoreName());

        DatabaseConnectionEditorLauncher.StoreChoice choice =
            (DatabaseConnectionEditorLauncher.StoreChoice) dataContext.get(DatabaseConnectionEditorLauncher.StoreChoice.class);
        boolean force = choice == DatabaseConnectionEditorLauncher.StoreChoice.NONE;

        // Editing an existing connection or a NONE choice locks the picker.
        m_picker.setEnabled(!force && !edit);

        m_editPanel.onEntry(dataContext);
        validate();
    }

    public void onExit(TraversableContext dataContext) throws TraversalException {
        m_editPanel.onExit(dataContext);

        // When the picker is locked, the key keeps the value it had on entry.
        if (m_picker.isEnabled()) {
            DatabaseConnections chosenConns = m_stores.getStore(m_picker.getStore());
            dataContext.put("ConnectionsInstanceKey", chosenConns);
        }
    }
}
