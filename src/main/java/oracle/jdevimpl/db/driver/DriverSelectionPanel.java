/*
 * Provides a driver-class chooser that the outer panel installs as its driver panel: a combo box
 * of registered JDBC driver entries, plus New and Edit buttons. The inner panel fills its model
 * from the DriverOptions registry once, when it is constructed. Changes of selection from the
 * combo box, from setSelectedDriver and after a successful edit reach the outer panel through
 * updateSelection. Entries made with New, or made for an unknown class in setSelectedDriver, are
 * appended to this panel's model.
 */
package oracle.jdevimpl.db.driver;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;

import oracle.ide.controls.NonNullableComboBoxModel;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.util.ModelUtil;

public class DriverSelectionPanel extends BaseDriverPanel
{
  private static final String NEW_CMD = "new";
  private static final String EDIT_CMD = "edit";

  public DriverSelectionPanel()
  {
    // Defaults to showing the classpath.
    this(true);
  }

  public DriverSelectionPanel(boolean showClasspath)
  {
    super(showClasspath, false);
    // Installs the inner chooser; its constructor already reports the initial combo selection to
    // this outer panel through updateSelection.
    setDriverPanel(new DriverClassSelect());
  }

  private final class DriverClassSelect extends DriverClassPanel
  implements ItemListener, ActionListener
  {
    /**
     * Holds OtherJdbcDriverEntry objects, which the combo box shows through their toString, the
     * driver class name.
     */
    private NonNullableComboBoxModel m_mdlDriver =
      new NonNullableComboBoxModel();
    private JComboBox m_cmbDriver = new JComboBox();
    private JButton m_btnNew = new JButton();
    private JButton m_btnEdit = new JButton();

    private DriverClassSelect()
    {
      // populate driver registry
      DriverOptions connOpts = DriverOptions.getDriverOptions();
      // With no DriverOptions the list starts empty, and only entries added later appear.
      if (connOpts != null)
      {
        List entries = connOpts.getDriverRegistry();
        for (Iterator iter = entries.iterator(); iter.hasNext(); )
        {
          OtherJdbcDriverEntry entry = (OtherJdbcDriverEntry)iter.next();
          m_mdlDriver.addElement(entry);
        }
      }

      // build GUI
      setLayout(new GridBagLayout());

      m_cmbDriver.setModel(m_mdlDriver);
      m_cmbDriver.addItemListener(this);
      // Called by hand with a null event so the outer panel learns the initial selection;
      // itemStateChanged does not use its event argument.
      itemStateChanged(null);

      ResourceUtils.resButton(m_btnNew,
                              DriverArb.getString(DriverArb.DRIVER_SELECTION_PANEL_NEW_BUTTON));
      m_btnNew.addActionListener(this);
      m_btnNew.setActionCommand(NEW_CMD);

      ResourceUtils.resButton(m_btnEdit,
                              DriverArb.getString(DriverArb.DRIVER_SELECTION_PANEL_EDIT_BUTTON));
      m_btnEdit.addActionListener(this);
      m_btnEdit.setActionCommand(EDIT_CMD);

      // Column 0 takes all extra width (weightx 1.0, horizontal fill), while the buttons in
      // columns 1 and 2 keep their preferred size with a 12-pixel left gap each.
      add(m_cmbDriver, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                              GridBagConstraints.CENTER,
                                              GridBagConstraints.HORIZONTAL,
                                              new Insets(0, 0, 0, 0),
                                              0, 0));

      add(m_btnNew, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.CENTER,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 12, 0, 0), 0, 0));

      add(m_btnEdit, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.NONE,
                                            new Insets(0, 12, 0, 0), 0, 0));

      // Gives each control a fixed component name, such as "DriverSelectionPanel.New", so it can
      // be found by name.
      String pnlName = "DriverSelectionPanel.";
      m_btnNew.setName(pnlName+ "New");
      m_btnEdit.setName(pnlName+ "Edit");
      m_cmbDriver.setName(pnlName+ "Driver");
    }

    public void setSelectedDriver(String driver)
    {
      OtherJdbcDriverEntry entry = null;
      // Scans from the last entry backwards, so when two entries share a driver class, the later
      // one is selected.
      for (int i = m_mdlDriver.getSize()-1; i >= 0; i--)
      {
        OtherJdbcDriverEntry possibleEntry = (OtherJdbcDriverEntry) m_mdlDriver.getElementAt(i);
        if (ModelUtil.areEqual(driver, possibleEntry.getDriverClass()))
        {
          entry = possibleEntry;
          break;
        }
      }
      // An unknown class name is not rejected: a new entry with only the class set is appended and
      // selected, so setSelectedDriver("x.Driver") on an empty model leaves one entry, "x.Driver".
      if (entry == null)
      {
        entry = new OtherJdbcDriverEntry();
        entry.setDriverClass(driver);
        m_mdlDriver.addElement(entry);
      }
      m_mdlDriver.setSelectedItem(entry);
      // Notifies the outer panel directly, whether or not the model change also raised an item
      // event.
      DriverSelectionPanel.this.updateSelection(entry);
    }

    public String getSelectedDriver()
    {
      OtherJdbcDriverEntry entry = (OtherJdbcDriverEntry)
        m_mdlDriver.getSelectedItem();
      // Null when nothing is selected, for example with an empty registry.
      return (entry != null) ? entry.getDriverClass() : null;
    }

    public Component getDefaultComponent()
    {
      return m_cmbDriver;
    }

    public void itemStateChanged(ItemEvent e)
    {
      // The selection may be null when the model is empty; the outer panel receives it as is.
      DriverSelectionPanel.this.updateSelection((OtherJdbcDriverEntry) m_mdlDriver.getSelectedItem());
    }

    public void actionPerformed(ActionEvent e)
    {
      String cmd = e.getActionCommand();
      if (NEW_CMD.equals(cmd))
      {
        // A null result leaves the model and selection unchanged. Unlike the Edit branch, no
        // explicit updateSelection call follows the add.
        OtherJdbcDriverEntry entry = DriverEditPanel.createNewDriverEntry(this);
        if (entry != null)
        {
          m_mdlDriver.addElement(entry);
          m_mdlDriver.setSelectedItem(entry);
        }
      }
      else if (EDIT_CMD.equals(cmd))
      {
        OtherJdbcDriverEntry entry =
          (OtherJdbcDriverEntry) m_mdlDriver.getSelectedItem();
        if (entry != null)
        {
          // The entry is edited in place, so the selection itself does not change; updateSelection
          // is repeated only when the edit returns true, so the outer panel sees the new values.
          if (DriverEditPanel.editDriverEntry(this, entry))
          {
            DriverSelectionPanel.this.updateSelection(entry);
          }
        }
      }
    }

    public void setEnabled(boolean enabled)
    {
      // Each child is toggled explicitly because in Swing, disabling a container does not disable
      // its children.
      m_cmbDriver.setEnabled(enabled);
      m_btnNew.setEnabled(enabled);
      m_btnEdit.setEnabled(enabled);
      super.setEnabled(enabled);
    }
  }
}
