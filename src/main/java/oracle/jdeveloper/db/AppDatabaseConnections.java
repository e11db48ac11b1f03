package oracle.jdeveloper.db;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.DBLog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.db.AppDatabaseActions;
import oracle.jdevimpl.db.DBConnArb;
import oracle.jdevimpl.db.JDevDBArb;
import oracle.jdevimpl.db.adapter.AppContextWrapper;
import oracle.jdevimpl.db.adapter.AppDatabaseFactory;

/**
 * Access to application oriented DatabaseConnections instances, one cached
 * per application Workspace, and helpers for copying connections between
 * connection stores.
 *
 * @see DatabaseConnections
 */
public class AppDatabaseConnections
{
  /**
   * Only static helpers; instances are never created.
   */
  private AppDatabaseConnections()
  {
  }

  /**
   * Cache keyed by Workspace URL, created lazily and guarded by the class lock. An entry is
   * evicted when its Workspace node closes.
   */
  private static Map<URL, DatabaseConnections> s_conns;
  private static NodeListener s_list;

  /**
   * Not synchronized itself. Its only caller is the synchronized
   * getAppDatabaseConnections(Workspace), so one shared listener is created and reused for every
   * cached Workspace.
   */
  private static NodeListener getNodeListener()
  {
    if (s_list == null)
    {
      s_list = new NodeListener()
        {
          public void nodeClosed(NodeEvent e)
          {
            URL url = e.getNodeURL();
            // Same monitor as the static synchronized methods, so eviction cannot interleave with
            // a lookup or insert.
            synchronized(AppDatabaseConnections.class)
            {
              if (s_conns != null && s_conns.containsKey(url))
              {
                DBLog.getLogger().log(DBLog.getEventLogLevel(), "Uncaching DatabaseConnections for: " +
                                                                 url.toExternalForm());
                // The next lookup for this URL builds and caches a fresh DatabaseConnections.
                s_conns.remove(url);
              }
            }
          }
        };
    }
    return s_list;
  }

  /**
   * Convenience method to get an application Workspace reference from a broader
   * context. A database navigator context is cleaned before the Workspace
   * is taken from it.
   * @param context context reference supplying a Workspace
   * @return application Workspace or null if one can't be determined
   */
  public static Workspace getWorkspace(Context context)
  {
    // A navigator context is cleaned first so the Workspace comes from the cleaned context.
    if (AppDatabaseActions.isDatabaseNavigatorContext(context))
    {
      context = AppDatabaseActions.cleanDatabaseNavigatorContext(context);    
    }
    // context must not be null.
    return context.getWorkspace();
  }

  /**
   * Get the DatabaseConnections instance associated with the active Application
   *
   * @return DatabaseConnections instance
   */
  static public DatabaseConnections getAppDatabaseConnections()
  {
    return getAppDatabaseConnections(Context.newIdeContext());
  }

  /**
   * Get the DatabaseConnections instance associated with the active Application
   * Derived from the supplied Context
   *
   * @param ideContext the Context for looking up the DatabaseConnections instance
   * @return DatabaseConnections instance or null
   */
  static public DatabaseConnections getAppDatabaseConnections(Context ideContext)
  {
    // Use the current store first if it is an application store
    DatabaseConnections curr = DatabaseConnectionStores.getInstance().getCurrentStore(ideContext);
    // The current store is returned only if it is one of the cached application stores. Any other
    // store falls through to the Workspace lookup, which may return null.
    if (isApplicationConnections(curr))
    {
      return curr;
    }
    else
    {
      return getAppDatabaseConnections(getWorkspace(ideContext));
    }
  }

  private static synchronized boolean isApplicationConnections(DatabaseConnections dc)
  {
    if (dc != null)
    {
      // The search compares every cached value, so its cost grows with the number of cached
      // Workspaces.
      return s_conns != null && s_conns.values().contains(dc);
    }
    return false;
  }

  /*
   * Explicitly get the DatabaseConnections instance associated with the
   * given Workspace
   */
  static public synchronized DatabaseConnections getAppDatabaseConnections(Workspace ws)
  {
    // Created here, under the class lock, on the first Workspace lookup.
    if (s_conns == null)
    {
      s_conns = new HashMap<URL, DatabaseConnections>();
    }

    DatabaseConnections dc = null;
    if (ws != null)
    {
      URL url = ws.getURL();
      dc = s_conns.get(url);
      if (dc == null)
      {
        // Null for a non-file Workspace URL. Nothing is then cached and null is returned, so each
        // call repeats this check.
        String name = getConnectionStoreName(ws);
        if (name != null)
        {
          dc = new DatabaseConnections(name,
                                       new AppContextWrapper(ws),
                                       AppDatabaseFactory.getConnectionCreator(ws));
          s_conns.put(url, dc);
          // Registered once per newly cached Workspace so that closing it evicts the entry.
          ws.addNodeListener(getNodeListener());
        }
      }
    }
    // Null when ws is null or its URL is not a file URL.
    return dc;
  }

