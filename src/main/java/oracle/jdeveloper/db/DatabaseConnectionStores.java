package oracle.jdeveloper.db;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.db.DBConnArb;

/**
 * The connection stores known to the IDE: the IDE-wide "IdeConnections" store and the stores of
 * every registered StoreProvider. Listeners hear "storeAdded" and "storeRemoved" with the store
 * name as the new or old value.
 */
public class DatabaseConnectionStores
{
  public static final String IDE_CONNECTIONS = "IdeConnections";

  private static final DatabaseConnectionStores s_instance = new DatabaseConnectionStores();

  private final List<StoreProvider> m_providers = new ArrayList<StoreProvider>();
  private final PropertyChangeSupport m_listeners = new PropertyChangeSupport(this);

  private DatabaseConnectionStores()
  {
  }

  public static DatabaseConnectionStores getInstance()
  {
    return s_instance;
  }

  public synchronized void registerStoreProvider(StoreProvider provider)
  {
    m_providers.add(provider);
  }

  private synchronized List<StoreProvider> getProviders()
  {
    return new ArrayList<StoreProvider>(m_providers);
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    m_listeners.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    m_listeners.removePropertyChangeListener(l);
  }

  void fireStoreChange(String storeName, boolean added)
  {
    if (added)
    {
      m_listeners.firePropertyChange("storeAdded", null, storeName);
    }
    else
    {
      m_listeners.firePropertyChange("storeRemoved", storeName, null);
    }
  }

  /**
   * "IdeConnections" first, then each provider's stores.
   */
  public Collection<String> listStores()
  {
    List<String> stores = new ArrayList<String>();
    stores.add(IDE_CONNECTIONS);
    for (StoreProvider p : getProviders())
    {
      stores.addAll(p.listStores());
    }
    return stores;
  }

  /**
   * @return the named store, or null when no provider knows it
   */
  public DatabaseConnections getStore(String storeName)
  {
    if (IDE_CONNECTIONS.equals(storeName))
    {
      return DatabaseConnections.getInstance();
    }
    for (StoreProvider p : getProviders())
    {
      DatabaseConnections conns = p.getStore(storeName);
      if (conns != null)
      {
        return conns;
      }
    }
    return null;
  }

  /**
   * The store the context works in, as its providers say; the IDE-wide store when none does.
   */
  public DatabaseConnections getCurrentStore(Context c)
  {
    if (c != null)
    {
      for (StoreProvider p : getProviders())
      {
        String name = p.getCurrentStore(c);
        DatabaseConnections conns = (name == null) ? null : getStore(name);
        if (conns != null)
        {
          return conns;
        }
      }
    }
    return DatabaseConnections.getInstance();
  }

  /**
   * The connection the context names, as its providers say, or null.
   */
  public String getCurrentConnection(Context c)
  {
    for (StoreProvider p : getProviders())
    {
      String name = (c == null) ? null : p.getCurrentConnection(c);
      if (name != null)
      {
        return name;
      }
    }
    return null;
  }

  public String getShortLabel(String storeName)
  {
    if (IDE_CONNECTIONS.equals(storeName))
    {
      return DBConnArb.getString(DBConnArb.STORE_IDE);
    }
    for (StoreProvider p : getProviders())
    {
      if (p.listStores().contains(storeName))
      {
        return p.getShortLabel(storeName);
      }
    }
    return storeName;
  }

  public String getToolTipText(String storeName)
  {
    for (StoreProvider p : getProviders())
    {
      if (p.listStores().contains(storeName))
      {
        return p.getToolTipText(storeName);
      }
    }
    return getShortLabel(storeName);
  }

  public Icon getIcon(String storeName)
  {
    for (StoreProvider p : getProviders())
    {
      if (p.listStores().contains(storeName))
      {
        return p.getIcon(storeName);
      }
    }
    return OracleIcons.getIcon("database.png");
  }
}
