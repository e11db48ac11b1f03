package oracle.jdeveloper.db;

import oracle.ide.Context;

/**
 * Simple dialog launcher for configuring/editing database connections.
 *
 */
public class AppDatabaseConnectionEditor
{
  /**
   * Only static helpers; instances are never created.
   */
  private AppDatabaseConnectionEditor()
  {
  }

  /**
   * Creates a DatabaseConnectionEditorLauncher for the specified Context to facilitate
   * launching the connection editor.
   * @param context the database connection storage Context
   * @return a DatabaseConnectionEditorLauncher instance
   */
  public static DatabaseConnectionEditorLauncher createLauncher(Context context)
  {
    DatabaseConnectionEditorLauncher launcher = DatabaseConnectionEditor.createLauncher();
    Context newContext = new Context(); // clear the incoming context but for the Workspace
    // getWorkspace cleans a database navigator context before reading its Workspace, so the
    // Workspace here may be null.
    newContext.setWorkspace(AppDatabaseConnections.getWorkspace(context));
    launcher.setContext(newContext);
    // NONE gives the user no choice of where the connection is stored.
    launcher.setStoreChoice(DatabaseConnectionEditorLauncher.StoreChoice.NONE);
    return launcher;
  }

  /**
   * Launch the connection editing dialog. The name and connection details
   * will be stored in the active application workspace.
   * @param connName the connection name
   * @return connection name or null
   */
  public static String editConnection(String connName)
  {
    return editConnection(connName, Context.newIdeContext());
  }

  /**
   * Launch the connection editing dialog. The name and connection
   * details will be stored in the application containing the specified Context.
   * @param connName the connection name
   * @param context the Node or
   *  Context that supplies context to the editor
   * @return connection name or null
   */
  public static String editConnection(String connName, Context context)
  {
    return editConnection(connName, context, true);
  }

  /**
   * Launch the connection editing dialog. If forceStore is false then the editor
   * will allow choosing to store connections in the application workspace or
   * the resource palette.
   * @param connName the connection name
   * @param context the Node or
   *  Context that supplies context to the editor
   * @param forceStore if true then force storage in application workspace
   * @return connection name or null
   */
  public static String editConnection(String connName, Context context, boolean forceStore)
  {
    DatabaseConnectionEditorLauncher launcher = DatabaseConnectionEditor.createLauncher();
    launcher.setContext(context);
    // true gives NONE, so the store follows the context; false gives CONTEXT, which lets the user
    // choose between the application workspace and the resource palette.
    launcher.setStoreChoice(forceStore ? DatabaseConnectionEditorLauncher.StoreChoice.NONE :
                                         DatabaseConnectionEditorLauncher.StoreChoice.CONTEXT);
    // The cast selects the launchEditor overload that takes DatabaseConnections; a null store
    // leaves the choice to the context.
    ConnectionInfo info = launcher.launchEditor((DatabaseConnections)null, connName);
    // Null whenever the editor yields no ConnectionInfo.
    return info == null ? null : info.getConnectionName();
  }
  
  
  /**
   * Launch the connection editing dialog. The name and connection
   * details will be stored in the specified Context.
   * @param connName the connection name
   * @param context the Node or
   *  Context that supplies context to the editor
   * @param conns connections to which to add the connection, if null use
   *  the appropriate application DatabaseConnections for the specified context
   * @return connection name or null
   * @deprecated
   */
  @Deprecated
  public static String editConnection(String connName, Context context, Connections conns)
  {
    DatabaseConnectionEditorLauncher launcher = DatabaseConnectionEditor.createLauncher();
    launcher.setContext(context);
    // conns must be null or a DatabaseConnections, otherwise the cast throws ClassCastException.
    // No store choice is set on this path.
    ConnectionInfo info = launcher.launchEditor((DatabaseConnections)conns, connName);
    return info == null ? null : info.getConnectionName();
  }
}
