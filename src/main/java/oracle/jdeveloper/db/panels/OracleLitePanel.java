/*
 * A wizard page for Oracle Lite connections, where a combo box chooses between two driver types
 * and swaps in a matching sub-panel: host, port and SID for type 4, or a data source name with
 * extra parameters for type 2. The Properties object the traversal context holds under "NewObject"
 * is read in onEntry, which picks the type by whether a hostname is present. onExit writes the
 * values back, removes the other type's keys and sets the driver property. itemStateChanged
 * creates each sub-panel only the first time its type is chosen and places it at the shared
 * constraints m_pnlGbc. So a type must be selected before that sub-panel's getters or setters are
 * called.
 */
package oracle.jdeveloper.db.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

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

public class OracleLitePanel extends DefaultTraversablePanel
  implements ItemListener {
  /**
   * These resource strings are both the combo items and the values that onExit and
   * itemStateChanged compare against with equals.
   */
  private static final String TYPE_4 = DBConnArb.getString(DBConnArb.LITE_TYPE_4);
  private static final String TYPE_2 = DBConnArb.getString(DBConnArb.LITE_TYPE_2);

  private JLabel m_lblType = new JLabel();
  private JComboBox m_cmbType = new JComboBox();
  /**
   * Both sub-panels stay null until their type is first selected in the combo box.
   */
  private HostPortSidPanel m_pnlType4;
  private DSNPanel m_pnlType2;
  /**
   * The sub-panel currently added, which lets itemStateChanged skip a reselection of the same
   * type.
   */
  private JPanel m_selectedPanel;
  /**
   * Shared slot for whichever sub-panel is showing: row 5, two columns wide, between the type row
   * (1) and the driver panel row (10).
   */
  private GridBagConstraints m_pnlGbc = new GridBagConstraints(0, 5, 2, 1,
                                                               1.0, 0.0,
                                                               GridBagConstraints.WEST,
                                                               GridBagConstraints.BOTH,
                                                               new Insets(5, 0, 0, 0),
                                                               0, 0);
  private OtherJdbcDriverEntry m_liteDriver;
  private DriverEditPanel m_driverPanel = new DriverEditPanel(false);

  public OracleLitePanel() {
    super();
    ResourceUtils.resLabel(m_lblType, m_cmbType, DBConnArb.getString(DBConnArb.LITE_DRIVER_TYPE));
    m_cmbType.addItem(TYPE_2);
    m_cmbType.addItem(TYPE_4);
    // Adding to an empty combo box selects the first item, so the selection is cleared here. This
    // happens before the listener is attached, so no event fires and no sub-panel is built yet.
    m_cmbType.setSelectedItem(null);
    m_cmbType.addItemListener(this);

    setLayout(new GridBagLayout());

    add(m_lblType,
        gbc(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(5, 0, 0, 0)));

    add(m_cmbType,
        gbc(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(5, 12, 0, 0)));

    add(m_driverPanel,
        gbc(0, 10, 2, 1, 1, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0)));

    // add a glue to eat up vertical space
    add(Box.createVerticalGlue(), new GridBagConstraints(1, 100, 2, 1, 1.0, 1.0,
                                                         GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                                                         new Insets(0, 0, 0, 0),
                                                         0, 0));

    this.setHelpID("f1_dbconnection_html");
    String clzName = "OracleLitePanel.";
    m_cmbType.setName(clzName + "Driver");
  }

  public void onEntry(TraversableContext tc) {
    Properties connectionProps = (Properties) tc.get("NewObject");
    String host =
      connectionProps.getProperty("hostname");
    // setSelectedItem fires itemStateChanged synchronously, which creates and adds m_pnlType4, so
    // the selection must come before setHost.
    if (ModelUtil.hasLength(host)) { // TYPE 4
      m_cmbType.setSelectedItem(TYPE_4);
      m_pnlType4.setHost(host);
      String port =
        connectionProps.getProperty("port");
      if (port != null) {
        // setPort parses with new Integer, so a non-numeric stored port throws
        // NumberFormatException.
        m_pnlType4.setPort(port);
      }
      String sid =
        connectionProps.getProperty("sid");
      if (sid != null) {
        m_pnlType4.setSid(sid);
      }
    } else { // type 2
      m_cmbType.setSelectedItem(TYPE_2);
      // Missing keys pass null, and JTextField.setText(null) clears the field.
      m_pnlType2.setDSN(connectionProps.getProperty("dataSourceName"));
      m_pnlType2.setExtra(connectionProps.getProperty("parameters"));
    }

    // The Lite driver entry is found by class name, or created and registered if absent, then
    // handed to the driver panel with class editing off.
    DriverOptions opts = DriverOptions.getDriverOptions();
    m_liteDriver = opts.findDriverEntry("oracle.lite.poljdbc.POLJDBCDriver");
    if (m_liteDriver == null) {
      m_liteDriver = new OtherJdbcDriverEntry();
      m_liteDriver.setDriverClass("oracle.lite.poljdbc.POLJDBCDriver");
      opts.addDriverEntry(m_liteDriver);
    }
    try {
      m_driverPanel.setDriverEntry(m_liteDriver);
    } catch (TraversalException te) {
    }
    m_driverPanel.enableClassEdit(false);
  }

  public void onExit(TraversableContext tc) throws TraversalException {

    Properties connectionProps = (Properties) tc.get("NewObject");
    // onEntry always selects a type, so this is non-null only once onEntry has run.
    String type = (String) m_cmbType.getSelectedItem();
    if (type.equals(TYPE_4)) {
      connectionProps.remove("dataSourceName");
      connectionProps.remove("parameters");
      connectionProps.remove("customUrl");

      String host = m_pnlType4.getHost();
      MissingDBConnValueException.check(host, DBConnArb.getString(DBConnArb.LITE_HOST));

      String port = m_pnlType4.getPort();
      // A port made only of zeros is turned into an empty string, so the check below treats it as
      // missing. For example "0" and "000" become "", while "100".replace gives "1" and the port
      // stays "100".
      if (port != null && port.replace("0", "").equals("")) {
        port = "";
      }
      MissingDBConnValueException.check(port, DBConnArb.getString(DBConnArb.LITE_PORT));
      String sid = m_pnlType4.getSid();
      MissingDBConnValueException.check(sid, DBConnArb.getString(DBConnArb.LITE_SID));

      // Stored only after all three checks have been made.
      connectionProps.setProperty("port", port);
      connectionProps.setProperty("hostname", host);
      connectionProps.setProperty("sid", sid);
    } else {
      // The DSN is checked before it is stored, and the extra parameters are stored even when
      // empty.
      String dsn = m_pnlType2.getDSN();
      MissingDBConnValueException.check(dsn, DBConnArb.getString(DBConnArb.DATA_SOURCE_NAME));
      if (dsn != null) {
        connectionProps.put("dataSourceName", dsn);
      }
      String xtra = m_pnlType2.getExtra();
      if (xtra != null) {
        connectionProps.put("parameters", xtra);
      }
      // Removes the type-4 keys, serviceName and customUrl so that only type-2 values remain.
      connectionProps.remove("port");
      connectionProps.remove("hostname");
      connectionProps.remove("sid");
      connectionProps.remove("serviceName");
      connectionProps.remove("customUrl");
    }
    connectionProps.put("driver",
                        "oracle.lite.poljdbc.POLJDBCDriver");
  }

  public void itemStateChanged(ItemEvent e) {
    // Only SELECTED events act; the DESELECTED event for the previous item is ignored.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      String type = (String) m_cmbType.getSelectedItem();
      // On the first selection both m_selectedPanel and m_pnlType2 are null, so the left test is
      // false and the null test lets the branch run. Later it runs only when the other panel is
      // showing.
      if (type.equals(TYPE_2) &&
          (m_selectedPanel != m_pnlType2 || m_selectedPanel == null)) {
        if (m_pnlType2 == null) {
          m_pnlType2 = new DSNPanel();
        }
        if (m_pnlType4 != null) {
          // The other sub-panel is removed before this one is added, because both use the same
          // grid cell.
          remove(m_pnlType4);
        }
        add(m_pnlType2, m_pnlGbc);
        m_selectedPanel = m_pnlType2;
        // Validation lays out the newly added child before it is repainted.
        validate();
        m_pnlType2.repaint();
      } else if (type.equals(TYPE_4) &&
                 (m_selectedPanel != m_pnlType4 || m_selectedPanel == null)) {
        if (m_pnlType4 == null) {
          m_pnlType4 = new HostPortSidPanel();
        }
        if (m_pnlType2 != null) {
          remove(m_pnlType2);
        }
        add(m_pnlType4, m_pnlGbc);
        m_selectedPanel = m_pnlType4;
        validate();
        m_pnlType4.repaint();
      }
    }
  }

  /**
   * Type-4 fields, which start with "localhost" as host and 100 as port.
   */
  private class HostPortSidPanel extends JPanel {
    private final JTextField m_fldHost = new JTextField("localhost");
    private final WholeNumberField m_fldPort = new WholeNumberField(4);
    private final JTextField m_fldSid = new JTextField();
    private JLabel m_lblHost = new JLabel();
    private JLabel m_lblPort = new JLabel();
    private JLabel m_lblSid = new JLabel();

    private HostPortSidPanel() {
      super();

      ResourceUtils.resLabel(m_lblHost, m_fldHost, DBConnArb.getString(DBConnArb.LITE_HOST));
      ResourceUtils.resLabel(m_lblPort, m_fldPort, DBConnArb.getString(DBConnArb.LITE_PORT));
      ResourceUtils.resLabel(m_lblSid, m_fldSid, DBConnArb.getString(DBConnArb.LITE_SID));

      String clzName = "OracleLitePanel.";
      m_fldHost.setName(clzName + "Host");
      m_fldPort.setName(clzName + "Port");
      m_fldSid.setName(clzName + "SID");

      m_fldPort.setNumber(new Integer(100));
      setLayout(new GridBagLayout());
      Insets in5000 = new Insets(5, 0, 0, 0);
      Insets in5G00 = new Insets(5, 12, 0, 0);
      add(m_lblHost,
          gbc(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
              in5000));

      add(m_fldHost,
          gbc(1, 2, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              in5G00));

      add(m_lblPort,
          gbc(2, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
              new Insets(5, 24, 0, 0)));

      add(m_fldPort,
          gbc(3, 2, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              in5G00));

      add(m_lblSid,
          gbc(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
              in5000));
      add(m_fldSid,
          gbc(1, 3, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              in5G00));

      // add a glue to eat up vertical space
      add(Box.createVerticalGlue(),
          gbc(0, 5, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
              new Insets(5, 0, 0, 0)));
    }

    private String getHost() {
      return m_fldHost.getText();
    }

    private void setHost(String host) {
      m_fldHost.setText(host);
    }


    /**
     * Returns the field's text rather than its number, which is the string onExit checks for
     * all-zero values.
     */
    private String getPort() {
      return m_fldPort.getText();
    }

    private void setPort(String port) {
      m_fldPort.setNumber(new Integer(port));
    }

    private String getSid() {
      return m_fldSid.getText();
    }

    private void setSid(String sid) {
      m_fldSid.setText(sid);
    }
  }


  /**
   * Type-2 fields for the data source name and extra parameters, with no defaults.
   */
  private class DSNPanel extends JPanel {
    private final JTextField m_fldDSN = new JTextField();
    private final JTextField m_fldExtra = new JTextField();

    private DSNPanel() {
      super();

      JLabel lblDSN = new JLabel();
      ResourceUtils.resLabel(lblDSN, m_fldDSN, DBConnArb.getString(DBConnArb.DATA_SOURCE_NAME));

      JLabel lblExtra = new JLabel();
      ResourceUtils.resLabel(lblExtra, m_fldExtra, DBConnArb.getString(DBConnArb.EXTRA_PARAMETERS));

      String pnlName = "OracleLitePanel.";
      m_fldDSN.setName(pnlName + "DSN");
      m_fldExtra.setName(pnlName + "ExtraParams");

      setLayout(new GridBagLayout());
      // y rises after each field, so the DSN sits on row 0, the extra parameters on row 1 and the
      // glue on row 2.
      int y = 0;
      add(lblDSN,
          gbc(0, y, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
              new Insets(5, 0, 0, 0)));
      add(m_fldDSN,
          gbc(1, y++, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
              new Insets(5, 12, 0, 0)));
      add(lblExtra,
          gbc(0, y, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
              new Insets(5, 0, 0, 0)));
      add(m_fldExtra,
          gbc(1, y++, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
              new Insets(5, 12, 5, 0)));

      // add a glue to eat up vertical space
      add(Box.createVerticalGlue(),
          gbc(0, y, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
              new Insets(0, 0, 0, 0)));
    }

    private String getDSN() {
      return m_fldDSN.getText();
    }

    private void setDSN(String dsn) {
      m_fldDSN.setText(dsn);
    }

    private String getExtra() {
      return m_fldExtra.getText();
    }

    private void setExtra(String extra) {
      m_fldExtra.setText(extra);
    }
  }

}
