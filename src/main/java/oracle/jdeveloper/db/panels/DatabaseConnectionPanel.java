package oracle.jdeveloper.db.panels;

import java.awt.BorderLayout;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;

/**
 * Wizard page for choosing a database connection. The chosen name travels through the
 * TraversableContext under CONNECTION_NAME_KEY.
 */
public class DatabaseConnectionPanel extends DefaultTraversablePanel
{
  public static final String CONNECTION_NAME_KEY = "DatabaseConnectionPanel.ConnectionName";

  private ConnectionPanelUI m_connectionUI;

  public DatabaseConnectionPanel()
  {
    setLayout(new BorderLayout());
  }

  /**
   * Creates the connection UI; subclasses return their own.
   */
  protected ConnectionPanelUI createConnectionUI()
  {
    return new ConnectionPanelUI(false, true);
  }

  /**
   * The connection UI, created and laid out on first use, so that subclass fields are set by then.
   */
  public ConnectionPanelUI getConnectionUI()
  {
    if (m_connectionUI == null)
    {
      m_connectionUI = createConnectionUI();
      add(m_connectionUI, BorderLayout.NORTH);
    }
    return m_connectionUI;
  }

  public void onEntry(TraversableContext dataContext)
  {
    ConnectionPanelUI ui = getConnectionUI();
    ui.resetConnections();
    if (dataContext != null && dataContext.get(CONNECTION_NAME_KEY) != null)
    {
      ui.setConnectionName((String) dataContext.get(CONNECTION_NAME_KEY));
    }
  }

  public void onExit(TraversableContext dataContext) throws TraversalException
  {
    dataContext.put(CONNECTION_NAME_KEY, getConnectionUI().getConnectionName());
  }
}
