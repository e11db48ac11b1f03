/*
 * Shows a dialog where the user picks one IDE connection and an optional new name. The choice is
 * then registered in the application's resources through
 * AppDatabaseConnections.ensureInApplicationResources. chooseConnection builds the panel, wraps it
 * in a one-page dialog and wires three listeners. A list selection enables OK and pre-fills the
 * rename field. An even click count closes the dialog. A vetoable closing listener runs
 * commitConnection and keeps the dialog open unless a name comes back. The name accepted at
 * closing is passed out through a Holder and returned only when the dialog run reports success.
 */
package oracle.jdeveloper.db.panels;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.help.HelpSystem;
import oracle.ide.panels.TraversalException;
import oracle.ideimpl.db.DBUIResourceHelper;
import oracle.javatools.util.Holder;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.controls.ConnectionList;
import oracle.jdevimpl.db.JDevDBArb;

public class AppIDEConnectionList extends JPanel
{
  private JWrappedLabel m_prompt = new JWrappedLabel();
  private JLabel m_connectionsLabel = new JLabel();
  private ConnectionList m_connections = new ConnectionList("IdeConnections");
  private JLabel m_renameLabel = new JLabel();
  private JTextField m_renameField = new JTextField();

  private AppIDEConnectionList()
  {
    // The gaps are 10 pixels horizontally and 15 pixels vertically between the prompt and the
    // center panel.
    setLayout(new BorderLayout(10, 15));

    HelpSystem.getHelpSystem().registerTopic(this, "f1_ideselectdbcxn_html");

    m_prompt.setText(JDevDBArb.getString(JDevDBArb.APP_CONN_COPY_PROMPT));
    add(m_prompt, BorderLayout.NORTH);

    JPanel center = new JPanel();
    layoutComponents(center);
    add(center, BorderLayout.CENTER);
  }

  private void layoutComponents(JPanel panel)
  {
    DBUIResourceHelper reshelp =
        new DBUIResourceHelper("AppIDEConnectionList");
    panel.setLayout(new GridBagLayout());
    reshelp.resLabel(m_connectionsLabel, m_connections,
                     JDevDBArb.getString(JDevDBArb.APP_CONN_COPY_LIST),
                     "Connections");
    // The row counter is pre-incremented for each new row: the label sits in row 0, the scrolled
    // list in row 1, and the rename label and field share row 2.
    int y = 0;
    panel.add(m_connectionsLabel,
              new GridBagConstraints(0, y, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                     GridBagConstraints.HORIZONTAL,
                                     new Insets(0, 0, 5, 0), 0, 0));
    JScrollPane pane = new JScrollPane(m_connections);
    // Weights of 1.0 in both directions let the list absorb all extra space when the dialog is
    // resized.
    panel.add(pane,
              new GridBagConstraints(0, ++y, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                     GridBagConstraints.BOTH, new Insets(0, 0, 15, 0), 0,
                                     0));
    reshelp.resLabel(m_renameLabel, m_renameField,
                     JDevDBArb.getString(JDevDBArb.APP_CONN_COPY_NAME),
                     "NewName");
    panel.add(m_renameLabel,
              new GridBagConstraints(0, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                     GridBagConstraints.NONE,
                                     new Insets(0, 0, 10, 12), 0, 0));
    panel.add(m_renameField,
              new GridBagConstraints(1, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                     GridBagConstraints.HORIZONTAL,
                                     new Insets(0, 0, 10, 0), 0, 0));
  }

  /**
   * Throws when no connection is selected. If registration succeeds, it returns the rename text
   * when non-empty, else the original name; otherwise it returns null. Example: picking "hr" and
   * clearing the rename field returns "hr".
   */
  private String commitConnection(Context context)
    throws TraversalException
  {
    final String name = m_connections.getConnectionName();
    final String rename = m_renameField.getText();
    if(!ModelUtil.hasLength(name))
      throw new TraversalException(JDevDBArb.getString(JDevDBArb.APP_CONN_CHOOSE_CONN));
    if(AppDatabaseConnections.ensureInApplicationResources(name, rename, context))
    {
      return ModelUtil.hasLength(rename) ? rename : name;
    }
    return null;
  }

  public static String chooseConnection(final Context context)
  {
    final AppIDEConnectionList panel = new AppIDEConnectionList();
    final JEWTDialog dlg =
      OnePageWizardDialogFactory.createJEWTDialog(panel, panel.m_connections,
                                                  JDevDBArb.getString(JDevDBArb.APP_CONN_COPY_TITLE));
    dlg.setMinimumSize(500, 460);
    dlg.setMaximumInitialSize(500, 460);
    dlg.setOKButtonText(JDevDBArb.getString(JDevDBArb.APP_CONN_COPY_CONN));
    // OK stays disabled until the selection listener sees a connection.
    dlg.setOKButtonEnabled(false);
    dlg.setInitialFocus(panel.m_connections.getListComponent());
    dlg.setName("AppIDEConnectionList");
    panel.m_renameField.setEnabled(false);
    panel.m_connections.getListComponent().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent me)
      {
        // Any even count closes: 2 and 4 do, 3 does not.
        if(me.getClickCount() % 2 == 0)
          dlg.closeDialog(false);
      }
    });
    // Anonymous listeners can only capture final locals, so the veto listener writes the result
    // into this holder and chooseConnection reads it after the dialog returns.
    final Holder<String> chosenConnection = new Holder<String>();
    dlg.addVetoableChangeListener(new VetoableChangeListener() {
      public void vetoableChange(PropertyChangeEvent evt)
        throws PropertyVetoException
      {
        if(JEWTDialog.isDialogClosingEvent(evt))
        {
          String picked = null;
          try
          {
            picked = panel.commitConnection(context);
            // A null result, meaning registration returned false, also vetoes closing, so the
            // dialog stays open.
            if(!ModelUtil.hasLength(picked))
              throw new PropertyVetoException("no connection chosen", evt);
            chosenConnection.set(picked);
          }
          catch(TraversalException te)
          {
            // The message is shown before vetoing so the user learns why the dialog did not close.
            te.showMessageDialog(panel);
            throw new PropertyVetoException(te.getMessage(), evt);
          }
        }
      }
    });
    panel.m_connections.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae)
      {
        String conn = panel.m_connections.getConnectionName();
        // A null name means the selection was cleared, so OK and the rename field are reset and
        // disabled.
        if(conn == null)
        {
          dlg.setOKButtonEnabled(false);
          panel.m_renameField.setText(null);
          panel.m_renameField.setEnabled(false);
        }
        else
        {
          dlg.setOKButtonEnabled(true);
          // The rename field is pre-filled with the selected name, so accepting it unchanged keeps
          // the same name.
          panel.m_renameField.setText(conn);
          panel.m_renameField.setEnabled(true);
        }
      }
    });
    // Returns null whenever runDialog reports false, even if a name was stored.
    return WizardLauncher.runDialog(dlg) ? chosenConnection.get() : null;
  }
}
