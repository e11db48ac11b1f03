/*
 * Builds a Swing form with a driver-class row, a read-only library field with an optional Browse
 * button, and an optional read-only classpath row. A subclass supplies the driver-class editor
 * through setDriverPanel, and getSelectedDriver, setSelectedDriver and getDefaultComponent all
 * delegate to it, so that call must come first. updateSelection stores the current
 * OtherJdbcDriverEntry after refreshing the library and classpath fields from the entry's library.
 * Pressing Browse opens a one-page dialog over every library list and commits the edited lists. If
 * exactly one library is chosen, it is stored on the current entry and the fields are refreshed.
 */
package oracle.jdevimpl.db.driver;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.controls.URLPathField;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.util.ResourceUtils;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.jdeveloper.library.Library;
import oracle.jdeveloper.library.LibraryList;
import oracle.jdeveloper.library.ListWrapper;
import oracle.jdevimpl.library.LibrariesPanel;

class BaseDriverPanel extends JPanel implements ActionListener
{
  private JLabel m_lblDriver = new JLabel();
  private JLabel m_lblLibrary = new JLabel();
  private JLabel m_lblClasspath = new JLabel();
  private JTextField m_fldLibrary = new JTextField();
  private URLPathField m_fldClasspath = new URLPathField();
  private JButton m_btnBrowse = new JButton();
  private JPanel m_pnlClass = new JPanel();

  /**
   * Driver-class editor installed by setDriverPanel; it stays null until then, and only setEnabled
   * checks for that.
   */
  private DriverClassPanel m_currModePanel;
  /**
   * Entry whose library the fields show; updateSelection sets it, and the Browse handler reads it
   * and writes the chosen library back to it.
   */
  private OtherJdbcDriverEntry m_currEntry;
  /**
   * Both flags are read by jbInit during construction, so changing them later has no effect on the
   * layout.
   */
  private boolean m_showClasspath = true;
  private boolean m_showLibBrowse = true;
  
  /**
   * Action command that actionPerformed matches to recognise the Browse button.
   */
  private static final String BROWSE_CMD = "browse";
  
  public BaseDriverPanel()
  {
    this(true, true);
  }

  public BaseDriverPanel(boolean showClasspath)
  {
    this(showClasspath, true);
  }

