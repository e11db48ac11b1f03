/*
 * Wizard-page panel that wraps a connection editor and lets the user choose where a database
 * connection is stored: with the open application, or in the IDE-wide connection list. onEntry
 * reads the original connection name, the Context, a Connections instance and a StoreChoice from
 * the traversable context. It uses them to label and preset the two radio buttons, then passes the
 * context on to the embedded editor. onExit lets the editor finish first, then writes the chosen
 * DatabaseConnections back under "ConnectionsInstanceKey".
 */
package oracle.jdevimpl.db.panels;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import oracle.ide.Context;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.Connections;
import oracle.jdeveloper.db.DatabaseConnectionEditorLauncher;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdevimpl.db.AppDatabaseActions;
import oracle.jdevimpl.db.JDevDBArb;

public class AppDBConnEditorPanel extends DefaultTraversablePanel {

    static final String HELP_ID = "f1_dbconnection_html";
    protected JLabel m_lblLoc = new JLabel();
    private JRadioButton m_rdbApp = new JRadioButton();
    private JRadioButton m_rdbCentral = new JRadioButton();
    protected ConnectionEditorPanel m_editPanel = new ConnectionEditorPanel(null);

    public AppDBConnEditorPanel() {
        layoutComponents();
        setHelpID(HELP_ID);
    }

    protected void layoutComponents() {
        setLayout(new GridBagLayout());

        // Set up the button group
        ButtonGroup bg = new ButtonGroup();
        // Grouping the buttons makes them mutually exclusive, so onExit can decide the store from
        // m_rdbApp alone.
        bg.add(m_rdbApp);
        bg.add(m_rdbCentral);

        Insets i = new Insets(0, 5, 5, 7);
        add(m_lblLoc, gbc(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, i));
        add(m_rdbApp, gbc(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, i));
        add(m_rdbCentral, gbc(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, i));

        // The editor spans all three columns of the second row and takes all spare width and
        // height (both weights 1).
        add(m_editPanel, gbc(0, 1, 3, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                             new Insets(10, 0, 0, 0)));
        m_rdbApp.setToolTipText(JDevDBArb.getString(JDevDBArb.APP_CONN_PANEL_APP_TT));
        m_rdbCentral.setToolTipText(JDevDBArb.getString(JDevDBArb.APP_CONN_PANEL_CENTRAL_TT));

        // Fixed component names give the radio buttons identifiers that do not change with their
        // localized labels.
        String pnlName = "AppDBConnEditorPanel.";
        m_rdbApp.setName(pnlName + "ApplicationResources");
        m_rdbCentral.setName(pnlName + "IDEConnections");
    }

    // DefaultTraversable
    public Component getDefaultFocusComponent() {
        return m_editPanel.getDefaultFocusComponent();
    }

    public void onEntry(TraversableContext dataContext) {
        String originalName = (String) dataContext.get("ConnectionOrigNameKey");
        Context c = (Context) dataContext.get(Context.class);

        // Application storage is only available with an open workspace
        if (c != null && c.getWorkspace() != null)
            m_rdbApp.setEnabled(true);
        else
            m_rdbApp.setEnabled(false);

        String centralName = JDevDBArb.getString(JDevDBArb.APP_CONN_PANEL_CENTRAL_RDB);
        // In a resource palette context the central button's label gets an extra suffix.
        if (AppDatabaseActions.isResourcePaletteContext(c))
            centralName += " " + JDevDBArb.getString(JDevDBArb.APP_CONN_PANEL_RP);

        ResourceUtils.resButton(m_rdbApp, JDevDBArb.getString(JDevDBArb.APP_CONN_PANEL_APP_RDB));
        ResourceUtils.resButton(m_rdbCentral, centralName);

        // A non-empty original name means an existing connection is being edited, so the label
        // reads "exists in" rather than "create in".
        boolean edit = ModelUtil.hasLength(originalName);
        String locText = edit ? JDevDBArb.getString(JDevDBArb.APP_CONN_EDIT_EXISTS_IN)
                              : JDevDBArb.getString(JDevDBArb.APP_CONN_EDIT_CREATE_IN);
        // The label is bound to the application radio button.
        ResourceUtils.resLabel(m_lblLoc, m_rdbApp, locText);

        Connections conns = (Connections) dataContext.get("ConnectionsInstanceKey");
        boolean appContext = false;
        // With no Connections in the context, the Context decides; otherwise any instance other
        // than the IDE-wide singleton counts as application storage.
        if (conns == null)
            appContext = AppDatabaseActions.isAppContext(c);
        else
            appContext = conns != DatabaseConnections.getInstance();

        DatabaseConnectionEditorLauncher.StoreChoice choice =
            (DatabaseConnectionEditorLauncher.StoreChoice) dataContext.get(DatabaseConnectionEditorLauncher.StoreChoice.class);
        boolean force = choice == DatabaseConnectionEditorLauncher.StoreChoice.NONE;

        // Example: editing an IDE connection (edit true, appContext false) selects Central and
        // disables App, so the store cannot change. Creating one with no forced choice leaves both
        // selectable.
        if (appContext) {
            m_rdbApp.setSelected(true);
            if (edit || force)
                m_rdbCentral.setEnabled(false);
        } else {
            m_rdbCentral.setSelected(true);
            if (edit || force)
                m_rdbApp.setEnabled(false);
        }

        // The editor is entered only after the store buttons are set.
        m_editPanel.onEntry(dataContext);

        validate();
    }

    public void onExit(TraversableContext dataContext) throws TraversalException {
        // If the editor throws TraversalException, the store key is left unchanged.
        m_editPanel.onExit(dataContext);

        Context c = (Context) dataContext.get(Context.class);
        // Application storage is resolved for the current Context; otherwise the IDE-wide
        // singleton is used.
        DatabaseConnections chosenConns = m_rdbApp.isSelected() ?
                                          AppDatabaseConnections.getAppDatabaseConnections(c) :
                                          DatabaseConnections.getInstance();

        dataContext.put("ConnectionsInstanceKey", chosenConns);
    }

}
