/*
 * Checks how each workspace's connection store is published through the shared
 * DatabaseConnectionStores registry. Opening, renaming and closing a workspace must add and remove
 * its store, fire matching property-change events and close any JDBC connection the store opened.
 * The host starts once for the class with the HSQL driver registered. Each test opens its own
 * workspace and closes it at the end, which also takes its store out of the shared registry. Two
 * helpers build an application or resource palette context and set a single selected element,
 * which the store and connection lookups read.
 */
package oracle.jdevimpl.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.model.Element;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.view.View;
import oracle.ideimpl.TestHost;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseActions;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.rcdbadapter.ConnectionContext;
import oracle.jdeveloper.rescat2.RescatContextRegistry;
import oracle.jdeveloper.rescat2.nodes.RepositoryRootNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AppStoresTest {
    /**
     * One registry instance is shared by every test, so the listener test removes its listener in
     * a finally block and later tests do not record events into it.
     */
    private static final DatabaseConnectionStores STORES = DatabaseConnectionStores.getInstance();

    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
        // The driver has to be registered before any test builds an hsqlConnection and opens it.
        TestHost.registerHsqlDriver();
    }

    /**
     * Activates the workspace under the resource palette view, the context in which IdeConnections
     * is the current store and is listed first.
     */
    private static Context rpContext(Workspace ws) {
        return TestHost.activate(ws, new View(RescatContextRegistry.RESOURCE_PALETTE_VIEW_ID));
    }

    /**
     * Replaces the selection with exactly one element and returns the same context so the call can
     * be written inline.
     */
    private static Context withSelection(Context c, Element e) {
        c.setSelection(new Element[] { e });
        return c;
    }

    @Test
    void aNodeThatFailsToCloseStillDisconnects() throws Exception {
        Workspace ws = TestHost.openWorkspace("Disc.jws");
        DatabaseConnections conns = AppDatabaseConnections.getAppDatabaseConnections(ws);
        conns.addConnection("disc", TestHost.hsqlConnection("disc"));
        Connection jdbc = conns.getDatabase("disc").getConnection();
        // The anonymous node's close always throws, so the action is checked to close the JDBC
        // connection and still report true when a selected node fails to close.
        RepositoryRootNode failing = new RepositoryRootNode("disc", new ConnectionContext(), null) {
            public void close() throws IOException {
                throw new IOException("busy");
            }
        };
        assertTrue(DatabaseActions.getDisconnectAction().performAction(withSelection(TestHost.appContext(ws), failing)));
        assertTrue(jdbc.isClosed());
        Ide.getWorkspaces().closeWorkspace(ws);
    }

    @Test
    void applicationStoresFollowTheWorkspaces() throws Exception {
        final List<String> events = new ArrayList<String>();
        // Logs each event as its property name plus the new value, falling back to the old value,
        // so an event that carries only the old value still logs the store name, as in
        // "storeRemoved <name>".
        PropertyChangeListener l = e -> events.add(e.getPropertyName() + " " +
                                                   (e.getNewValue() != null ? e.getNewValue() : e.getOldValue()));
        STORES.addPropertyChangeListener(l);
        try {
            Workspace ws = TestHost.openWorkspace("Follow.jws");
            String store = AppDatabaseConnections.getConnectionStoreName(ws);
            // Opening must fire exactly one event, for this workspace's own store.
            assertEquals(Arrays.asList("storeAdded " + store), events);
            assertTrue(STORES.listStores().contains(store));
            // The short label is the workspace file name, while the tooltip is taken over from the
            // workspace.
            assertEquals("Follow.jws", STORES.getShortLabel(store));
            assertEquals(ws.getToolTipText(), STORES.getToolTipText(store));
            assertNotNull(STORES.getIcon(store));
            assertSame(AppDatabaseConnections.getAppDatabaseConnections(ws), STORES.getStore(store));

            // Builds the new workspace URL by swapping the file name inside the store name, which
            // relies on the store name containing the workspace file name.
            URL renamed = URLFactory.newFileURL(store.replace("Follow.jws", "Renamed.jws"));
            Ide.getWorkspaces().renameWorkspace(ws, renamed);
            String newStore = AppDatabaseConnections.getConnectionStoreName(ws);
            // A rename shows up as removing the old store and then adding one under the new name,
            // in that order.
            assertEquals(Arrays.asList("storeAdded " + store, "storeRemoved " + store, "storeAdded " + newStore), events);
            assertFalse(STORES.listStores().contains(store));

            DatabaseConnections conns = AppDatabaseConnections.getAppDatabaseConnections(ws);
            conns.addConnection("follow", TestHost.hsqlConnection("follow"));
            // Opening a real JDBC connection first lets the test check that closing the workspace
            // closes it too.
            Connection jdbc = conns.getDatabase("follow").getConnection();
            Ide.getWorkspaces().closeWorkspace(ws);
            // Index 3 is the fourth event, the one after the rename's remove and add.
            assertEquals("storeRemoved " + newStore, events.get(3));
            assertFalse(STORES.listStores().contains(newStore));
            assertTrue(jdbc.isClosed());
            // Once the workspace is closed, the registry no longer resolves the name to a store.
            assertNull(STORES.getStore(newStore));
        } finally {
            STORES.removePropertyChangeListener(l);
        }
    }

    @Test
    void currentStoreAndConnectionFollowTheContext() throws Exception {
        Workspace ws = TestHost.openWorkspace("Current.jws");
        String store = AppDatabaseConnections.getConnectionStoreName(ws);
        RepositoryRootNode appNode = new RepositoryRootNode("hr", new ConnectionContext(), null);
        // The app node gets no rescat context and the IDE node gets the shared RescatContext; the
        // store-name checks below expect these to map to the workspace store and to
        // IdeConnections.
        RepositoryRootNode ideNode = new RepositoryRootNode("scott", new ConnectionContext(), RescatContext.getInstance());

        assertEquals(store, STORES.getCurrentStore(TestHost.appContext(ws)).getStoreName());
        assertEquals("hr", STORES.getCurrentConnection(withSelection(TestHost.appContext(ws), appNode)));
        // In the resource palette the current store is the IDE-wide one, not the workspace's.
        assertEquals("IdeConnections", STORES.getCurrentStore(rpContext(ws)).getStoreName());

        Context other = TestHost.activate(ws, null);
        // With the workspace cleared from this context, the answers below have to come from the
        // selected node rather than from a workspace in the context.
        other.setWorkspace(null);
        assertEquals("IdeConnections", AppStoreProvider.getStoreName(ideNode));
        assertEquals(store, AppStoreProvider.getStoreName(appNode));
        // The third constructor argument of DBObjectProviderNode is its own store name, and the
        // second is the connection name that getCurrentConnection reports below.
        assertEquals("navstore", AppStoreProvider.getStoreName(
            new DBObjectProviderNode(new URL("file:/x"), "c", "navstore")));
        assertEquals("c", STORES.getCurrentConnection(withSelection(other,
            new DBObjectProviderNode(new URL("file:/x"), "c", "navstore"))));
        // A node built with a plain string in place of a connection context yields no current
        // connection.
        assertNull(STORES.getCurrentConnection(withSelection(other, new RepositoryRootNode("x", "other", null))));
        Ide.getWorkspaces().closeWorkspace(ws);
    }

    @Test
    void storesAreOfferedInTheContextsOrder() throws Exception {
        Workspace ws = TestHost.openWorkspace("Order.jws");
        String store = AppDatabaseConnections.getConnectionStoreName(ws);
        StoreContext sc = StoreContext.getContext();
        // The context's own store comes first: the workspace store and then IdeConnections in an
        // application context, and the reverse in the resource palette.
        assertEquals(Arrays.asList(store, "IdeConnections"), sc.listStores(TestHost.appContext(ws)));
        assertEquals(Arrays.asList("IdeConnections", store), sc.listStores(rpContext(ws)));
        Context none = new Context();
        // An empty context falls back to the registry's global listing, which starts with
        // IdeConnections.
        assertEquals(STORES.listStores(), sc.listStores(none));
        assertEquals("IdeConnections", STORES.listStores().iterator().next());
        Ide.getWorkspaces().closeWorkspace(ws);
    }

    @Test
    void oneStorePerWorkspaceUntilItCloses() throws Exception {
        Workspace ws = TestHost.openWorkspace("Cache.jws");
        DatabaseConnections first = AppDatabaseConnections.getAppDatabaseConnections(ws);
        // The same DatabaseConnections instance comes back whether it is looked up by workspace or
        // by context, and its store name maps back to the workspace.
        assertSame(first, AppDatabaseConnections.getAppDatabaseConnections(TestHost.appContext(ws)));
        assertSame(ws, AppDatabaseConnections.getWorkspace(first.getStoreName()));
        assertEquals(first.getStoreName(), AppDatabaseConnections.getConnectionStoreName(TestHost.appContext(ws)));
        first.addConnection("kept", TestHost.hsqlConnection("kept"));
        // Saving is what lets the connection outlive the close and reappear in the reopened
        // workspace.
        first.saveConnections();

        Ide.getWorkspaces().closeWorkspace(ws);
        Workspace reopened = Ide.getWorkspaces().openWorkspace(ws.getURL());
        DatabaseConnections second = AppDatabaseConnections.getAppDatabaseConnections(reopened);
        // Reopening yields a new store object, yet it reads back the saved connection list.
        assertNotSame(first, second);
        assertEquals(Arrays.asList("kept"), second.listConnections());

        Workspace remote = new Workspace();
        // A workspace at an http URL gets neither a store nor a store name, and an empty store
        // name resolves to no workspace.
        remote.setURL(new URL("http://example.invalid/App.jws"));
        assertNull(AppDatabaseConnections.getAppDatabaseConnections(remote));
        assertNull(AppDatabaseConnections.getConnectionStoreName(remote));
        assertNull(AppDatabaseConnections.getWorkspace(""));
        Ide.getWorkspaces().closeWorkspace(reopened);
    }
}