  /**
   * The flags must be assigned before jbInit runs, because the grid layout is built from them; a
   * failure while building is only printed, leaving the panel partly laid out.
   */
  protected BaseDriverPanel(boolean showClasspath, boolean showLibBrowse)
  {
    m_showClasspath = showClasspath;
    m_showLibBrowse = showLibBrowse;
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Placed in the BorderLayout centre of the class holder; after repeated calls, the delegating
   * getters use the most recently added panel.
   */
  protected void setDriverPanel(DriverClassPanel panel)
  {
    this.m_pnlClass.add(panel, BorderLayout.CENTER);
    this.m_currModePanel = panel;
  }
  
  /**
   * Sets this panel and all subcomponents to be enabled or disabled.
   */
  public void setEnabled(boolean isEnabled)
  {
    // enable subcomponents, as well
    this.m_btnBrowse.setEnabled(isEnabled);
    this.m_fldLibrary.setEnabled(isEnabled);
    this.m_fldClasspath.setEnabled(isEnabled);
    // The mode panel can still be null here if setDriverPanel has not been called yet.
    if ( this.m_currModePanel != null )
      this.m_currModePanel.setEnabled(isEnabled);
    // set super
    super.setEnabled(isEnabled);
  }
  
  /**
   * Contract for subclass-supplied driver-class editors: read and write the selected class name
   * and expose the component that should get initial focus.
   */
  abstract protected static class DriverClassPanel extends JPanel
  {
    public abstract String getSelectedDriver();
    public abstract void setSelectedDriver(String driverClass);
    public abstract Component getDefaultComponent();
  }
  
  /**
   * Throws NullPointerException if setDriverPanel has not been called, as do the two methods
   * below.
   */
  public void setSelectedDriver(final String className)
  {
    m_currModePanel.setSelectedDriver(className);
  }

  public String getSelectedDriver()
  {
    return m_currModePanel.getSelectedDriver();
  }

  public Component getDefaultComponent() {
    return m_currModePanel.getDefaultComponent();
  }

  /**
   * Three-column grid: labels in column 0, fields in column 1, and the Browse button in column 2.
   * Row 0 holds the driver class, row 1 the library and row 2 the classpath.
   */
  private void jbInit() throws Exception
  {
    this.setLayout(new GridBagLayout());
    ResourceUtils.resLabel(m_lblDriver, m_pnlClass,
                           DriverArb.getString(DriverArb.DRIVER_PANEL_CLASS)); //nls!!!
    ResourceUtils.resLabel(m_lblLibrary, m_fldLibrary,
                           DriverArb.getString(DriverArb.DRIVER_SELECTION_PANEL_LIB_LABEL)); //nls
    ResourceUtils.resLabel(m_lblClasspath, m_fldClasspath,
                           DriverArb.getString(DriverArb.DRIVER_SELECTION_PANEL_PATH_LABEL)); //nls
    m_fldLibrary.setEditable(false);
    m_fldClasspath.setEditable(false);
    ResourceUtils.resButton(m_btnBrowse,
                            DriverArb.getString(DriverArb.DRIVER_SELECTION_PANEL_BROWSE_LABEL));
    m_btnBrowse.addActionListener(this);
    m_pnlClass.setLayout(new BorderLayout());
    m_btnBrowse.setActionCommand(BROWSE_CMD);
    // Component names take this prefix, giving for example "BaseDriverPanel.Library".
    String pnlName = "BaseDriverPanel.";
    m_fldLibrary.setName(pnlName+"Library");
    m_fldClasspath.setName(pnlName+"Classpath");
    m_btnBrowse.setName(pnlName+"Browse");
    
    add(m_lblDriver, 
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
                               GridBagConstraints.WEST,
                               GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 
                               0, 0));
    add(m_pnlClass, 
        new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, 
                               GridBagConstraints.CENTER,
                               GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 
                               0, 0));
    add(m_lblLibrary,
        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
                               GridBagConstraints.WEST,
                               GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 
                               0, 0));
    // With Browse shown, the library field spans one column and leaves column 2 for the button;
    // without it, the field spans two columns so it lines up with the class panel above.
    int span = (m_showLibBrowse) ? 1 : 2;
    add(m_fldLibrary,
        new GridBagConstraints(1, 1, span, 1, 1.0, 0.0, 
                               GridBagConstraints.CENTER,
                               GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 
                               0, 0));
    // the browse button is optional
    if ( m_showLibBrowse )
      add(m_btnBrowse,
          new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 
                                 GridBagConstraints.CENTER,
                                 GridBagConstraints.HORIZONTAL, new Insets(6, 12, 0, 0), 
                                 0, 0));
    if ( m_showClasspath )
    {
      add(m_fldClasspath,
          new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, 
                                 GridBagConstraints.CENTER,
                                 GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 
                                 0, 0));
      add(m_lblClasspath,
          new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 
                                 GridBagConstraints.WEST,
                                 GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 
                                 0, 0));
    }
    else
    {
      // If the classpath is not being displayed, set the library tool tip to
      // display the classpath.
      ToolTipManager.sharedInstance().registerComponent(m_fldLibrary);
      
    }
  }


  public void actionPerformed(ActionEvent ae)
  {
    // Only the Browse command is handled; any other command is ignored.
    if ( BROWSE_CMD.equals(ae.getActionCommand()) )
    {
      // Each library list is wrapped at the same index, so the reverse loop order has no effect on
      // the result.
      LibraryList[] lls = JLibraryManager.getAllLibraryLists();
      ListWrapper[] llws = new ListWrapper[lls.length];
      for (int i=lls.length-1; i >= 0; i--)
        llws[i] = new ListWrapper(lls[i]);
      final LibrariesPanel panel = new LibrariesPanel();
      // The entry's current library is passed to initPanel as the initial selection; with no entry
      // it is null.
      Library lib = (m_currEntry == null)
                               ? null
                               : m_currEntry.getDriverLibraryInstance();
      panel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      panel.initPanel(llws,lib);
      //create a validator/committor
      VetoableChangeListener l =
        new VetoableChangeListener()
        {
          public void vetoableChange(PropertyChangeEvent e)
            throws PropertyVetoException
          {
            if ( JEWTDialog.isDialogClosingEvent(e) &&
                 (!panel.commitChanges()) )
            {
              throw new PropertyVetoException("no", e);
            }
          }
        };
      
      // The lists are committed and the selection applied only when runDialog returns true.
      if (OnePageWizardDialogFactory.runDialog(this, panel, panel,
                                          DriverArb.getString(DriverArb.DRIVER_SELECTION_PANEL_SELECT_LIBRARY),
                                          7, l)
          )
      {
        // commit the library list changes
        llws = panel.getLibraryLists();
        for (int i=0; i < llws.length; i++)
          llws[i].commit(true);
        // fetch the now correct instance and use it
        Library[] sel = panel.getSelection();
        // A null, empty or multi-library selection leaves the entry and fields unchanged.
        if (sel != null && sel.length==1)
        {
          lib = sel[0];
          // With no current entry, the chosen library is not stored, and updateLibrary(null)
          // clears the library field to an empty string.
          if (null != m_currEntry)
            m_currEntry.setDriverLibraryInstance(lib);
          updateLibrary(m_currEntry);
        }
      }
    } 
  }

  /**
   * Three cases. If the entry has a library, its name and classpath are shown. If the entry has no
   * library, a prompt is shown. With no entry at all, the field is blanked. The result depends
   * only on the argument, not on m_currEntry.
   */
  protected void updateLibrary(OtherJdbcDriverEntry newEntry)
  {
    Library lib = (newEntry == null)
                             ? null
                             : newEntry.getDriverLibraryInstance();
    if (lib!=null)
    {
      m_fldLibrary.setText(lib.getName());
      // The classpath appears either in its own field or, when that row is hidden, as the library
      // field's tool tip.
      if ( m_showClasspath )
        m_fldClasspath.setURLPath(lib.getClassPath());
      else
        // Set the library's tool tip to the class path
        m_fldLibrary.setToolTipText(lib.getClassPath().toString());
      
    }
    else
    {
      // The prompt names Browse when that button is shown and Edit otherwise.
      if (newEntry != null)
        m_fldLibrary.setText(DriverArb.getString((m_showLibBrowse) 
                                                 ? DriverArb.DRIVER_PANEL_NO_LIB_BROWSE
                                                 : DriverArb.DRIVER_PANEL_NO_LIB_EDIT)); //nls
      else
        m_fldLibrary.setText(""); //nls
      // Both no-library cases clear the classpath and the tool tip, so no stale path from a
      // previous entry remains.
      m_fldClasspath.setURLPath(null);
      m_fldLibrary.setToolTipText(null);
    }
  }

  /**
   * The fields are refreshed from the new entry before it becomes the current one that the Browse
   * handler reads.
   */
  protected void updateSelection(OtherJdbcDriverEntry newEntry)
  {
    updateLibrary(newEntry);
    this.m_currEntry = newEntry;
  }
}
