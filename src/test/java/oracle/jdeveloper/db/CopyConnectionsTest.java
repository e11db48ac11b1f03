/*
 * Checks copying connections from the IDE-wide store into an application's store: by name, between
 * named stores, and when provider nodes are dropped. Before each test, connections scott, hr and
 * clash are added to the IDE store and saved, and a fresh workspace is opened. The tests then
 * compare property sets between DatabaseConnections.getInstance() and app(). Where a copy is
 * refused, the code shows an error dialog. A Ui script thread therefore waits for the message by
 * ERROR_TITLE, checks its text and closes it while the test thread is blocked in the refusing
 * call.
 */
package oracle.jdeveloper.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Properties;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.model.Workspace;
import oracle.ideimpl.TestHost;
import oracle.ideimpl.Ui;
import oracle.jdeveloper.db.model.AppDBDropHelper;
import oracle.jdeveloper.rescat2.RescatContextRegistry;
import oracle.jdevimpl.db.DBConnArb;
import oracle.jdevimpl.db.JDevDBArb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CopyConnectionsTest {
    /**
     * Every refusal below shows its message under this one title, so Ui.message finds each of them
     * by it.
     */
    private static final String ERROR_TITLE = JDevDBArb.getString(JDevDBArb.APP_CONN_ERR_TITLE);
    private Workspace m_ws;
    private Context m_context;
    private DatabaseConnections m_ide;

    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
        TestHost.registerHsqlDriver();
    }

    @BeforeEach
    void openApplication() throws Exception {
        m_ws = TestHost.openWorkspace("Copy.jws");
        m_context = TestHost.appContext(m_ws);
        m_ide = DatabaseConnections.getInstance();
        // "clash" is given different properties in the application store later, to provoke a
        // conflict.
        for (String name : new String[] { "scott", "hr", "clash" }) {
            m_ide.addConnection(name, TestHost.hsqlConnection(name));
        }
        m_ide.saveConnections();
    }

    @AfterEach
    void closeApplication() throws Exception {
        Ide.getWorkspaces().closeWorkspace(m_ws);
    }

    private DatabaseConnections app() {
        return AppDatabaseConnections.getAppDatabaseConnections(m_ws);
    }

    @Test
    void copiesIdeConnectionsIntoTheApplication() throws Throwable {
        // True here because scott is in the IDE store and the application store is still empty.
        assertTrue(AppDatabaseConnections.canCopyToApplicationResources("scott", m_context));
        assertTrue(app().listConnections().isEmpty());
        AppDatabaseConnections.copyToApplicationResources("scott", m_context);
        // The three-argument form stores the copy under a new name: hr becomes hr2.
        AppDatabaseConnections.copyToApplicationResources("hr", "hr2", m_context);
        assertEquals("[hr2, scott]", app().listConnections().toString());
        // Properties.equals compares every entry, so the copy carries the source's properties
        // unchanged.
        assertEquals(m_ide.getProperties("hr"), app().getProperties("hr2"));
        // the copy was saved: a fresh context over the same file sees it
        assertNotNull(new oracle.adf.share.jndi.AdfJndiContext(
            new java.io.File(oracle.ide.net.URLFileSystem.getPath(m_ws.getURL()) + ".connections")).lookup("hr2"));

        Properties differing = TestHost.hsqlConnection("other");
        app().addConnection("clash", differing);
        // False when the application already has the name with different properties, and also when
        // the name is in neither store.
        assertFalse(AppDatabaseConnections.canCopyToApplicationResources("clash", m_context));
        assertFalse(AppDatabaseConnections.canCopyToApplicationResources("nowhere", m_context));
        // Copying a name that no store knows throws a ConnectionException that names it.
        ConnectionException ce = assertThrows(ConnectionException.class,
            () -> AppDatabaseConnections.copyToApplicationResources("nowhere", m_context));
        assertEquals(DBConnArb.format(DBConnArb.CONNECTION_NOT_FOUND, "nowhere"), ce.getMessage());
        // a connection only in the application is used as it is
        app().addConnection("apponly", differing);
        // No exception is expected, even though apponly exists only in the application store.
        AppDatabaseConnections.copyToApplicationResources("apponly", m_context);

        // The script starts first, because the conflict on clash opens a modal error that names
        // both the connection and the workspace file.
        Ui.Script s = Ui.script(() -> {
            assertEquals(JDevDBArb.format(JDevDBArb.APP_CONN_EXISTS, "clash", "Copy.jws"), Ui.message(ERROR_TITLE));
        });
        // The conflict returns false and leaves the application's own properties for clash in
        // place, as the next assertion checks.
        assertFalse(AppDatabaseConnections.ensureInApplicationResources("clash", m_context));
        s.join();
        assertEquals(differing, app().getProperties("clash"));
        // scott was copied earlier, so this returns true; no script runs, so no error dialog is
        // expected.
        assertTrue(AppDatabaseConnections.ensureInApplicationResources("scott", m_context));

        // a context without an application has no store to copy into
        s = Ui.script(() -> assertEquals(DBConnArb.format(DBConnArb.NO_APP_STORE, "hr"), Ui.message(ERROR_TITLE)));
        // A bare Context has no workspace, so the error names only the connection.
        assertFalse(AppDatabaseConnections.ensureInApplicationResources("hr", new Context()));
        s.join();
    }

    @Test
    void ideStoreWithoutCatalogContextIsNotSaved() throws Exception {
        File system = TestHost.newFolder();
        // The IDE store file gets content that is not a valid store; the system directory is then
        // pointed at this folder.
        Files.write(new File(system, "IdeConnections.ser").toPath(), "unreadable".getBytes("UTF-8"));
        // setProperty returns the previous value, which the finally block puts back so later tests
        // see the original directory.
        String old = System.setProperty(Ide.SYSTEM_DIR_PROPERTY, system.getPath());
        try {
            // The save fails with a STORE_ERROR that names the IdeConnections store and gives the
            // missing catalog context as the reason.
            ConnectionException ce = assertThrows(ConnectionException.class, m_ide::saveConnections);
            assertEquals(DBConnArb.format(DBConnArb.STORE_ERROR, "IdeConnections", DBConnArb.getString(DBConnArb.NO_CATALOG_CONTEXT)), ce.getMessage());
        } finally {
            System.setProperty(Ide.SYSTEM_DIR_PROPERTY, old);
        }
    }

    @Test
    void copiesBetweenNamedStores() throws Exception {
        String appStore = app().getStoreName();
        // "IdeConnections" serves as the IDE store's name; the application store is named by
        // app().getStoreName().
        AppDatabaseConnections.copyConnectionBetweenStores("IdeConnections", appStore, "hr");
        assertEquals(m_ide.getProperties("hr"), app().getProperties("hr"));
        // Copying an absent name, even onto the same store, is expected to complete without an
        // exception.
        AppDatabaseConnections.copyConnectionBetweenStores(appStore, appStore, "absent");
        // An unknown target store path throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
            () -> AppDatabaseConnections.copyConnectionBetweenStores("IdeConnections", "/no/such.jws", "hr"));
    }

    /**
     * Passing a handler lets java.net.URL accept the sqldev scheme; the handler's openConnection
     * returns null, and the URL only carries a path for the node.
     */
    private static URL sqldev(String path) throws Exception {
        return new URL(null, "sqldev:" + path, new URLStreamHandler() {
            protected URLConnection openConnection(URL u) {
                return null;
            }
        });
    }

    @Test
    void droppedNodesEndUpInTheApplication() throws Throwable {
        // A resource-palette node: its file URL starts with the palette's name and it carries no
        // store. Dropping it copies scott into the application.
        DBObjectProviderNode palette = new DBObjectProviderNode(
            new URL("file:oracle.jdeveloper.rescat2.ResourcePalette/scott"), "scott", null);
        assertNotNull(AppDBDropHelper.ensureConnectionInApp(palette, m_context));
        assertNotNull(app().getProperties("scott"));

        // An IDE navigator node names IdeConnections as its store, so hr is copied in.
        DBObjectProviderNode ideNav = new DBObjectProviderNode(sqldev("/IdeConnections/hr"), "hr", "IdeConnections");
        assertNotNull(AppDBDropHelper.ensureConnectionInApp(ideNav, m_context));
        assertNotNull(app().getProperties("hr"));

        app().addConnection("own", TestHost.hsqlConnection("own"));
        // A node already from the application store still yields a non-null result.
        DBObjectProviderNode appNav = new DBObjectProviderNode(sqldev("/own"), "own", app().getStoreName());
        assertNotNull(AppDBDropHelper.ensureConnectionInApp(appNav, m_context));
        // The workspace's catalog registry key, URL-encoded, becomes the first path segment,
        // forming a node for the application's own resources.
        String key = URLEncoder.encode(RescatContextRegistry.getInstance().getRegistryKey(m_ws), "UTF-8");
        DBObjectProviderNode appRes = new DBObjectProviderNode(new URL("file:" + key + "/own"), "own", null);
        assertNotNull(AppDBDropHelper.ensureConnectionInApp(appRes, m_context));

        // A node from another application's store is refused with APP_CONN_WRONG_APP: the call
        // returns null and nothing is copied.
        DBObjectProviderNode otherApp = new DBObjectProviderNode(sqldev("/theirs"), "theirs", "/elsewhere/Other.jws");
        Ui.Script s = Ui.script(() -> {
            assertEquals(JDevDBArb.format(JDevDBArb.APP_CONN_WRONG_APP, "theirs"), Ui.message(ERROR_TITLE));
        });
        assertNull(AppDBDropHelper.ensureConnectionInApp(otherApp, m_context));
        s.join();
        assertNull(app().getProperties("theirs"));
    }
}
