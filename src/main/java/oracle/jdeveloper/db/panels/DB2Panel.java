/*
 * Edits DB2 connection settings kept in a Properties object stored under "NewObject" in the
 * traversable context. The checkbox switches between host, port and database fields and a
 * free-form custom URL. onEntry loads the properties into the fields. It also looks up the DB2 JCC
 * driver entry in the global DriverOptions, registering one if absent, and shows it with class
 * editing off. onExit checks and writes back only the active mode's keys and removes the other
 * mode's keys. It always sets the driver property. enableControls swaps visibility and runs at
 * construction, at the end of onEntry and on each checkbox action.
 */
package oracle.jdeveloper.db.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import oracle.ide.controls.WholeNumberField;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.MissingDBConnValueException;
import oracle.jdevimpl.db.DBConnArb;
import oracle.jdevimpl.db.driver.DriverEditPanel;
import oracle.jdevimpl.db.driver.DriverOptions;
import oracle.jdevimpl.db.driver.OtherJdbcDriverEntry;

public class DB2Panel extends DefaultTraversablePanel
  implements ActionListener
{
  private final JCheckBox chkCustomURL    = new JCheckBox();
  private final JTextArea taURL           = new JTextArea();
  private final JScrollPane spURL         = new JScrollPane();
  private final JTextField fldServer      = new JTextField();
  private final WholeNumberField fldPort  = new WholeNumberField(4);
  private final JTextField fldDatabase     = new JTextField();
  private final JLabel lblServer          = new JLabel();
  private final JLabel lblPort            = new JLabel();
  private final JLabel lblDatabase         = new JLabel();
  /**
   * This is looked up again, or created, on every onEntry.
   */
  private OtherJdbcDriverEntry m_db2Driver;
  private DriverEditPanel m_driverPanel   = new DriverEditPanel(false);

  public DB2Panel()
  {
    ResourceUtils.resButton(chkCustomURL, DBConnArb.getString(DBConnArb.CUSTOM_URL));
    ResourceUtils.resLabel(lblServer, fldServer, DBConnArb.getString(DBConnArb.DB2_HOST));
    ResourceUtils.resLabel(lblPort, fldPort, DBConnArb.getString(DBConnArb.DB2_PORT));
    ResourceUtils.resLabel(lblDatabase, fldDatabase, DBConnArb.getString(DBConnArb.DB2_DATABASE));
    chkCustomURL.addActionListener(this);

    taURL.setLineWrap(true);
    taURL.setText("");
    taURL.setRows(2);
    spURL.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    spURL.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    spURL.getViewport().add(taURL);

    setLayout(new GridBagLayout());
    // The checkbox spans all five columns of row 0.
    add(chkCustomURL, gbc(0, 0, 5, 1, 0.0, 0.0, GridBagConstraints.WEST,
                          GridBagConstraints.NONE, new Insets(5, 0, 0, 0)));
    // In rows 1 and 2, labels sit in columns 1 and 3 and fields in columns 2 and 4, leaving column
    // 0 empty.
    add(lblServer, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.WEST, GridBagConstraints.NONE,
                                          new Insets(5, 0, 0, 0), 0, 0));
    add(fldServer, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
                                          GridBagConstraints.CENTER,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(5, 12, 0, 0), 0,
                                          0));
    add(lblPort, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints
                                   .WEST,
                                   GridBagConstraints.NONE,
                                   new Insets(5, 24, 0, 0), 0, 0));
    add(fldPort, new GridBagConstraints(4, 1, 1, 1, 1.0, 0.0, GridBagConstraints
                                   .CENTER,
                                   GridBagConstraints.HORIZONTAL,
                                   new Insets(5, 12, 0, 0), 0, 0));
    add(lblDatabase, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST, GridBagConstraints.NONE,
                                           new Insets(5, 0, 0, 0), 0, 0));
    add(fldDatabase, new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.CENTER,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(5, 12, 0, 0), 0, 0));
    // The driver panel fills row 3 across the remaining columns.
    add(m_driverPanel,
        new GridBagConstraints(0, 3, GridBagConstraints.REMAINDER, GridBagConstraints.RELATIVE, 0.0, 0.0,
                               GridBagConstraints.WEST,
                               GridBagConstraints.HORIZONTAL,
                               new Insets(5, 0, 0, 0), 0, 0));
    // The URL area shares row 1 with the host and port fields. Only one set is visible at a time,
    // and GridBagLayout ignores invisible components, so they never overlap on screen.
    add(spURL, gbc(0, 1, 5, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0)));
    // The glue in row 100 sits below every real row and takes spare vertical space, keeping the
    // host fields at the top when the URL area is hidden.
    add(Box.createVerticalGlue(), new GridBagConstraints(1, 100, 4, 1, 0.0, 1.0,
                                                         GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                                                         new Insets(0, 0, 0, 0), 0, 0));
    enableControls();
    setHelpID("f1_dbconnection_html");
    // set unique name for GUI auto testing
    final String pnlName = "DB2Panel.";
    fldServer.setName(pnlName + "Host");
    fldPort.setName(pnlName + "Port");
    fldDatabase.setName(pnlName + "Database");
    chkCustomURL.setName(pnlName + "CustomURLChkBox");
    spURL.setName(pnlName + "CustomURL");
  }

  public void onEntry(TraversableContext tc)
  {
    Properties connectionProps = (Properties)tc.get("NewObject");
    final String url = connectionProps.getProperty("customUrl");
    // The text is set first; the branches below only adjust it when a URL value exists.
    taURL.setText(url);
    if(null != url)
    {
      // A single space is the marker onExit writes for custom-URL mode with an empty URL. It
      // selects the checkbox but shows an empty text area.
      if(" ".equals(url))
      {
        chkCustomURL.setSelected(true);
        taURL.setText("");
      }
      else if(url.length() > 0)
      {
        chkCustomURL.setSelected(true);
        taURL.setText(url);
      }
    }
    String server = connectionProps.getProperty("hostname");
    if(null == server)
      server = "";
    fldServer.setText(server);
    String jdbc_port = connectionProps.getProperty("port");
    if(null != jdbc_port)
    {
      // A stored port that is not an integer string makes new Integer throw NumberFormatException.
      fldPort.setNumber(new Integer(jdbc_port));
    }
    else
    {
      fldPort.setNumber(null);
    }
    String database = connectionProps.getProperty("dataSourceName");
    if(null != database)
    {
      fldDatabase.setText(database);
    }
    else
    {
      // With no stored database name, the field defaults to "SAMPLE".
      fldDatabase.setText("SAMPLE");
    }
    DriverOptions opts = DriverOptions.getDriverOptions();
    // If no entry exists for the DB2 class, a new one is created and added to the global options.
    m_db2Driver = opts.findDriverEntry("com.ibm.db2.jcc.DB2Driver");
    if (m_db2Driver == null)
    {
      m_db2Driver = new OtherJdbcDriverEntry();
      m_db2Driver.setDriverClass("com.ibm.db2.jcc.DB2Driver");
      opts.addDriverEntry(m_db2Driver);
    }
    try
    {
      m_driverPanel.setDriverEntry(m_db2Driver);
    }
    catch(TraversalException te)
    {
    }
    // The class is fixed to the DB2 driver, so class editing is turned off.
    m_driverPanel.enableClassEdit(false);
    enableControls();
  }

  public void onExit(TraversableContext tc) throws TraversalException
  {
    Properties connectionProps = (Properties)tc.get("NewObject");
    if(!chkCustomURL.isSelected())
    {
      String hst = fldServer.getText();
      // The host is checked before it is stored, whereas the database name is stored before it is
      // checked.
      MissingDBConnValueException.check(hst, lblServer);
      if(hst != null)
      {
        connectionProps.put("hostname", hst);
      }
      Number portNum = fldPort.getNumber();
      if(null != portNum)
      {
        connectionProps.put("port", portNum.toString());
      }
      else
      {
        // An empty port field removes the key instead of leaving an old value behind.
        connectionProps.remove("port");
      }
      String dbase = fldDatabase.getText();
      if(null != dbase)
      {
        connectionProps.put("dataSourceName", dbase);
      }
      MissingDBConnValueException.check(dbase, lblDatabase);
      // customUrl is removed so the host, port and database keys are what describe the connection.
      connectionProps.remove("customUrl");
    }
    else
    {
      String url = taURL.getText();
      if (!ModelUtil.hasLength(url))
      {
        // An empty URL is stored as a single space, which onEntry reads back as custom mode with
        // an empty area; for example, "" becomes " ".
        connectionProps.put("customUrl", " ");
      }
      else
      {
        connectionProps.put("customUrl", url.trim());
      }
      // The host-mode keys are dropped so only the custom URL remains.
      connectionProps.remove("dataSourceName");
      connectionProps.remove("port");
      connectionProps.remove("hostname");
      // The check uses the untrimmed text and the JDBC URL label string.
      MissingDBConnValueException.check(url, DBConnArb.getString(DBConnArb.JDBC_URL));
    }
    // The driver class is written in both modes.
    connectionProps.put("driver", "com.ibm.db2.jcc.DB2Driver");
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    enableControls();
  }

  private void enableControls()
  {
    final boolean customURL = chkCustomURL.isSelected();
    lblServer.setVisible(!customURL);
    lblDatabase.setVisible(!customURL);
    lblPort.setVisible(!customURL);
    fldServer.setVisible(!customURL);
    fldPort.setVisible(!customURL);
    fldDatabase.setVisible(!customURL);

    taURL.setVisible(customURL);
    spURL.setVisible(customURL);
    // The driver panel stays visible in both modes.
    m_driverPanel.setVisible(true);

    // validate re-runs the layout after the visibility changes, so hidden rows collapse.
    validate();
    repaint();
  }

}