  /**
   * @param ideContext the Context allowing Workspace finding
   * @return DatabaseConnections instance or null
   *
   * @deprecated please use the more aptly named DatabaseConnectionStores.getCurrentStore
   */
  @Deprecated 
  static public DatabaseConnections getCurrentDatabaseConnections(Context ideContext)
  {
    return DatabaseConnectionStores.getInstance().getCurrentStore(ideContext);
  }

  /**
   * Copy the named connection from the <code>IdeConnections</code> store to
   * the application store within the specified context.
   * That is if the source does not exist in the target then it is added
   * to the target. If similarly named connections exist in both the source and
   * target they must have the same properties (user, password, host, etc.) for
   * the copy to commence.
   *
   * @param connName connection name in <code>IdeConnections</code>
   * @param ideContext the Context identifying the application workspace to use
   *   for application resources
   * @throws ConnectionException if either named connection is not found or has
   *   same name but differing connection properties
   */
  public static void copyToApplicationResources(String connName, Context ideContext) throws ConnectionException
  {
    copyToApplicationResources( connName, null, ideContext );
  }

  /**
   * Copy the named connection from the <code>IdeConnections</code> store to
   * the application store within the specified context.
   * That is if the source does not exist in the target then it is added
   * to the target. If similarly named connections exist in both the source and
   * target they must have the same properties (user, password, host, etc.) for
   * the copy to commence.
   *
   * @param connName connection name in <code>IdeConnections</code>
   * @param newName alternate connection name target
   * @param ideContext the Context identifying the application workspace to use
   *   for application resources
   * @throws ConnectionException if either named connection is not found or has
   *   same name but differing connection properties
   */
  public static void copyToApplicationResources(String connName, String newName, Context ideContext) throws ConnectionException
  {
    DatabaseConnections source = DatabaseConnections.getInstance();
    DatabaseConnections target = getAppDatabaseConnections(ideContext);
    // A null target means there is no application store for the context.
    if (target == null)
    {
      throw new ConnectionException(DBConnArb.format(DBConnArb.NO_APP_STORE, connName));
    }
    // doit true adds the connection and saves the target.
    copyConnectionImpl(source, target, connName, newName, true);
  }

  /**
   * Determine whether it is apparently allowed to copy the
   * named connection from the <code>IdeConnections</code> store to
   * the application store within the specified context.
   * That is if the source does not exist in the target then it is added
   * to the target. If similarly named connections exist in both the source and
   * target they must have the same properties (user, password, host, etc.) for
   * the copy to commence.
   *
   * @param connName connection name in <code>IdeConnections</code>
   * @param ideContext the Context identifying the application workspace to use
   *   for application resources
   * @return true if the copy would succeed, false otherwise
   */
  public static boolean canCopyToApplicationResources(String connName, Context ideContext)
  {
    boolean can = false;
    // A null target means there is no application store for the context, so the answer is "no".
    DatabaseConnections target = getAppDatabaseConnections(ideContext);
    if (target != null)
    {
      try
      {
        DatabaseConnections src = DatabaseConnections.getInstance();
        // Dry run: doit false runs the same checks without adding or saving. Any
        // ConnectionException counts as "no".
        copyConnectionImpl(src, target, connName, null, false);
        can = true;
      }
      catch (ConnectionException ce)
      {
        // Nothing to do, just taking this as a "no"
      }
    }
    return can;
  }


  /**
   * Copy the named connection to the specified application store. That is
   * if the source does not exist in the target then it is added
   * to the target. If similarly named connections exist in both the source and
   * target they must have the same properties (user, password, host, etc.) for
   * the copy to commence. No action if source and target are identical.
   *
   * @param sourceStore identified DatabaseConnections store to copy from
   * @param targetStore identified DatabaseConnections store to copy to
   * @param connName name of the connection for copying
   * @throws ConnectionException if either named connection is not found or has
   *   same name but differing connection properties
   * @throws IllegalArgumentException if either named store is invalid
   */
  public static void copyConnectionBetweenStores(String sourceStore, String targetStore,
                                                 String connName) throws ConnectionException
  {
    DatabaseConnectionStores stores = DatabaseConnectionStores.getInstance();
    DatabaseConnections source = stores.getStore(sourceStore);
    DatabaseConnections target = stores.getStore(targetStore);
    if (source == null || target == null)
    {
      throw new IllegalArgumentException("Unknown DatabaseConnections store"); 
    }
    // Same store instance: nothing is copied and nothing is thrown, even if connName is absent.
    if (source != target)
    {
      copyConnectionImpl(source, target, connName, null, true);
    }
  }  

