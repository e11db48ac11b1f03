/*
 * A wizard page that edits a MySQL connection held in the Properties object the traversal context
 * stores under "NewObject". onEntry copies hostname, port, dataSourceName and customUrl into the
 * fields, filling in defaults, and finds or registers a driver entry for the MySQL driver class.
 * onExit writes the values back and sets the driver property. The custom-URL check box switches
 * between the host/port/database form and a free-text URL area. enableControls keeps which
 * controls are visible in step with the box after construction, after entry and after each toggle.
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

public class MySQLPanel extends DefaultTraversablePanel
  implements ActionListener {
  /**
   * When selected, the page stores a custom URL instead of host, port and database, and onExit
   * takes its custom-URL branch.
   */
  private final JCheckBox chkAdv = new JCheckBox();
  private final JTextArea taURL = new JTextArea();
  private final JScrollPane spURL = new JScrollPane();

  private final JTextField fldHost = new JTextField();
  private final WholeNumberField fldPort = new WholeNumberField(4);
  private final JTextField fldDatabase = new JTextField();
  private final JLabel lblHost = new JLabel();
  private final JLabel lblPort = new JLabel();
  private final JLabel lblDatabase = new JLabel();
  private OtherJdbcDriverEntry m_mySQLDriver;
  /**
   * The driver panel is shown in both modes; onEntry gives it the driver entry and turns off class
   * editing.
   */
  private DriverEditPanel m_driverPanel = new DriverEditPanel(false);

  public MySQLPanel() {
    super();

    ResourceUtils.resButton(chkAdv, DBConnArb.getString(DBConnArb.CUSTOM_URL));
    ResourceUtils.resLabel(lblHost, fldHost, DBConnArb.getString(DBConnArb.MYSQL_HOST));
    ResourceUtils.resLabel(lblPort, fldPort, DBConnArb.getString(DBConnArb.MYSQL_PORT));
    ResourceUtils.resLabel(lblDatabase, fldDatabase, DBConnArb.getString(DBConnArb.MYSQL_DATABASE));

    chkAdv.addActionListener(this);

    taURL.setLineWrap(true);
    taURL.setText("");

    taURL.setRows(2);
    spURL.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    spURL.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    spURL.getViewport().add(taURL);

    setLayout(new GridBagLayout());
    // The check box spans all five columns of row 0, while the labelled fields start at column 1
    // on rows 1 and 2.
    add(chkAdv, gbc(0, 0, 5, 1, 0, 0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(5, 0, 0, 0)));
    add(lblHost, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 0, 0, 0),
                                        0, 0));
    add(fldHost, new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.CENTER,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(5, 12, 0, 0),
                                        0, 0));
    add(lblPort, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                                        GridBagConstraints.WEST,
                                        GridBagConstraints.NONE,
                                        new Insets(5, 24, 0, 0),
                                        0, 0));
    add(fldPort, new GridBagConstraints(4, 1, 1, 1, 1.0, 0.0,
                                        GridBagConstraints.CENTER,
                                        GridBagConstraints.HORIZONTAL,
                                        new Insets(5, 12, 0, 0),
                                        0, 0));
    add(lblDatabase, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            new Insets(5, 0, 0, 0),
                                            0, 0));
    add(fldDatabase, new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0,
                                            GridBagConstraints.CENTER,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(5, 12, 0, 0),
                                            0, 0));
    // Row 3 holds the driver panel, which runs to the last column and to the next-to-last row.
    add(m_driverPanel, new GridBagConstraints(0, 3, GridBagConstraints.REMAINDER,
                                              GridBagConstraints.RELATIVE,
                                              0, 0,
                                              GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                              new Insets(5, 0, 0, 0),
                                              0, 0));

    // The URL area sits in row 1 across the same columns as the host and port fields;
    // enableControls shows only one of the two groups at a time.
    add(spURL, gbc(0, 1, 5, 1, 1, 1,
                   GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                   new Insets(5, 0, 0, 0)));

    // add a glue to eat up vertical space
    add(Box.createVerticalGlue(), new GridBagConstraints(1, 100, 4, 1, 0, 1,
                                                         GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                                                         new Insets(0, 0, 0, 0),
                                                         0, 0));
    // Sets the initial visibility for an unchecked box, which shows the form and hides the URL
    // area.
    enableControls();
    this.setHelpID("f1_dbconnection_html");

    String pnlName = "MySQLPanel.";
    fldHost.setName(pnlName + "Host");
    fldPort.setName(pnlName + "Port");
    fldDatabase.setName(pnlName + "Database");
    chkAdv.setName(pnlName + "Advanced");
    spURL.setName(pnlName + "AdvancedURL");
  }

  public void onEntry(TraversableContext tc) {
    Properties connectionProps = (Properties) tc.get("NewObject");
    String url = connectionProps.getProperty("customUrl");
    // The raw value, possibly null, goes in first; the branches below only replace it for the
    // special cases.
    taURL.setText(url);

    if (null != url) {
      // A single space is what onExit stores when custom mode was chosen with an empty URL, so it
      // restores a checked box with an empty area. A null or empty value leaves the box in
      // whatever state it already had.
      if (" ".equals(url)) {
        // empty customURL - used during wizard creation
        chkAdv.setSelected(true);
        taURL.setText("");
      } else if (url.length() > 0) {
        // custom URL not one auto-generated by wizard
        chkAdv.setSelected(true);
        taURL.setText(url);
      }
    }
    String host =
      connectionProps.getProperty("hostname");
    if (null == host) {
      host = "localhost";
    }
    fldHost.setText(host);

    String jdbc_port =
      connectionProps.getProperty("port");
    if (null != jdbc_port) {
      // The stored port is parsed with new Integer, so a non-numeric value throws
      // NumberFormatException out of onEntry.
      fldPort.setNumber(new Integer(jdbc_port));
    } else {
      fldPort.setNumber(null);
    }

    String database =
      connectionProps.getProperty("dataSourceName");
    if (null != database) {
      fldDatabase.setText(database);
    } else {
      fldDatabase.setText("test");
    }

    DriverOptions opts = DriverOptions.getDriverOptions();
    // The existing entry for this class is reused; if there is none, a new one is created and
    // registered so later lookups find it.
    m_mySQLDriver = opts.findDriverEntry("com.mysql.jdbc.Driver");
    if (m_mySQLDriver == null) {
      m_mySQLDriver = new OtherJdbcDriverEntry();
      m_mySQLDriver.setDriverClass("com.mysql.jdbc.Driver");
      opts.addDriverEntry(m_mySQLDriver);
    }
    // A TraversalException from setDriverEntry is discarded and entry goes on.
    try {
      m_driverPanel.setDriverEntry(m_mySQLDriver);
    } catch (TraversalException te) {
    }
    m_driverPanel.enableClassEdit(false);
    // Runs again because the customUrl handling above may have checked the box.
    enableControls();
  }

  public void onExit(TraversableContext tc) throws TraversalException {
    Properties connectionProps = (Properties) tc.get("NewObject");
    // Form mode. The host is checked before it is stored, but the database is stored before its
    // check runs.
    if (chkAdv.isSelected() == false) {
      String hst = fldHost.getText();
      MissingDBConnValueException.check(hst, lblHost);

      if (hst != null) {
        connectionProps.put("hostname", hst);
      }
      Number portNum = fldPort.getNumber();
      if (null != portNum) {
        connectionProps.put("port", portNum.toString());
      } else {
        // An empty port field removes the key, so an earlier port value does not survive.
        connectionProps.remove("port");
      }
      String dbase = fldDatabase.getText();
      if (null != dbase) {
        connectionProps.put("dataSourceName",
                            dbase);
      }
      MissingDBConnValueException.check(dbase, lblDatabase);
      // Dropping customUrl makes the next onEntry leave the box in form mode.
      connectionProps.remove("customUrl");
    } else {
      // we need to keep track if Advanced is selected -most easily
      // by setting a bogus URL.
      String url = taURL.getText();
      if (!ModelUtil.hasLength(url)) {
        connectionProps.put("customUrl", " ");
      } else {
        connectionProps.put("customUrl", url.trim());
      }
      // Removes the form keys so the properties carry only one mode's values.
      connectionProps.remove("dataSourceName");
      connectionProps.remove("port");
      connectionProps.remove("hostname");
      // This check sees the untrimmed text and runs after customUrl has already been written.
      MissingDBConnValueException.check(url, DBConnArb.getString(DBConnArb.JDBC_URL));
    }
    // Reached in either mode once the checks above have passed.
    connectionProps.put("driver",
                        "com.mysql.jdbc.Driver");
  }

  /**
   * Only chkAdv registers this listener, so every event is a toggle of the box.
   */
  public void actionPerformed(ActionEvent e) {
    enableControls();
  }

  private void enableControls() {
    boolean customURL = chkAdv.isSelected();
    lblHost.setVisible(! customURL);
    lblDatabase.setVisible(! customURL);
    lblPort.setVisible(! customURL);
    fldHost.setVisible(! customURL);
    fldPort.setVisible(! customURL);
    fldDatabase.setVisible(! customURL);

    taURL.setVisible(customURL);
    spURL.setVisible(customURL);

    m_driverPanel.setVisible(true);

    // Visibility changes alone do not relayout the grid, so the panel is validated and repainted.
    this.validate();
    this.repaint();
  }

}
