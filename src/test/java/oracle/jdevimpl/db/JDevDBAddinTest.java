/*
 * Verifies the extension's load-time wiring and one context-menu action. The first test starts the
 * host and reads the manifest it returns. It then checks what loading registered: connection types
 * and panels, the context wrapper, the first connection creator, the class-loader factory, editor,
 * explorer and node mappings, and the store context. The second test builds a live HSQL connection
 * and a connection node, then asks the application navigator for context menus on several
 * selections. Its Disconnect item must close the JDBC connection before the node reports its
 * change.
 */
package oracle.jdevimpl.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.ceditor.CodeEditorAddin;
import oracle.ide.db.model.SqlNode;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.net.URLFactory;
import oracle.ide.view.View;
import oracle.ideimpl.ExtensionManifest;
import oracle.ideimpl.TestHost;
import oracle.javatools.db.DatabaseFactory;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.ConnectionTypeUIRegistry;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseContextManager;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.db.panels.MySQLPanel;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.rcdbadapter.ConnectionContext;
import oracle.jdeveloper.rescat2.RescatContextRegistry;
import oracle.jdeveloper.rescat2.nodes.RepositoryRootNode;
import oracle.jdevimpl.db.adapter.AppDatabaseFactory;
import oracle.jdevimpl.db.adapter.RCContextWrapper;
import oracle.jdevimpl.db.driver.JdbcClassLoaderFactory;
import oracle.jdevimpl.db.explorer.DBConnectionExplorer;
import oracle.jdevimpl.db.sqlplus.SqlPlusUtils;

import org.junit.jupiter.api.Test;

class JDevDBAddinTest {
    @Test
    void loadingTheManifestRegistersEverything() throws Exception {
        // The returned manifest lets both its declared values and the registries filled by loading
        // be checked after this single call.
        ExtensionManifest manifest = TestHost.start();
        assertEquals(JDevDBAddin.EXTENSION_ID, manifest.getId());
        assertEquals(JDevExtensionBundle.get(JDevExtensionBundle.EXTENSION_NAME), manifest.getText("name"));
        assertEquals(JDevExtensionBundle.get(JDevExtensionBundle.JDBC_DRIVER_OPTIONS_LABEL),
                     manifest.getSettingsPageLabel());
        assertEquals("oracle.jdevimpl.db.driver.DriverRegistryPanel", manifest.getSettingsPageClass());
        assertEquals("oracle.jdevimpl.db.migration.SettingsMigrator", manifest.getMigratorClasses().get(0));

        // The connection types are compared as one string, so adding or reordering a type changes
        // this expectation.
        assertEquals("[oraLite, thirdParty, MYSQL, DB2, SQLServer]",
                     ConnectionTypeUIRegistry.getConnectionTypes().toString());
        assertSame(MySQLPanel.class, ConnectionTypeUIRegistry.getConnectionTypeUI("MYSQL").getPanelClass());
        assertTrue(DatabaseContextManager.getContextWrapper() instanceof RCContextWrapper);
        // AppDatabaseFactory must sit at index 0 of the creator list.
        assertTrue(DatabaseFactory.getConnectionCreators().get(0) instanceof AppDatabaseFactory);
        assertTrue(DatabaseProvider.getClassLoaderFactory() instanceof JdbcClassLoaderFactory);
        assertSame(AddinManager.getAddinManager().getAddin(CodeEditorAddin.class),
                   EditorManager.getEditorManager().getEditorAddin(SqlNode.class));
        assertEquals(CodeEditor.TYPE_PLSQL, CodeEditor.getNodeType(SqlNode.class));
        assertSame(DBConnectionExplorer.class, ExplorerManager.getExplorerManager().getExplorerClass(RepositoryRootNode.class));
        // A .sqlj file is expected to be created as a Java source node.
        assertTrue(NodeFactory.findOrCreate(URLFactory.newFileURL("/tmp/x/A.sqlj")) instanceof JavaSourceNode);
        assertTrue(StoreContext.getContext() instanceof JDevStoreContext);
        assertTrue(DefaultEditor.createEditor() instanceof AppConnDefaultEditor);

        // the application store provider answers, and the database navigator is known
        Workspace ws = TestHost.openWorkspace("Load.jws");
        assertTrue(DatabaseConnectionStores.getInstance().listStores()
                   .contains(AppDatabaseConnections.getConnectionStoreName(ws)));
        // A context in the database navigator view counts as a navigator context but not as an
        // application context.
        Context nav = TestHost.activate(ws, new View(NavigatorManager.DATABASE_NAVIGATOR_VIEW_ID.getId()));
        assertTrue(AppDatabaseActions.isDatabaseNavigatorContext(nav));
        assertFalse(AppDatabaseActions.isAppContext(nav));
        Ide.getWorkspaces().closeWorkspace(ws);
    }

