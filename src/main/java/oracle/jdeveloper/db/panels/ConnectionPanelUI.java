package oracle.jdeveloper.db.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.util.Holder;
import oracle.jdeveloper.db.ConnectionInfo;
import oracle.jdeveloper.db.ConnectionTypeUIRegistry;
import oracle.jdeveloper.db.DatabaseConnectionEditor;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdevimpl.db.DBConnArb;

/**
 * Connection chooser for wizard pages: an optional prompt, a label, a combo box of connections,
 * New and Edit buttons and, optionally, the details of the chosen connection. The connections
 * can be narrowed to Oracle ones or to given connection types ("subtype").
 */
public class ConnectionPanelUI
extends JPanel
implements ActionListener
{
  /** The connection type of Oracle database connections. */
  public static final String ORACLE_SUBTYPE = "oraJDBC";

  private final String[] m_dbSubTypes;
  private final JWrappedLabel m_prompt = new JWrappedLabel();
  private final JLabel m_lblConnection = new JLabel();
  private final JComboBox<String> m_cmbConnection = new JComboBox<String>();
  private final JButton m_btnNew = new JButton();
  private final JButton m_btnEdit = new JButton();
  private final JWrappedLabel m_details;

  public ConnectionPanelUI(boolean oracleOnly, boolean showDetails)
  {
    this(oracleOnly ? new String[] { ORACLE_SUBTYPE } : null, showDetails);
  }

  /**
   * @param dbSubTypes the connection types listed, or null for all
   */
  public ConnectionPanelUI(String[] dbSubTypes, boolean showDetails)
  {
    m_dbSubTypes = dbSubTypes;
    m_details = showDetails ? new JWrappedLabel() : null;
    setLayout(new GridBagLayout());
    m_prompt.setVisible(false);
    add(m_prompt, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 10, 0), 0, 0));
    ResourceUtils.resLabel(m_lblConnection, m_cmbConnection, DBConnArb.getString(DBConnArb.PANEL_CONNECTION));
    add(m_lblConnection, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
    add(m_cmbConnection, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    m_cmbConnection.addActionListener(this);
    GridBagConstraints gbc = new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0);
    addButtons(this, gbc);
    if (m_details != null)
    {
      add(m_details, new GridBagConstraints(0, 2, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(10, 0, 0, 0), 0, 0));
    }
    m_cmbConnection.setName(getComponentNamePrefix() + ".Connection");
  }

  /**
   * Adds the New and Edit buttons from gbc's column on; subclasses add theirs after them.
   */
  protected void addButtons(JPanel panel, GridBagConstraints gbc)
  {
    m_btnNew.addActionListener(this);
    m_btnEdit.addActionListener(this);
    addButton(panel, m_btnNew, gbc, DBConnArb.getString(DBConnArb.PANEL_NEW_TT),
              DBConnArb.getString(DBConnArb.PANEL_NEW), "New");
    ++gbc.gridx;
    addButton(panel, m_btnEdit, gbc, DBConnArb.getString(DBConnArb.PANEL_EDIT_TT),
              DBConnArb.getString(DBConnArb.PANEL_EDIT), "Edit");
    ++gbc.gridx;
  }

  /**
   * Adds a button at gbc with its tooltip, its label (with '&' mnemonic) and a component name.
   */
  protected void addButton(JPanel panel, JButton button, GridBagConstraints gbc, String tooltip,
                           String label, String name)
  {
    ResourceUtils.resButton(button, label);
    button.setToolTipText(tooltip);
    button.setName(getComponentNamePrefix() + "." + name);
    panel.add(button, gbc.clone());
  }

  protected String getComponentNamePrefix()
  {
    return "ConnectionPanelUI";
  }

  public void setConnectionLabel(String label)
  {
    ResourceUtils.resLabel(m_lblConnection, m_cmbConnection, label);
  }

  public void setConnectionPrompt(String prompt)
  {
    m_prompt.setText(prompt);
    m_prompt.setVisible(prompt != null);
  }

  protected DatabaseConnections getConnections()
  {
    return DatabaseConnections.getInstance();
  }

  /**
   * The connections of getConnections(), narrowed to the panel's connection types.
   */
  protected Collection<String> listConnections()
  {
    DatabaseConnections conns = getConnections();
    List<String> names = new ArrayList<String>();
    if (conns != null)
    {
      for (String name : conns.listConnections())
      {
        Properties props = conns.getProperties(name);
        if (m_dbSubTypes == null ||
            (props != null && Arrays.asList(m_dbSubTypes).contains(props.getProperty("subtype"))))
        {
          names.add(name);
        }
      }
    }
    return names;
  }

  /**
   * Lists the connections again, keeping the chosen one where it is still listed.
   * @return the number of connections listed
   */
  public int resetConnections()
  {
    String current = getConnectionName();
    DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();
    for (String name : listConnections())
    {
      model.addElement(name);
    }
    if (current != null && model.getIndexOf(current) >= 0)
    {
      model.setSelectedItem(current);
    }
    m_cmbConnection.setModel(model);
    checkConnection();
    return model.getSize();
  }

  public String getConnectionName()
  {
    return (String) m_cmbConnection.getSelectedItem();
  }

  /**
   * Chooses the named connection; a null name leaves the choice as it is.
   */
  public void setConnectionName(String name)
  {
    if (name != null)
    {
      m_cmbConnection.setSelectedItem(name);
    }
    checkConnection();
  }

  /**
   * Enables Edit for a chosen connection and shows its details.
   */
  protected void checkConnection()
  {
    String name = getConnectionName();
    m_btnEdit.setEnabled(isEnabled() && name != null);
    if (m_details != null)
    {
      String text = "";
      DatabaseConnections conns = getConnections();
      Properties props = (name == null || conns == null) ? null : conns.getProperties(name);
      if (props != null)
      {
        ConnectionTypeUIRegistry.ConnectionTypeUI type =
          ConnectionTypeUIRegistry.getConnectionTypeUI(props.getProperty("subtype"));
        if (type != null && type.getTooltipProvider() != null)
        {
          text = type.getTooltipProvider().getToolTipText(props);
        }
      }
      m_details.setText(text);
    }
  }

  public void enableActiveComponents(boolean boo)
  {
    setEnabled(boo);
    m_cmbConnection.setEnabled(boo);
    m_btnNew.setEnabled(boo);
    m_btnEdit.setEnabled(false);
    if (boo)
    {
      checkConnection();
    }
  }

  /**
   * Runs the connection editor for a new connection (name null) or the named one.
   * @return the name saved, or null when cancelled
   */
  protected String runConnectionDialog(String name)
  {
    ConnectionInfo info = DatabaseConnectionEditor.createLauncher().launchEditor(getConnections(), name);
    return (info == null) ? null : info.getConnectionName();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == m_btnNew || source == m_btnEdit)
    {
      String name = runConnectionDialog((source == m_btnNew) ? null : getConnectionName());
      if (name != null)
      {
        resetConnections();
        setConnectionName(name);
      }
    }
    else if (source == m_cmbConnection)
    {
      checkConnection();
    }
  }

  /**
   * Shows the panel in a dialog, with connName (if given) chosen; OK needs a connection.
   * @return the connection chosen, or null when cancelled
   */
  public static String getConnection(final ConnectionPanelUI panel, String title, String connName)
  {
    panel.resetConnections();
    if (connName != null)
    {
      panel.setConnectionName(connName);
    }
    JEWTDialog dlg = OnePageWizardDialogFactory.createJEWTDialog(panel, panel.m_cmbConnection, title);
    dlg.setName(panel.getComponentNamePrefix());
    final Holder<String> chosen = new Holder<String>();
    dlg.addVetoableChangeListener(new VetoableChangeListener() {
      public void vetoableChange(PropertyChangeEvent e)
        throws PropertyVetoException
      {
        if (JEWTDialog.isDialogClosingEvent(e))
        {
          if (panel.getConnectionName() == null)
          {
            new TraversalException(DBConnArb.getString(DBConnArb.PANEL_CHOOSE)).showMessageDialog(panel);
            throw new PropertyVetoException(DBConnArb.getString(DBConnArb.PANEL_CHOOSE), e);
          }
          chosen.set(panel.getConnectionName());
        }
      }
    });
    return WizardLauncher.runDialog(dlg) ? chosen.get() : null;
  }
}
