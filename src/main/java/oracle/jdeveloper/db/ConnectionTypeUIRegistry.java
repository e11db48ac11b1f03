package oracle.jdeveloper.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ide.panels.Traversable;

/**
 * The connection types the connection editor offers: for each, its label, the property keys of
 * its user, role and password values, how the password is saved and deployed, the page that
 * edits the rest, and the provider of its tooltip.
 */
public final class ConnectionTypeUIRegistry
{
  /**
   * The roles offered where a type lets the user connect as SYSDBA or SYSOPER; "" is the default
   * role.
   */
  public static final String[] EDITABLE_SYSDBA_SYSOPER = { "", "SYSDBA", "SYSOPER" };

  /**
   * Whether a password is saved (or deployed) always, never, or as the user chooses.
   */
  public enum AlwaysNeverAsk
  {
    ALWAYS, NEVER, ASK
  }

  /**
   * Summarises a connection of a type in one line.
   */
  public interface ConnectionTooltipProvider
  {
    String getToolTipText(Properties connProps);
  }

  private static final Map<String, ConnectionTypeUI> s_types =
    new LinkedHashMap<String, ConnectionTypeUI>();

  private ConnectionTypeUIRegistry()
  {
  }

  /**
   * @param roles the roles offered, such as EDITABLE_SYSDBA_SYSOPER, or null for no role choice
   */
  public static synchronized void registerConnectionTypeUI(String type, String label, String userKey,
                                                           String roleKey, String[] roles,
                                                           String passwordKey, String savePasswordKey,
                                                           String deployPasswordKey,
                                                           AlwaysNeverAsk savePassword,
                                                           AlwaysNeverAsk deployPassword,
                                                           Class<? extends Traversable> panelClass,
                                                           ConnectionTooltipProvider tooltipProvider)
  {
    s_types.put(type, new ConnectionTypeUI(type, label, userKey, roleKey, roles, passwordKey,
                                           savePasswordKey, deployPasswordKey, savePassword,
                                           deployPassword, panelClass, tooltipProvider));
  }

  /**
   * The registered types, in the order they were registered.
   */
  public static synchronized List<String> getConnectionTypes()
  {
    return new ArrayList<String>(s_types.keySet());
  }

  /**
   * @return the registration of the type, or null
   */
  public static synchronized ConnectionTypeUI getConnectionTypeUI(String type)
  {
    return s_types.get(type);
  }

  /**
   * One registered connection type.
   */
  public static final class ConnectionTypeUI
  {
    private final String m_type;
    private final String m_label;
    private final String m_userKey;
    private final String m_roleKey;
    private final String[] m_roles;
    private final String m_passwordKey;
    private final String m_savePasswordKey;
    private final String m_deployPasswordKey;
    private final AlwaysNeverAsk m_savePassword;
    private final AlwaysNeverAsk m_deployPassword;
    private final Class<? extends Traversable> m_panelClass;
    private final ConnectionTooltipProvider m_tooltipProvider;

    private ConnectionTypeUI(String type, String label, String userKey, String roleKey,
                             String[] roles, String passwordKey, String savePasswordKey,
                             String deployPasswordKey, AlwaysNeverAsk savePassword,
                             AlwaysNeverAsk deployPassword, Class<? extends Traversable> panelClass,
                             ConnectionTooltipProvider tooltipProvider)
    {
      m_type = type;
      m_label = label;
      m_userKey = userKey;
      m_roleKey = roleKey;
      m_roles = roles;
      m_passwordKey = passwordKey;
      m_savePasswordKey = savePasswordKey;
      m_deployPasswordKey = deployPasswordKey;
      m_savePassword = savePassword;
      m_deployPassword = deployPassword;
      m_panelClass = panelClass;
      m_tooltipProvider = tooltipProvider;
    }

    public String getType()
    {
      return m_type;
    }

    public String getUserKey()
    {
      return m_userKey;
    }

    public String getRoleKey()
    {
      return m_roleKey;
    }

    /**
     * @return the roles offered, or null when the type has no role choice
     */
    public String[] getRoles()
    {
      return m_roles;
    }

    public String getPasswordKey()
    {
      return m_passwordKey;
    }

    public String getSavePasswordKey()
    {
      return m_savePasswordKey;
    }

    public String getDeployPasswordKey()
    {
      return m_deployPasswordKey;
    }

    public AlwaysNeverAsk getSavePassword()
    {
      return m_savePassword;
    }

    public AlwaysNeverAsk getDeployPassword()
    {
      return m_deployPassword;
    }

    public Class<? extends Traversable> getPanelClass()
    {
      return m_panelClass;
    }

    public ConnectionTooltipProvider getTooltipProvider()
    {
      return m_tooltipProvider;
    }

    /**
     * The label, so a combo box of types shows it.
     */
    public String toString()
    {
      return m_label;
    }
  }
}
