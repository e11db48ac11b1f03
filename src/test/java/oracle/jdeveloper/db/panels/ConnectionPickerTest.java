/*
 * Tests the widgets that choose a connection for an application: the AppDatabaseConnPanel page
 * with its combo and its Browse and Edit buttons, the plain ConnectionPanelUI chooser, the
 * AppConnectionPanelUI.getConnection dialog and AppIDEConnectionList.chooseConnection. Before each
 * test a fresh workspace is opened and every IDE connection is removed, so a test sees only the
 * connections it adds. A Ui script thread drives each modal dialog while the test thread blocks in
 * the button press or static call that opened it; join then surfaces any script failure.
 */
package oracle.jdeveloper.db.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.ide.panels.TraversableContext;
import oracle.ideimpl.TestHost;
import oracle.ideimpl.Ui;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdevimpl.db.DBConnArb;
import oracle.jdevimpl.db.JDevDBArb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConnectionPickerTest {
    /**
     * The title of the dialog that lists IDE connections to copy; Browse and chooseConnection both
     * open it.
     */
    private static final String CHOOSE_IDE = JDevDBArb.getString(JDevDBArb.APP_CONN_COPY_TITLE);
    private Workspace m_ws;
    private Context m_context;

    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
    }

    @BeforeEach
    void openApplication() throws Exception {
        m_ws = TestHost.openWorkspace("Pick.jws");
        m_context = TestHost.appContext(m_ws);
        DatabaseConnections ide = DatabaseConnections.getInstance();
        for (String name : ide.listConnections()) {
            ide.removeConnection(name);
        }
    }

    @AfterEach
    void closeApplication() throws Exception {
        Ide.getWorkspaces().closeWorkspace(m_ws);
    }

    private DatabaseConnections app() {
        return AppDatabaseConnections.getAppDatabaseConnections(m_ws);
    }

    /**
     * Looks the list up on the event thread; doubleClick then posts events to it from there.
     */
    private static JList<?> connections(JDialog d) throws Exception {
        return Ui.onEdt(() -> Ui.find(d, "AppIDEConnectionList.Connections"));
    }

    @Test
    void pagePicksOnlyApplicationConnectionsAndBrowsesIdeOnes() throws Throwable {
        app().addConnection("app1", TestHost.hsqlConnection("app1"));
        // The IDE context is put in under Context's class name before onEntry.
        TraversableContext tc = new TraversableContext();
        tc.put(Context.class.getName(), m_context);
        AppDatabaseConnPanel page = new AppDatabaseConnPanel();
        page.onEntry(tc);
        JComboBox<?> combo = Ui.find(page, "AppConnectionPanelUI.Connection");
        JButton browse = Ui.find(page, "AppConnectionPanelUI.Browse");
        // The combo holds only the application's app1. Browse is disabled while the IDE store is
        // empty.
        assertEquals(1, combo.getItemCount());
        assertEquals("app1", combo.getSelectedItem());
        assertFalse(browse.isEnabled());

        Properties ide1 = TestHost.hsqlConnection("ide1");
        ide1.setProperty("ConnectionName", "ide1");
        DatabaseConnections.getInstance().addConnection("ide1", ide1);
        // onEntry runs again after ide1 is added, so the page recounts the IDE connections and
        // enables Browse.
        page.onEntry(tc);
        assertTrue(browse.isEnabled());
        Ui.Script s = Ui.script(() -> {
            JDialog d = Ui.dialog(CHOOSE_IDE);
            // OK stays disabled until a row is selected.
            assertFalse(Ui.onEdt(() -> Ui.find(d, "OK").isEnabled()));
            Ui.onEdt(() -> {
                ((JList<?>) Ui.find(d, "AppIDEConnectionList.Connections")).setSelectedIndex(0);
                // Selecting a row fills the new-name field with the source's name; it is then
                // changed so the copy gets its own name.
                assertEquals("ide1", ((JTextField) Ui.find(d, "AppIDEConnectionList.NewName")).getText());
                ((JTextField) Ui.find(d, "AppIDEConnectionList.NewName")).setText("copied");
                return null;
            });
            Ui.click(d, "OK");
        });
        // Blocks in the modal chooser until the script's OK closes it.
        browse.doClick();
        s.join();
        // The page selects the copy under its new name, and its properties equal the IDE source's.
        assertEquals("copied", combo.getSelectedItem());
        assertEquals(DatabaseConnections.getInstance().getProperties("ide1"), app().getProperties("copied"));
        // onExit writes the selected name into the traversable context under CONNECTION_NAME_KEY.
        page.onExit(tc);
        assertEquals("copied", tc.get(DatabaseConnectionPanel.CONNECTION_NAME_KEY));

        // the copy is edited under its own name, not its source's
        s = Ui.script(() -> {
            // Edit opens the editor on the selected connection.
            JDialog d = Ui.dialog(DBConnArb.getString(DBConnArb.EDITOR_EDIT_TITLE));
            assertEquals("copied", Ui.onEdt(() -> ((JTextField) Ui.find(d, "ConnectionEditorPanel.Name")).getText()));
            Ui.click(d, "OK");
        });
        ((JButton) Ui.find(page, "AppConnectionPanelUI.Edit")).doClick();
        s.join();
        // OK with the name unchanged neither adds nor renames anything.
        assertEquals("[app1, copied]", app().listConnections().toString());

        // Browse then Cancel keeps the chosen connection
        s = Ui.script(() -> Ui.click(Ui.dialog(CHOOSE_IDE), "Cancel"));
        // Cancel in the chooser leaves the combo on the earlier selection.
        browse.doClick();
        s.join();
        assertEquals("copied", combo.getSelectedItem());

        // Given a bare Context with no workspace, the panel lists zero connections.
        AppConnectionPanelUI noApp = new AppConnectionPanelUI(true);
        noApp.setContext(new Context());
        assertEquals(0, noApp.resetConnections());
    }

    @Test
    void plainChooserCreatesAnIdeConnection() throws Throwable {
        ConnectionPanelUI plain = new ConnectionPanelUI(false, false);
        Ui.Script s = Ui.script(() -> {
            JDialog d = Ui.dialog(DBConnArb.getString(DBConnArb.EDITOR_CREATE_TITLE));
            Ui.onEdt(() -> {
                ((JTextField) Ui.find(d, "ConnectionEditorPanel.Name")).setText("made");
                ((JComboBox<?>) Ui.find(d, "ConnectionEditorPanel.Type")).setSelectedIndex(2);
                return null;
            });
            Ui.click(d, "OK");
        });
        ((JButton) Ui.find(plain, "ConnectionPanelUI.New")).doClick();
        s.join();
        assertEquals("made", plain.getConnectionName());
        // A new connection made from the plain chooser goes to the IDE store and becomes the
        // chooser's selection.
        assertEquals("[made]", DatabaseConnections.getInstance().listConnections().toString());
    }

    @Test
    void dialogPicksAConnection() throws Throwable {
        app().addConnection("app1", TestHost.hsqlConnection("app1"));
        Ui.Script s = Ui.script(() -> {
            JDialog d = Ui.dialog("Pick one");
            assertEquals("app1", Ui.onEdt(() -> ((JComboBox<?>) Ui.find(d, "AppConnectionPanelUI.Connection")).getSelectedItem()));
            Ui.click(d, "OK");
        });
        // The title passed here is the one the script waits for. With app1 the only connection, it
        // is preselected, and OK returns it.
        assertEquals("app1", AppConnectionPanelUI.getConnection("Pick one", "Choose", null, false));
        s.join();
    }

    /**
     * Posts a synthetic click to the list on the event thread, with no modifiers, at x 5 and y 5
     * and a click count of 2. It is posted for later so the script thread never waits on the
     * dialog.
     */
    private static void doubleClick(final JList<?> list) {
        SwingUtilities.invokeLater(() -> list.dispatchEvent(
            new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false)));
    }

    @Test
    void chooseIdeConnection() throws Throwable {
        DatabaseConnections.getInstance().addConnection("ide2", TestHost.hsqlConnection("ide2"));
        Ui.Script s = Ui.script(() -> {
            JDialog d = Ui.dialog(CHOOSE_IDE);
            // A double-click with nothing selected raises an error titled "Error", and the chooser
            // stays open.
            doubleClick(connections(d));
            assertEquals(JDevDBArb.getString(JDevDBArb.APP_CONN_CHOOSE_CONN), Ui.message("Error"));
            Ui.onEdt(() -> {
                ((JList<?>) Ui.find(d, "AppIDEConnectionList.Connections")).setSelectedIndex(0);
                return null;
            });
            // With row 0 selected, a double-click acts as OK: the chooser closes and returns ide2,
            // and ide2 is copied into the application.
            doubleClick(connections(d));
        });
        assertEquals("ide2", AppIDEConnectionList.chooseConnection(m_context));
        s.join();
        assertEquals("[ide2]", app().listConnections().toString());

        // Cancel makes chooseConnection return null.
        s = Ui.script(() -> Ui.click(Ui.dialog(CHOOSE_IDE), "Cancel"));
        assertNull(AppIDEConnectionList.chooseConnection(m_context));
        s.join();
    }
}
