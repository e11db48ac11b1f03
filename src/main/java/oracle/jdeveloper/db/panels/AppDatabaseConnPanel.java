/*
 * Supplies an AppConnectionPanelUI as the connection UI, built from either the Oracle-only flag or
 * a database sub-type list, plus the show-details flag. It holds a Context that is set explicitly,
 * taken from the traversable data on the first entry, or else built lazily from the IDE context
 * with the view removed. Every onEntry pushes that context into the UI before the superclass entry
 * logic runs.
 */
package oracle.jdeveloper.db.panels;

import oracle.ide.Context;
import oracle.ide.panels.TraversableContext;

public class AppDatabaseConnPanel extends DatabaseConnectionPanel
{

  private Context m_context;
  private boolean m_oracleOnly;
  private boolean m_showDetails;
  private String[] m_dbSubTypes;

  public AppDatabaseConnPanel()
  {
    // The default shows details and does not restrict the list to Oracle.
    this(true);
  }

  public AppDatabaseConnPanel(boolean showDetails)
  {
    this(false, showDetails);
  }

  public AppDatabaseConnPanel(boolean oracleOnly, boolean showDetails)
  {
    m_oracleOnly = oracleOnly;
    m_showDetails = showDetails;
  }

  /**
   * With this constructor m_oracleOnly stays false; the sub-type list decides filtering instead.
   */
  public AppDatabaseConnPanel(String[] dbSubTypes, boolean showDetails)
  {
    m_dbSubTypes = dbSubTypes;
    m_showDetails = showDetails;
  }

  protected boolean isOracleOnly()
  {
    return m_oracleOnly;
  }

  protected boolean isShowDetails()
  {
    return m_showDetails;
  }

  protected String[] getDbSubTypes()
  {
    return m_dbSubTypes;
  }

  protected Context getContext()
  {
    if(m_context == null)
    {
      m_context = Context.newIdeContext();
      // drop the view so only the application part of the context is used
      if(useAppContextOnly() == true)
      {
        m_context.setView(null);
      }
    }
    return m_context;
  }


  /**
   * Indicates if this panel should use the context of the application only.
   *
   * @return True to use context of Application only otherwise false.
   */
  protected boolean useAppContextOnly()
  {
    return true;
  }

  public void setContext(Context context)
  {
    m_context = context;
  }

  protected ConnectionPanelUI createConnectionUI()
  {
    // override to return an AppConnectionPanelUI
    AppConnectionPanelUI ui =
      m_dbSubTypes == null ? new AppConnectionPanelUI(m_oracleOnly, m_showDetails) :
      new AppConnectionPanelUI(m_dbSubTypes, m_showDetails);
    ui.setContext(getContext());
    return ui;
  }

  @Override
  public void onEntry(TraversableContext dataContext)
  {
    // A context that was already set, by setContext or an earlier getContext call, is kept; the
    // one in dataContext is used only on first entry.
    if((dataContext != null) && (m_context == null))
    {
      m_context = (Context)dataContext.get(Context.class);
    }
    ConnectionPanelUI c = getConnectionUI();
    if(c instanceof AppConnectionPanelUI)
      ((AppConnectionPanelUI)c).setContext(getContext());
    // The context is pushed first so the superclass entry work runs against the right workspace.
    super.onEntry(dataContext);
  }

}
