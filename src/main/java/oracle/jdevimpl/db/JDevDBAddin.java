/*
 * Wires the IDE's database support together and adds menu items to database navigator context
 * menus. The IDE calls initialize, which installs the JDeveloper-specific context wrapper,
 * connection creator and JDBC class-loader factory. It then lets the code editor open SqlNode
 * documents as PL/SQL, registers five extra connection types that share one tooltip provider, and
 * sets up navigator, store, editor, explorer and file-extension hooks. Because initialize
 * registers this same instance as a navigator context-menu listener, menuWillShow later adds
 * Disconnect, and SQL*Plus when available, whenever exactly one database repository root node is
 * selected.
 */
package oracle.jdevimpl.db;

import javax.swing.JMenuItem;

import oracle.ide.Addin;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.ceditor.CodeEditorAddin;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.db.model.SqlNode;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.model.Element;
import oracle.ide.model.Recognizer;
import oracle.ide.navigator.NavigatorManager;
import oracle.javatools.db.DatabaseFactory;
import oracle.jdeveloper.JDeveloperMenuConstants;
import oracle.jdeveloper.db.ConnectionTypeUIRegistry;
import oracle.jdeveloper.db.DatabaseActions;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.db.adapter.DatabaseContextManager;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.db.panels.DB2Panel;
import oracle.jdeveloper.db.panels.GenericJDBCPanel;
import oracle.jdeveloper.db.panels.MySQLPanel;
import oracle.jdeveloper.db.panels.OracleLitePanel;
import oracle.jdeveloper.db.panels.SQLServerPanel;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.rescat2.nodes.RepositoryRootNode;
import oracle.jdevimpl.db.adapter.AppDatabaseFactory;
import oracle.jdevimpl.db.adapter.RCContextWrapper;
import oracle.jdevimpl.db.driver.JdbcClassLoaderFactory;
import oracle.jdevimpl.db.explorer.DBConnectionExplorer;
import oracle.jdevimpl.db.sqlplus.SqlPlusAddin;
import oracle.jdevimpl.db.sqlplus.SqlPlusUtils;

/**
 * One instance plays both roles: the addin whose initialize runs is also the listener it
 * registers, so menu handling works only after initialize has run.
 */
public class JDevDBAddin implements Addin, ContextMenuListener {

    /**
     * Public identifier string for this extension, exposed as a constant for other code to refer
     * to.
     */
    public static final String EXTENSION_ID = "oracle.jdeveloper.db";

    /**
     * Does no work of its own; all registration happens in initialize.
     */
    public JDevDBAddin() {
        super();
    }

