package oracle.jdeveloper.db;

import java.util.Collection;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.model.Element;

/**
 * Supplies connection stores beside the IDE-wide one. Register an instance with
 * DatabaseConnectionStores.registerStoreProvider.
 */
public abstract class StoreProvider
{
  public abstract Collection<String> listStores();

  /**
   * @return the named store, or null when this provider does not know the name
   */
  public abstract DatabaseConnections getStore(String storeName);

  public abstract String getShortLabel(String storeName);

  public abstract String getToolTipText(String storeName);

  public abstract Icon getIcon(String storeName);

  /**
   * @return the name of the store the context works in, or null
   */
  public abstract String getCurrentStore(Context c);

  /**
   * @return the connection named by the selected database node, or null
   */
  public String getCurrentConnection(Context c)
  {
    Element elem = c.getElement();
    if (elem instanceof DBObjectProviderNode)
    {
      return (String) ((DBObjectProviderNode) elem).getProviderIdentifier();
    }
    return null;
  }

  /**
   * Tells the listeners of DatabaseConnectionStores that a store was added.
   */
  protected void storeAdded(String storeName)
  {
    DatabaseConnectionStores.getInstance().fireStoreChange(storeName, true);
  }

  /**
   * Tells the listeners of DatabaseConnectionStores that a store was removed.
   */
  protected void storeRemoved(String storeName)
  {
    DatabaseConnectionStores.getInstance().fireStoreChange(storeName, false);
  }
}
