package oracle.jdeveloper.db;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.db.DBConnArb;

/**
 * The shared database actions. An instance is the first controller of each action; subclasses
 * added as later controllers are asked before it.
 */
public class DatabaseActions implements Controller
{
  private static IdeAction s_disconnect;

  protected DatabaseActions()
  {
  }

  public static synchronized IdeAction getDisconnectAction()
  {
    if (s_disconnect == null)
    {
      s_disconnect = new IdeAction(DBConnArb.getString(DBConnArb.ACTION_DISCONNECT));
      s_disconnect.addController(new DatabaseActions());
    }
    return s_disconnect;
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    if (action == getDisconnectAction())
    {
      handleDisconnect(context);
      return true;
    }
    return false;
  }

  /**
   * Disconnects the context's current connection in its current store. A failure is shown.
   * @return true when a connection was disconnected
   */
  protected boolean handleDisconnect(Context context)
  {
    DatabaseConnectionStores stores = DatabaseConnectionStores.getInstance();
    String connName = stores.getCurrentConnection(context);
    if (connName == null)
    {
      return false;
    }
    try
    {
      stores.getCurrentStore(context).disconnect(connName, true);
      return true;
    }
    catch (ConnectionException ce)
    {
      MessageDialog.error(Ide.getMainWindow(), ce.getMessage(), DBConnArb.getString(DBConnArb.ACTION_DISCONNECT), null);
      return false;
    }
  }
}
