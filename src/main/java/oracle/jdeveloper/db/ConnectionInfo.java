package oracle.jdeveloper.db;

/**
 * The connection a dialog chose: its name and the store that holds it.
 */
public class ConnectionInfo
{
  private final String m_connName;
  private final String m_storeName;

  public ConnectionInfo(String connName, String storeName)
  {
    m_connName = connName;
    m_storeName = storeName;
  }

  public String getConnectionName()
  {
    return m_connName;
  }

  public String getStoreName()
  {
    return m_storeName;
  }
}
