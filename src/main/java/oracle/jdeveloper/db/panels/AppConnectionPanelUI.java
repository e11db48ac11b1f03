/*
 * Lets the user pick, create or edit database connections that belong to an application workspace
 * rather than the IDE-wide store. It also adds a browse button that opens AppIDEConnectionList to
 * bring an IDE connection into the application. Afterwards the list is reloaded and the returned
 * name is selected. The panel keeps a private Context that holds only the workspace of whatever
 * context it was given; if none was set, it builds one lazily from the IDE context. The browse
 * button is enabled only while the IDE-level connection store reports at least one connection.
 */
package oracle.jdeveloper.db.panels;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JPanel;

import oracle.ide.Context;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.db.AppDatabaseConnectionEditor;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdevimpl.db.JDevDBArb;

public class AppConnectionPanelUI
extends ConnectionPanelUI
{
  private Context m_context;
  private JButton m_btnIde;

  public AppConnectionPanelUI(boolean showDetails)
  {
    this(false, showDetails);
  }

  public AppConnectionPanelUI(boolean oracleOnly, boolean showDetails)
  {
    super(oracleOnly, showDetails);
  }

  public AppConnectionPanelUI(String[] dbSubTypes, boolean showDetails)
  {
    super(dbSubTypes, showDetails);
  }

  @Override
  protected void addButtons(JPanel panel, GridBagConstraints gbc)
  {
    super.addButtons(panel, gbc);
    // The browse button exists only after addButtons has run, and enableActiveComponents and
    // checkConnection both dereference it.
    m_btnIde = new JButton(OracleIcons.getIcon("lov.png"));
    m_btnIde.addActionListener(this);
    addButton(panel, m_btnIde, gbc,
              JDevDBArb.getString(JDevDBArb.APP_CONN_BROWSE_IDE_TT),
              JDevDBArb.getString(JDevDBArb.APP_CONN_BROWSE), "Browse");
    ++gbc.gridx;
    setConnectionLabel(JDevDBArb.getString(JDevDBArb.APP_CONN_PANEL_APP));
  }

  protected String getComponentNamePrefix()
  {
    return "AppConnectionPanelUI";
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if(source == m_btnIde)
    {
      String newOne = runIdeConnectionDialog();
      // The dialog returns null when nothing was chosen. The name is applied only if the reload
      // finds at least one connection, so an empty list never gets a selection.
      if(resetConnections() > 0)
        setConnectionName(newOne);
    }
    else
    {
      super.actionPerformed(e);
    }
  }

  protected DatabaseConnections getConnections()
  {
    return AppDatabaseConnections.getAppDatabaseConnections(getContext());
  }

  protected String runConnectionDialog(String name)
  {
    return AppDatabaseConnectionEditor.editConnection(name, getContext(),
                                                      true);
  }

  protected Context getContext()
  {
    if(m_context == null)
    {
      setContext(Context.newIdeContext());
    }
    return m_context;
  }

  public void setContext(Context context)
  {
    // Only the workspace is copied into a fresh Context, so other changes to the caller's context
    // are not seen here. A null argument fails on getWorkspace.
    m_context = new Context();
    m_context.setWorkspace(context.getWorkspace());
  }

  protected String runIdeConnectionDialog()
  {
    return AppIDEConnectionList.chooseConnection(getContext());
  }

  /**
   * Builds a throwaway panel with details shown and hands it to the superclass helper, which
   * returns the chosen connection name.
   */
  public static String getConnection(String title, String prompt,
                                     String connName, boolean oracleOnly)
  {
    ConnectionPanelUI panel = new AppConnectionPanelUI(oracleOnly, true);
    panel.setConnectionPrompt(prompt);

    return ConnectionPanelUI.getConnection(panel, title, connName);
  }

  @Override
  public void enableActiveComponents(boolean boo)
  {
    super.enableActiveComponents(boo);
    // This only ever disables the browse button; re-enabling is left to checkConnection, which
    // looks at the IDE connection count.
    if(!boo)
      m_btnIde.setEnabled(false);
  }

  @Override
  protected void checkConnection()
  {
    super.checkConnection();
    if(isEnabled())
    {
      DatabaseConnections ideConns = DatabaseConnections.getInstance();
      Collection<String> conns = ideConns.listConnections();
      m_btnIde.setEnabled(conns != null && conns.size() > 0);
    }
  }

  @Override
  protected Collection<String> listConnections()
  {
    Context c = getContext();
    // Without a workspace there are no application connections, so an empty list is returned
    // instead of asking the superclass.
    if(c.getWorkspace() == null)
      return Collections.emptyList();
    return super.listConnections();
  }

}
