/*
 * Exercises the connection editor dialog end to end. Each test starts a Ui script thread, then
 * makes the blocking editConnection or launchEditor call that shows the modal dialog. The script
 * waits for the dialog by title, checks and fills it on the event thread and presses its buttons.
 * The script must start before the call, because the call returns only after the dialog closes;
 * join afterwards rethrows any assertion the script failed. A fresh workspace is opened before
 * each test and closed after it, and app() reads that workspace's stored connections so results
 * can be checked once the dialog has returned.
 */
package oracle.jdeveloper.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.view.View;
import oracle.ideimpl.TestHost;
import oracle.ideimpl.Ui;
import oracle.jdevimpl.db.DBConnArb;
import oracle.jdevimpl.db.JDevDBArb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConnectionEditorTest {
    /**
     * CREATE and EDIT are the titles the editor shows for a new and an existing connection;
     * Ui.dialog matches these exact strings, so a script waits up to its limit and then fails if
     * the title differs.
     */
    private static final String CREATE = DBConnArb.getString(DBConnArb.EDITOR_CREATE_TITLE);
    private static final String EDIT = DBConnArb.getString(DBConnArb.EDITOR_EDIT_TITLE);
    private Workspace m_ws;
    private Context m_context;

    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
    }

    @BeforeEach
    void openApplication() throws Exception {
        // The workspace file name also appears in the expected header text of the create dialog,
        // so the two must match.
        m_ws = TestHost.openWorkspace("Ed.jws");
        m_context = TestHost.appContext(m_ws);
    }

    @AfterEach
    void closeApplication() throws Exception {
        Ide.getWorkspaces().closeWorkspace(m_ws);
    }

    /**
     * Looked up on each call, so it reflects the store of the workspace opened for the current
     * test.
     */
    private DatabaseConnections app() {
        return AppDatabaseConnections.getAppDatabaseConnections(m_ws);
    }

    /**
     * Runs on the event thread. It throws if no component has that name, because Ui.find returns
     * null; onEdt then rethrows the failure on the script thread.
     */
    private static String text(JDialog d, String name) throws Exception {
        return Ui.onEdt(() -> ((JTextComponent) Ui.find(d, name)).getText());
    }

    /**
     * Sets name, user and password before the type, and relies on a type change keeping the typed
     * values. The password is always "tiger", which the first test reads back from the saved
     * properties.
     */
    private static void fill(JDialog d, String type, String name, String user) throws Exception {
        Ui.onEdt(() -> {
            ((JTextField) Ui.find(d, "ConnectionEditorPanel.Name")).setText(name);
            ((JTextField) Ui.find(d, "ConnectionEditorPanel.User")).setText(user);
            ((JTextField) Ui.find(d, "ConnectionEditorPanel.Password")).setText("tiger");
            // choosing the type keeps what was typed
            ((JComboBox<?>) Ui.find(d, "ConnectionEditorPanel.Type"))
                .setSelectedItem(ConnectionTypeUIRegistry.getConnectionTypeUI(type));
            // onEdt takes a Callable, so a block that only changes fields returns null.
            return null;
        });
    }

    private static boolean enabled(JDialog d, String name) throws Exception {
        return Ui.onEdt(() -> Ui.find(d, name).isEnabled());
    }

    @Test
    void createsAndEditsAnApplicationConnection() throws Throwable {
        // Started before editConnection, which blocks in the modal dialog until this script's last
        // OK closes it.
        Ui.Script s = Ui.script(() -> {
            JDialog d = Ui.dialog(CREATE);
            // The create header for an application connection names the workspace file.
            assertEquals(JDevDBArb.format(JDevDBArb.APP_CONN_CREATE_HEADER_APP, "Ed.jws"), text(d, "DefaultEditor.Header"));
            assertTrue(Ui.onEdt(() -> ((JRadioButton) Ui.find(d, "AppDBConnEditorPanel.ApplicationResources")).isSelected()));
            // With the IDE-store option disabled, this two-argument call leaves the application
            // store as the only choice.
            assertFalse(enabled(d, "AppDBConnEditorPanel.IDEConnections"));
            // Ui.click posts the press for later, so the error dialog that OK raises on an empty
            // name does not block this thread; Ui.message then waits for that dialog, closes it
            // and returns its text.
            Ui.click(d, "OK");
            assertEquals(DBConnArb.format(DBConnArb.MISSING_VALUE, "Connection Name"), Ui.message("Error"));
            // The editor stays open after the error, so the same dialog is filled and confirmed
            // again.
            fill(d, "MYSQL", "mysql1", "scott");
            Ui.onEdt(() -> {
                ((JCheckBox) Ui.find(d, "ConnectionEditorPanel.SavePassword")).setSelected(true);
                return null;
            });
            Ui.click(d, "OK");
        });
        // A null name means create; the call returns the new connection's name once the dialog
        // closes.
        assertEquals("mysql1", AppDatabaseConnectionEditor.editConnection(null, m_context));
        // Joined only after editConnection has returned, so a failed script assertion surfaces
        // here instead of being lost.
        s.join();
        Properties p = app().getProperties("mysql1");
        assertEquals("MYSQL", p.getProperty("subtype"));
        assertEquals("scott", p.getProperty("user"));
        assertEquals("tiger", p.getProperty("password"));
        // The checkbox is stored as the string "true". dataSourceName "test" was never typed: it
        // matches the MySQL page's default database.
        assertEquals("true", p.getProperty("SavePassword"));
        assertEquals("test", p.getProperty("dataSourceName"));
        assertEquals("com.mysql.jdbc.Driver", p.getProperty("driver"));

        s = Ui.script(() -> {
            JDialog d = Ui.dialog(EDIT);
            // The edit header is a fixed string and, unlike the create header, does not name the
            // workspace.
            assertEquals(DBConnArb.getString(DBConnArb.EDITOR_EDIT_HEADER), text(d, "DefaultEditor.Header"));
            assertEquals("mysql1", text(d, "ConnectionEditorPanel.Name"));
            assertEquals("scott", text(d, "ConnectionEditorPanel.User"));
            assertFalse(enabled(d, "AppDBConnEditorPanel.IDEConnections"));
            // Renames the connection and clears the save-password box, so both changes are checked
            // after OK.
            Ui.onEdt(() -> {
                ((JTextField) Ui.find(d, "ConnectionEditorPanel.Name")).setText("mysql2");
                ((JCheckBox) Ui.find(d, "ConnectionEditorPanel.SavePassword")).setSelected(false);
                return null;
            });
            Ui.click(d, "OK");
        });
        assertEquals("mysql2", AppDatabaseConnectionEditor.editConnection("mysql1", m_context));
        s.join();
        // Only mysql2 is listed, so a rename replaces the old entry rather than adding a second
        // one.
        assertEquals("[mysql2]", app().listConnections().toString());
        // With SavePassword cleared, no password is kept.
        assertNull(app().getProperties("mysql2").getProperty("password"));
    }

    @Test
    void theUserMayChooseTheIdeStoreOrCancel() throws Throwable {
        Ui.Script s = Ui.script(() -> {
            JDialog d = Ui.dialog(CREATE);
            // With false as the third argument, the create header uses a different message than in
            // the two-argument call, and the IDE-store option becomes usable.
            assertEquals(JDevDBArb.format(JDevDBArb.APP_CONN_CREATE_HEADER_RP, "Ed.jws"), text(d, "DefaultEditor.Header"));
            Ui.click(d, "Cancel");
        });
        // Cancel makes the call return null and adds nothing to the application store.
        assertNull(AppDatabaseConnectionEditor.editConnection(null, m_context, false));
        s.join();
        assertTrue(app().listConnections().isEmpty());

        s = Ui.script(() -> {
            JDialog d = Ui.dialog(CREATE);
            // Selects the IDE store before filling, so the new connection must bypass the
            // application store.
            Ui.click(d, "AppDBConnEditorPanel.IDEConnections");
            fill(d, "DB2", "ide-db2", "db2inst1");
            Ui.onEdt(() -> {
                ((JTextField) Ui.find(d, "DB2Panel.Host")).setText("db2host");
                return null;
            });
            Ui.click(d, "OK");
        });
        assertEquals("ide-db2", AppDatabaseConnectionEditor.editConnection(null, m_context, false));
        s.join();
        // The application store stays empty while the IDE store holds the host under the
        // "hostname" key.
        assertTrue(app().listConnections().isEmpty());
        assertEquals("db2host", DatabaseConnections.getInstance().getProperties("ide-db2").getProperty("hostname"));
    }

    @Test
    void theDatabaseNavigatorOffersEveryStore() throws Throwable {
        // Activating the database navigator view gives the context the launcher is opened from.
        Context nav = TestHost.activate(m_ws, new View(NavigatorManager.DATABASE_NAVIGATOR_VIEW_ID.getId()));
        DatabaseConnectionEditorLauncher launcher = DatabaseConnectionEditor.createLauncher();
        launcher.setContext(nav);
        // ALL makes the dialog show a store picker in place of the application or IDE radio
        // buttons.
        launcher.setStoreChoice(DatabaseConnectionEditorLauncher.StoreChoice.ALL);
        Ui.Script s = Ui.script(() -> {
            JDialog d = Ui.dialog(CREATE);
            assertEquals(JDevDBArb.getString(JDevDBArb.APP_CONN_CREATE_HEADER_DBNAV), text(d, "DefaultEditor.Header"));
            JComboBox<?> picker = Ui.onEdt(() -> Ui.find(d, "AppDBNavConnEditorPanel.StorePicker"));
            // The picker starts on the IDE store, named "IdeConnections".
            assertEquals("IdeConnections", Ui.onEdt(picker::getSelectedItem));
            Ui.onEdt(() -> {
                picker.setSelectedItem(app().getStoreName());
                return null;
            });
            fill(d, "thirdParty", "generic", "sa");
            Ui.click(d, "OK");
        });
        // The launcher returns a ConnectionInfo, whose store name shows where the picker placed
        // the connection.
        ConnectionInfo info = launcher.launchEditor(null, null);
        s.join();
        assertEquals(app().getStoreName(), info.getStoreName());
        assertEquals("thirdParty", app().getProperties("generic").getProperty("subtype"));

        // an application's own launcher fixes the store of a new connection to the application
        DatabaseConnectionEditorLauncher appLauncher = AppDatabaseConnectionEditor.createLauncher(nav);
        s = Ui.script(() -> {
            JDialog d = Ui.dialog(CREATE);
            assertFalse(enabled(d, "AppDBConnEditorPanel.IDEConnections"));
            fill(d, "thirdParty", "generic2", "sa");
            Ui.click(d, "OK");
        });
        // The application's launcher is created from the same navigator context, yet the new
        // connection still lands in the application store.
        assertEquals(app().getStoreName(), appLauncher.launchEditor(null, null).getStoreName());
        s.join();
        assertEquals("[generic, generic2]", app().listConnections().toString());
    }
}
