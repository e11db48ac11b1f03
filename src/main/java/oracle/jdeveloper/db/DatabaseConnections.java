package oracle.jdeveloper.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;
import oracle.javatools.db.DatabaseFactory;
import oracle.jdeveloper.db.adapter.DatabaseContextManager;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdevimpl.db.DBConnArb;

/**
 * One named store of database connections. The store is the JNDI context of its ContextWrapper,
 * where each connection is a DatabaseProvider bound under its name. Databases are opened, cached
 * and closed through the store's ConnectionCreator.
 */
public class DatabaseConnections implements Connections
{
  private static DatabaseConnections s_instance;

  private final String m_storeName;
  private final DatabaseContextManager.ContextWrapper m_wrapper;
  private final DatabaseFactory.ConnectionCreator m_creator;

  public DatabaseConnections(String storeName, DatabaseContextManager.ContextWrapper wrapper,
                             DatabaseFactory.ConnectionCreator creator)
  {
    m_storeName = storeName;
    m_wrapper = wrapper;
    m_creator = creator;
  }

  /**
   * The IDE-wide store "IdeConnections" over DatabaseContextManager's current wrapper. The same
   * instance is returned until the wrapper is replaced.
   */
  public static synchronized DatabaseConnections getInstance()
  {
    final DatabaseContextManager.ContextWrapper wrapper = DatabaseContextManager.getContextWrapper();
    if (s_instance == null || s_instance.m_wrapper != wrapper)
    {
      s_instance = new DatabaseConnections("IdeConnections", wrapper, new DatabaseFactory.ConnectionCreator()
        {
          protected Connection createConnectionImpl(String connName) throws DBException
          {
            try
            {
              Object provider = wrapper.getDatabaseContext().lookup(connName);
              return (provider instanceof DatabaseProvider) ?
                     ((DatabaseProvider) provider).getConnection() : null;
            }
            catch (NameNotFoundException nnfe)
            {
              return null;
            }
            catch (NamingException ne)
            {
              throw new DBException(ne);
            }
            catch (SQLException sqe)
            {
              throw new DBException(sqe);
            }
          }

          protected String getStoreName()
          {
            return "IdeConnections";
          }
        });
    }
    return s_instance;
  }

  public String getStoreName()
  {
    return m_storeName;
  }

  private javax.naming.Context getContext() throws ConnectionException
  {
    javax.naming.Context ctx = m_wrapper.getDatabaseContext();
    if (ctx == null)
    {
      throw new ConnectionException(DBConnArb.format(DBConnArb.STORE_UNAVAILABLE, m_storeName));
    }
    return ctx;
  }

  /**
   * The connection names, sorted; empty when the store cannot be read.
   */
  public Collection<String> listConnections()
  {
    List<String> names = new ArrayList<String>();
    try
    {
      NamingEnumeration<NameClassPair> en = getContext().list("");
      while (en.hasMore())
      {
        names.add(en.next().getName());
      }
    }
    catch (Exception e)
    {
      // an unreadable store has no connections
    }
    Collections.sort(names);
    return names;
  }

  /**
   * A copy of the named connection's properties, or null when the store has no such connection.
   */
  public Properties getProperties(String connName)
  {
    try
    {
      Object provider = getContext().lookup(connName);
      return (provider instanceof DatabaseProvider) ? ((DatabaseProvider) provider).getProperties() : null;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Binds the connection under its name, replacing any connection of that name.
   */
  public void addConnection(String connName, Properties props) throws ConnectionException
  {
    try
    {
      getContext().rebind(connName, new DatabaseProvider(props));
    }
    catch (NamingException ne)
    {
      throw new ConnectionException(DBConnArb.format(DBConnArb.STORE_ERROR, m_storeName, ne.getMessage()), ne);
    }
  }

  public void removeConnection(String connName) throws ConnectionException
  {
    try
    {
      getContext().unbind(connName);
    }
    catch (NamingException ne)
    {
      throw new ConnectionException(DBConnArb.format(DBConnArb.STORE_ERROR, m_storeName, ne.getMessage()), ne);
    }
  }

  public void saveConnections() throws ConnectionException
  {
    try
    {
      m_wrapper.saveDatabaseContext();
    }
    catch (NamingException ne)
    {
      throw new ConnectionException(DBConnArb.format(DBConnArb.STORE_ERROR, m_storeName, ne.getMessage()), ne);
    }
  }

  /**
   * Opens the named connection, or returns the Database already open for it.
   */
  public Database getDatabase(String connName) throws DBException
  {
    return m_creator.getDatabase(connName);
  }

  /**
   * Closes the open Database of the named connection, if there is one.
   * @param force closes even a connection that is in use; this store closes it either way
   */
  public void disconnect(String connName, boolean force) throws ConnectionException
  {
    Database db = m_creator.uncacheDatabase(connName);
    if (db != null)
    {
      try
      {
        db.close();
      }
      catch (DBException dbe)
      {
        throw new ConnectionException(DBConnArb.format(DBConnArb.STORE_ERROR, m_storeName, dbe.getMessage()), dbe);
      }
    }
  }
}
