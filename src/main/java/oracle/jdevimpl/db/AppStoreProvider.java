/*
 * Store provider that offers one database connection store per open workspace, named by the store
 * name derived from that workspace. The constructor attaches an observer to the IDE workspace list
 * so stores are announced as workspaces are added, removed or renamed. When a workspace is
 * removed, each of its listed connections is also disconnected. Lookups by store name treat the
 * name as a file path and match it against the URLs of the open workspaces. Context queries map
 * resource palette contexts to the shared "IdeConnections" store, application contexts to their
 * workspace's store, and anything else to the element's recorded store name.
 */
package oracle.jdevimpl.db;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.logging.Level;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.cmd.RenameMessage;
import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.DBLog;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.ConnectionException;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.StoreProvider;
import oracle.jdeveloper.rcdbadapter.ConnectionContext;
import oracle.jdeveloper.rescat2.nodes.RepositoryRootNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;

public class AppStoreProvider extends StoreProvider
{
    AppStoreProvider()
    {
        super();
        Workspaces wss = Ide.getWorkspaces();

        wss.attach(new Observer()
        {
            public void update(Object observed, UpdateMessage change)
            {
                // Only child added, removed and renamed messages are handled. Any other message is
                // ignored.
                int id = change.getMessageID();

                if (id == UpdateMessage.CHILD_ADDED)
                {
                    List added = change.getAddObjects();
                    for (Object add : added)
                    {
                        if (add instanceof Workspace)
                        {
                            // A workspace whose store name is null is not announced as a store.
                            String newName =
                                AppDatabaseConnections.getConnectionStoreName((Workspace)add);
                            if (newName != null)
                            {
                                storeAdded(newName);
                            }
                        }
                    }
                }
                else if (id == UpdateMessage.CHILD_REMOVED)
                {
                    List removed = change.getRemoveObjects();
                    for (Object gone : removed)
                    {
                        if (gone instanceof Workspace)
                        {
                            String goneName =
                                AppDatabaseConnections.getConnectionStoreName((Workspace)gone);
                            if (goneName != null)
                            {
                                storeRemoved(goneName);

                                DatabaseConnections conns =
                                    AppDatabaseConnections.getAppDatabaseConnections((Workspace)gone);
                                if (conns != null)
                                {
                                    // Connections are disconnected one by one. A
                                    // ConnectionException is logged as a warning, and the loop
                                    // goes on to the next name.
                                    for (String connName : conns.listConnections())
                                    {
                                        try
                                        {
                                            conns.disconnect(connName, true);
                                        }
                                        catch(ConnectionException e)
                                        {
                                            DBLog.getLogger(this).log(Level.WARNING, 
                                                e.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else if (id == UpdateMessage.CHILD_RENAMED)
                {
                    // A rename is reported as the removal of the store named after the old URL,
                    // followed by the addition of the store named after the renamed workspace.
                    URL oldURL = RenameMessage.getOldURL(change);

                    Node newNode = RenameMessage.getRenamedNode(change);
                    if (newNode instanceof Workspace)
                    {
                        storeRemoved(AppDatabaseConnections.getConnectionStoreName(oldURL));

                        storeAdded(AppDatabaseConnections.getConnectionStoreName((Workspace)newNode));
                    }
                }
            }
        });
    }

    private Workspace getWorkspace(String storeName)
    {
        // The store name is turned back into a file URL and compared with each open workspace's
        // URL. A null URL, or no matching workspace, gives null.
        URL url = URLFactory.newFileURL(storeName);
        if (url != null)
        {
            Workspaces workspaces = Ide.getWorkspaces();

            for (Workspace workspace: workspaces.workspaces())
            {
                if (URLFileSystem.equals(url, workspace.getURL()))
                {
                    return workspace;
                }
            }
        }
        return null;
    }

    public Collection<String> listStores()
    {
        // The TreeSet sorts the names and drops any duplicates.
        Collection<String> retval = new TreeSet<String>();

        Workspaces wss = Ide.getWorkspaces();
        Iterator iter = wss.getChildren();

        while (iter.hasNext())
        {
            Workspace ws = (Workspace)iter.next();
            String storeName =
                AppDatabaseConnections.getConnectionStoreName(ws);
            if (storeName != null)
            {
                retval.add(storeName);
            }
        }
        return retval;
    }

    public DatabaseConnections getStore(String storeName)
    {
        // The workspace may be null when no open workspace matches, and it is passed on as it is.
        Workspace w = getWorkspace(storeName);
        return AppDatabaseConnections.getAppDatabaseConnections(w);
    }

    public String getShortLabel(String storeName)
    {
        Workspace w = getWorkspace(storeName);
        if (w != null)
        {
            return URLFileSystem.getName(w.getURL());
        }
        return null;
    }

    public String getToolTipText(String storeName)
    {
        Workspace w = getWorkspace(storeName);
        if (w != null)
        {
            return w.getToolTipText();
        }
        return null;
    }

    public Icon getIcon(String storeName)
    {
        Workspace w = getWorkspace(storeName);
        if (w != null)
        {
            return w.getIcon();
        }
        return null;
    }

    public String getCurrentStore(Context c)
    {
        // Resource palette contexts are checked first and always get the shared store. Application
        // contexts use their workspace's store, and every other context falls back to the store
        // name recorded on its element.
        if (AppDatabaseActions.isResourcePaletteContext(c))
        {
            return "IdeConnections";
        }
        else if (AppDatabaseActions.isAppContext(c))
        {
            return AppDatabaseConnections.getConnectionStoreName(
                AppDatabaseConnections.getWorkspace(c));
        }
        return getStoreName(c.getElement());
    }

    public String getCurrentConnection(Context c)
    {
        Element elem = c.getElement();
        // A repository root backed by a ConnectionContext stands for a connection, so its name is
        // returned. Other elements use the superclass lookup.
        if (elem instanceof RepositoryRootNode)
        {
            RepositoryRootNode node = (RepositoryRootNode)elem;
            if (node.getCatalogContext() instanceof ConnectionContext)
            {
                return node.getName();
            }
        }
        return super.getCurrentConnection(c);
    }

    public static boolean isDBRepositoryRootNode(Element elem)
    {
      if (elem instanceof RepositoryRootNode)
      {
        RepositoryRootNode node = (RepositoryRootNode)elem;
        if( node.getCatalogContext() instanceof ConnectionContext)
        {
          return true;
        }
      }
      return false;
    }

    public static String getStoreName(Element elem)
    {
        String name = DBObjectNodeUtil.getStoreName(elem);

        // The name recorded on the element takes priority. The fallback runs only when that name
        // is null or empty and the element is a connection root node.
        if (!ModelUtil.hasLength(name) && isDBRepositoryRootNode(elem))
        {
            RescatContext rc = ((RepositoryRootNode)elem).getRescatContext();
            // A node from the global rescat context belongs to the shared IDE store. Any other
            // node gets the store of the current IDE context's workspace, and keeps the original
            // empty or null name when there is no workspace.
            if (rc == RescatContext.getInstance())
            {
              name = "IdeConnections";
            }
            else
            {
              Context c = Context.newIdeContext();
              Workspace w = c.getWorkspace();
              if (w != null)
              {
                 name = AppDatabaseConnections.getConnectionStoreName(w);
              }
            }
        }
        return name;
    }
}