    public void initialize() {
        // Add the default context wrapper from Resource Catalog
        DatabaseContextManager.setContextWrapper(new RCContextWrapper());

        // Add the JDeveloper-specific connection factory
        DatabaseFactory.registerConnectionCreator(new AppDatabaseFactory());

        // register the JDeveloper-specific jdbc classloader factory
        DatabaseProvider.setClassLoaderFactory(new JdbcClassLoaderFactory());

        // The code editor's addin is fetched from the addin manager and cast to EditorAddin, so
        // the registered CodeEditorAddin instance must be an EditorAddin or the cast throws
        // ClassCastException.
        AddinManager mgr = AddinManager.getAddinManager();
        // register SqlNode extensions in PL/SQL source editor
        EditorAddin addin =
            (EditorAddin) mgr.getAddin(CodeEditorAddin.class);
        // Extends the code editor to SqlNode, so SQL nodes can open in it; the next line tells the
        // editor to treat their text as PL/SQL.
        EditorManager.getEditorManager().extend(addin,
                                                new Class[] { SqlNode.class });
        // Must follow the extend call so that SqlNode documents opened in the code editor use the
        // PL/SQL type.
        CodeEditor.registerNodeType(SqlNode.class, CodeEditor.TYPE_PLSQL);

        // define the tooltip provider
        ConnectionTypeUIRegistry.ConnectionTooltipProvider ttp =
            new DefaultTooltipProvider();
        // register additional connection types
        ConnectionTypeUIRegistry.registerConnectionTypeUI("oraLite",
                                                          DBConnArb.getString(DBConnArb.TYPE_ORACLE_LITE),
                                                          "user", "role",
                                                          ConnectionTypeUIRegistry.EDITABLE_SYSDBA_SYSOPER,
                                                          "password",
                                                          "SavePassword",
                                                          "DeployPassword",
                                                          ConnectionTypeUIRegistry.AlwaysNeverAsk.ASK,
                                                          ConnectionTypeUIRegistry.AlwaysNeverAsk.ALWAYS,
                                                          OracleLitePanel.class,
                                                          ttp);
        // Generic JDBC connections keep the "role" key but pass null where Oracle Lite passes
        // EDITABLE_SYSDBA_SYSOPER; every other argument matches, including the shared tooltip
        // provider.
        ConnectionTypeUIRegistry.registerConnectionTypeUI("thirdParty",
                                                          DBConnArb.getString(DBConnArb.TYPE_GENERIC_JDBC),
                                                          "user", "role", null,
                                                          "password",
                                                          "SavePassword",
                                                          "DeployPassword",
                                                          ConnectionTypeUIRegistry.AlwaysNeverAsk.ASK,
                                                          ConnectionTypeUIRegistry.AlwaysNeverAsk.ALWAYS,
                                                          GenericJDBCPanel.class,
                                                          ttp);
        // MySQL passes null both for the role key and for the SYSDBA/SYSOPER option. Only the type
        // id, label and panel class separate it from the DB2 and SQL Server registrations that
        // follow.
        ConnectionTypeUIRegistry.registerConnectionTypeUI("MYSQL",
                                                          DBConnArb.getString(DBConnArb.TYPE_MYSQL),
                                                          "user", null, null,
                                                          "password",
                                                          "SavePassword",
                                                          "DeployPassword",
                                                          ConnectionTypeUIRegistry.AlwaysNeverAsk.ASK,
                                                          ConnectionTypeUIRegistry.AlwaysNeverAsk.ALWAYS,
                                                          MySQLPanel.class,
                                                          ttp);
        // Same arguments as the MySQL registration except the id "DB2", its label and DB2Panel.
        ConnectionTypeUIRegistry.registerConnectionTypeUI("DB2",
                                                          DBConnArb.getString(DBConnArb.TYPE_DB2),
                                                          "user", null, null,
                                                          "password",
                                                          "SavePassword",
                                                          "DeployPassword",
                                                          ConnectionTypeUIRegistry.AlwaysNeverAsk.ASK,
                                                          ConnectionTypeUIRegistry.AlwaysNeverAsk.ALWAYS,
                                                          DB2Panel.class,
                                                          ttp);
        // Same arguments as the MySQL registration except the id "SQLServer", its label and
        // SQLServerPanel.
        ConnectionTypeUIRegistry.registerConnectionTypeUI("SQLServer",
                                                          DBConnArb.getString(DBConnArb.TYPE_SQLSERVER),
                                                          "user", null, null,
                                                          "password",
                                                          "SavePassword",
                                                          "DeployPassword",
                                                          ConnectionTypeUIRegistry.AlwaysNeverAsk.ASK,
                                                          ConnectionTypeUIRegistry.AlwaysNeverAsk.ALWAYS,
                                                          SQLServerPanel.class,
                                                          ttp);

        // initialise Application and Default extensions
        AppDatabaseActions.initialise();
        // Runs after AppDatabaseActions.initialise, so the actions set up there learn which
        // navigator view holds database connections.
        AppDatabaseActions.setDatabaseNavigatorViewID(NavigatorManager.DATABASE_NAVIGATOR_VIEW_ID);
        // Registers this instance, so menuWillShow below runs for navigator context menus.
        NavigatorManager.addContextMenuListener(this);
        // Adds the application store provider; menuWillShow uses the same AppStoreProvider class
        // to recognise repository root nodes.
        DatabaseConnectionStores.getInstance().registerStoreProvider(new AppStoreProvider());
        StoreContext.setContext(new JDevStoreContext());

        // Passes the class rather than an instance, so DefaultEditor decides when to create the
        // application-connection editor.
        DefaultEditor.overrideDefaultEditor(AppConnDefaultEditor.class);

        // Maps repository root nodes to DBConnectionExplorer; the third register argument is null.
        ExplorerManager em = ExplorerManager.getExplorerManager();
        // Register the DBConnectionExplorer for the RepositoryRootNode
        em.register(RepositoryRootNode.class, DBConnectionExplorer.class,
                    null);

        // map .sqlj files to Java source nodes
        Recognizer.mapExtensionToClass(".sqlj", JavaSourceNode.class);
    }

    /**
     * Add context menu items for DB repository root node
     */
    public void menuWillShow(ContextMenu contextMenu) {
        // The same context is passed on to the SQL*Plus check below, so both menu decisions use
        // one selection.
        final Context ctx = contextMenu.getContext();
        Element[] selection = ctx.getSelection();
        // No items are added for a null, empty or multiple selection; the length test runs first,
        // so selection[0] is read only when exactly one element exists.
        if (selection != null && 
            selection.length == 1 && 
            AppStoreProvider.isDBRepositoryRootNode(selection[0])) {
            // Every qualifying root node gets Disconnect, whether or not SQL*Plus can be offered.
            JMenuItem disconnect = contextMenu.createMenuItem(DatabaseActions.getDisconnectAction());
            // Both items go into the edit/properties section of the context menu.
            contextMenu.add(disconnect, JDeveloperMenuConstants.SECTION_EDIT_PROPERTIES_CTXT_MENU);             
            // add an SQL*Plus menu item if possible
            if (SqlPlusUtils.canInvokeSqlPlus(ctx)) {
                // The SQL*Plus item goes into the same section as Disconnect, so the two appear
                // together.
                JMenuItem sqlplus = contextMenu.createMenuItem(SqlPlusAddin.SQLPLUS_ACTION);
                contextMenu.add(sqlplus, JDeveloperMenuConstants.SECTION_EDIT_PROPERTIES_CTXT_MENU);             
            }
        }
    }

    /**
     * Nothing is done when the menu hides.
     */
    public void menuWillHide(ContextMenu contextMenu) {}

    /**
     * Returns false for every context, so this listener never reports the default action as
     * handled.
     */
    public boolean handleDefaultAction(Context context) {
        return false;
    }

}