  private static void copyConnectionImpl(DatabaseConnections source, DatabaseConnections target,
                                         String connName, String newName, 
                                         boolean doit) throws ConnectionException
  {
    Properties props = source.getProperties(connName);
    // newName is used only when it is non-empty. For example, newName "" or null keeps connName as
    // the target name.
    String appConnName = ModelUtil.hasLength( newName ) ? newName : connName;  
    // The source is looked up by connName and the target by the possibly renamed appConnName.
    Properties existing = target.getProperties(appConnName);
    // Fails only when neither store has the connection. A connection present in the target but
    // missing from the source counts as success.
    if (props == null && existing == null)
    {
      throw new ConnectionException(DBConnArb.format(DBConnArb.CONNECTION_NOT_FOUND, connName));
    }
    if (existing == null)
    {
        if (doit)
        {
          // Added under the target name and saved at once, so the store is written immediately.
          target.addConnection(appConnName, props);
          target.saveConnections();
        }
    }
    else
    {
      if (props != null)
      {
        // Properties.equals compares every entry, so any single differing value, user or password
        // included, blocks the copy.
        if (!existing.equals(props))
        {
          String storeName = DatabaseConnectionStores.getInstance().getShortLabel(target.getStoreName());
          throw new ConnectionException(JDevDBArb.format(JDevDBArb.APP_CONN_EXISTS,
                                                         connName, storeName));
        }
      }
      // else the named connection exists in the target so we'll just use it
    }
  }

  /**
   * Call to ensure that named connection from the <code>IdeConnections</code>
   * store exists in the app's store. Simply delegates to <code>copyToApplicationResources</code>
   * but traps <code>ConnectionException</code> and shows appropriate dialog
   * for notification.
   *
   * @param connName connection name in <code>IdeConnections</code>
   * @param ideContext the Context identifying the application workspace to use
   *   for application resources
   * @return false if an exception occurs, true otherwise
   * @see AppDatabaseConnections#copyToApplicationResources
   */
  public static boolean ensureInApplicationResources(String connName, Context ideContext)
  {
    return ensureInApplicationResources( connName, null, ideContext );    
  }

  /**
   * Call to ensure that named connection from the <code>IdeConnections</code>
   * store exists in the app's store. Simply delegates to <code>copyToApplicationResources</code>
   * but traps <code>ConnectionException</code> and shows appropriate dialog
   * for notification.
   *
   * @param connName connection name in <code>IdeConnections</code>
   * @param newName  alternate connection name
   * @param ideContext the Context identifying the application workspace to use
   *   for application resources
   * @return false if an exception occurs, true otherwise
   * @see AppDatabaseConnections#copyToApplicationResources
   */
  public static boolean ensureInApplicationResources(String connName, String newName, Context ideContext)
  {
    boolean success = true;
    try
    {
      copyToApplicationResources(connName, newName, ideContext);
    }
    catch (ConnectionException ce)
    {
      // The ConnectionException message is shown to the user, and false is returned instead of
      // rethrowing.
      MessageDialog.error(Ide.getMainWindow(),
                            ce.getMessage(),
                            JDevDBArb.getString(JDevDBArb.APP_CONN_ERR_TITLE),
                            null);
      success = false;
    }
    return success;
  }
  
  /**
   * Get the name of the user connection connection storage associated with the
   * input Context. The Context will be used to derive some Workspace from which
   * a single user connections connection storage name is derived. The
   * expectation is that the user connections connection storage name is
   * associated with the Workspace in some meaningful way.
   * @param context Context containing supported entities for finding a single Workspace
   * which will be used to find a connection store name
   * @return a connection store name or null
   */
  public static String getConnectionStoreName(Context context)
  {
    return getConnectionStoreName(getWorkspace(context));
  }

  /**
   * Get the name of the user connection connection storage associated with the
   * input Workspace. The name is unique to the Workspace.
   * @param w The Workspace to derive a connection store name
   * @return a connection store name or null
   */
  public static String getConnectionStoreName(Workspace w)
  {
    if (w == null)
    {
      return null;
    }
    URL url = w.getURL();
    return getConnectionStoreName(url);
  }

  /**
   * Get the name of the user connection connection storage associated with the
   * Workspace input URL. The name is unique to the Workspace.
   * @param appURL The URL to derive a connection store name
   * @return the nominal connection store name or null
   */
  public static String getConnectionStoreName(URL appURL)
  {
    String retval = null;
    // Only file URLs map to a store name, and the file path itself becomes the name. appURL must
    // not be null.
    if ("file".equals(appURL.getProtocol()))
    {
      retval = URLFileSystem.getPath(appURL);
    }
    return retval;
  }

  /**
   * Get the application Workspace that maps to the input user store name.
   * @param storeName user store name
   * @return the Workspace associated with the user store name
   */
  public static Workspace getWorkspace(String storeName)
  {
    // A null or empty store name gives null.
    if (ModelUtil.hasLength(storeName))
    {
      try
      {
        URL url = URLFactory.newFileURL(storeName);
        Node n = NodeFactory.findOrCreate(url);
        // A node at that path that is not a Workspace gives null.
        if (! (n instanceof Workspace))
        {
          return null;
        }
        return (Workspace)n;
      }
      catch (InstantiationException e)
      {
        // No Workspace for name
      }
      catch (IllegalAccessException e)
      {
        // No Workspace for name
      }
    }
    return null;
  }
}
