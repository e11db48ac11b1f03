package oracle.jdeveloper.db.model;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.dialogs.DBExceptionDialog;
import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.model.Workspace;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBLog;
import oracle.javatools.db.Database;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.ConnectionException;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.rescat2.RescatContextRegistry;
import oracle.jdevimpl.db.JDevDBArb;

/**
 * This class is intended to manage the rules for dropping a database
 * connection node onto an application. Useful in Resource Palette
 * and DBNav.
 *
 */
public class AppDBDropHelper
{
  /**
   * Only static helpers; instances are never created.
   */
  private AppDBDropHelper()
  {
  }


  // Database navigator nodes are recognised by an sqldev protocol
  private static boolean isDBNavigatorNode(DBObjectProviderNode node)
  {
    URL url = node.getURL();
    String protocol = url.getProtocol();
    // Any protocol beginning with "sqldev" counts as a navigator node.
    if (protocol.startsWith("sqldev"))
    {
      return true;
    }
    return false;
  }

  private static boolean isRCNode(DBObjectProviderNode node)
  {
    URL url = node.getURL();
    String path = url.getPath();
    // Resource Palette nodes are recognised by this URL path prefix.
    return path.startsWith("oracle.jdeveloper.rescat2.ResourcePalette");
  }

  private static boolean isIdeConnectionsNode(DBObjectProviderNode node)
  {
    if (isRCNode(node))
    {
      // The Resource Palette has no "store"
      return true;
    }
    if (isDBNavigatorNode(node))
    {
      String storeName = DBObjectNodeUtil.getStoreName(node);
      if (storeName != null)
      {
        // Only this exact store name counts as the IDE store; any other named store does not.
        return "IdeConnections".equals(storeName); // no Constant but good enough for now
      }
      else // no store name
      {
        // A navigator node with no store name is treated as belonging to the IDE store.
        return true;
      }
    }
    return false;
  }

  private static boolean isAppResourceNode(DBObjectProviderNode node, Context ideContext)
  {
    Workspace ws = AppDatabaseConnections.getWorkspace(ideContext);
    if (ws != null)
    {
      try
      {
        // DBNav nodes may have a non-null store name
        String storeName = DBObjectNodeUtil.getStoreName(node);
        if (storeName != null)
        {
          // A named store belongs to the application only when it equals the Workspace's store
          // name, which is the Workspace file path.
          String wsStoreName = AppDatabaseConnections.getConnectionStoreName(ws);
          return wsStoreName != null && wsStoreName.equals(storeName);
        }
        else
        {
          String wsPath = RescatContextRegistry.getInstance().getRegistryKey(ws);
          // The node path holds the registry key in URL-encoded form, so the key is encoded before
          // the prefix test. UTF-8 is always supported, so the catch below is not expected to run.
          String encPath = URLEncoder.encode(wsPath, "UTF-8");
          URL url = node.getURL();
          String nodePath = url.getPath();
          return nodePath.startsWith(encPath);
        }
      }
      catch (UnsupportedEncodingException uee)
      {
        DBLog.getLogger().warning(uee.getMessage());
        return false;
      }
    }
    return false;
  }

  /**
   * This method intends to get the appropriate application connection developers
   * are logically dropping the node to and then get the database from that
   * set of connections.
   * @param node dropped node to try to get
   * @param ideContext application Context that determines the application
   * @return shared Database instance from the application's DatabaseConnections instance
   */
  public static Database ensureConnectionInApp(DBObjectProviderNode node, Context ideContext)
  {
    String nodeConnName = (String)node.getProviderIdentifier();
    String name = null;
    // IDE store nodes are copied into the application first, application nodes are used as they
    // are, and any other node is rejected with a message.
    if (isIdeConnectionsNode(node))
    {
      try
      {
        AppDatabaseConnections.copyToApplicationResources(nodeConnName, ideContext);
        name = nodeConnName;
      }
      catch (ConnectionException ce)
      {
        tellUserOff(ce.getMessage());
      }
    }
    else if (! isAppResourceNode(node, ideContext))
    {
      tellUserOff(JDevDBArb.format(JDevDBArb.APP_CONN_WRONG_APP, nodeConnName));
    }
    else
    {
      name = nodeConnName;
    }

    if (name != null)
    {
      DatabaseConnections dc = AppDatabaseConnections.getAppDatabaseConnections(ideContext);
      try
      {
        // The Database always comes from the application store under the node's connection name,
        // never from the source store.
        return dc.getDatabase(name);
      }
      catch (DBException dbe)
      {
        DBExceptionDialog.showErrorDialog(Ide.getMainWindow(), getTitle(), dbe);
      }
    }
    // Null whenever a message or error dialog has already been shown.
    return null;
  }

  private static String getTitle()
  {
    return JDevDBArb.getString(JDevDBArb.APP_CONN_ERR_TITLE);
  }

  private static void tellUserOff(String message)
  {
    MessageDialog.error(Ide.getMainWindow(),message, getTitle(), null);
  }

}