    /**
     * Builds the navigator context menu for the given selection and returns its Swing popup so the
     * test can count the items.
     */
    private static JPopupMenu menu(Element... selection) {
        return NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow().showContextMenu(selection).getGUI();
    }

    @Test
    void connectionNodeMenuDisconnectsTheConnectionThenItsNode() throws Throwable {
        // This class has no shared setup, so this test starts the host and registers the driver
        // itself.
        TestHost.start();
        TestHost.registerHsqlDriver();
        Workspace ws = TestHost.openWorkspace("Menu.jws");
        DatabaseConnections conns = AppDatabaseConnections.getAppDatabaseConnections(ws);
        conns.addConnection("menu", TestHost.hsqlConnection("menu"));
        final Connection jdbc = conns.getDatabase("menu").getConnection();
        // The node is tied to the workspace's application rescat context, unlike the node built
        // with a plain string below, which gets no menu items.
        RepositoryRootNode node = new RepositoryRootNode("menu", new ConnectionContext(),
                                                         RescatContextRegistry.getInstance().getRescatContext(TestHost.appContext(ws)));
        final List<Boolean> closedFirst = new ArrayList<Boolean>();
        // Records whether the JDBC connection was already closed when the node fired, so the order
        // "connection first, then node" can be checked.
        node.addNodeListener(e -> {
            try {
                closedFirst.add(jdbc.isClosed());
            } catch (SQLException ex) {
                // SQLException is checked, so it is rethrown as an AssertionError from inside the
                // lambda.
                throw new AssertionError(ex);
            }
        });

        // No selection, two nodes, a plain file node and a node without a connection context each
        // give an empty menu.
        assertEquals(0, menu().getComponentCount());
        assertEquals(0, menu(node, node).getComponentCount());
        assertEquals(0, menu(new Node(new URL("file:/tmp/a.txt"))).getComponentCount());
        assertEquals(0, menu(new RepositoryRootNode("x", "other", null)).getComponentCount());

        // An existing file named by the SqlPlusUtils executable property adds a second item; the
        // property is cleared in finally so the next menu holds Disconnect alone.
        File sqlplus = File.createTempFile("sqlplus", "");
        System.setProperty(SqlPlusUtils.EXECUTABLE_PROPERTY, sqlplus.getPath());
        try {
            assertEquals(2, menu(node).getComponentCount());
        } finally {
            System.clearProperty(SqlPlusUtils.EXECUTABLE_PROPERTY);
        }

        JPopupMenu m = menu(node);
        assertEquals(1, m.getComponentCount());
        JMenuItem disconnect = (JMenuItem) m.getComponent(0);
        assertEquals(DBConnArb.getString(DBConnArb.ACTION_DISCONNECT), disconnect.getText());
        // After the click the connection must be closed, the listener must have seen it already
        // closed, and the workspace's creator must no longer find the database.
        disconnect.doClick();
        assertTrue(jdbc.isClosed());
        assertEquals(Arrays.asList(true), closedFirst);
        assertNull(AppDatabaseFactory.getConnectionCreator(ws).findDatabase("menu"));
        Ide.getWorkspaces().closeWorkspace(ws);
    }
}
