/*
 * Reads and writes the "driver" and "customUrl" entries of the Properties object stored under
 * "NewObject". onEntry selects the stored driver and shows the stored URL, or the "jdbc:" prefix
 * when none exists. onExit stores the selected driver and the trimmed URL, removing customUrl when
 * the URL is blank or still just the prefix, then saves the IDE preferences. validatePanel rejects
 * two Oracle driver class names.
 */
package oracle.jdeveloper.db.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import oracle.ide.config.Preferences;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.db.DBConnArb;
import oracle.jdevimpl.db.driver.DriverSelectionPanel;

/**
 * Collects the JDBC driver and URL for a generic JDBC connection.
 */
public class GenericJDBCPanel extends DefaultTraversablePanel
{
  /**
   * This prefix is shown as starting text, and on exit it counts as no URL at all.
   */
  private final static String DEFAULT_URL = "jdbc:";

  private final JTextArea m_taURL = new JTextArea();
  private final JScrollPane m_spURL = new JScrollPane();
  private DriverSelectionPanel m_pnlDriver =
    new DriverSelectionPanel(false);

  public GenericJDBCPanel()
  {
    JLabel lblUrl = new JLabel();

    ResourceUtils.resLabel(lblUrl, m_taURL, DBConnArb.getString(DBConnArb.JDBC_URL));

    m_taURL.setLineWrap(true);
    m_taURL.setRows(3);
    m_spURL.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    m_spURL.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    m_spURL.getViewport().add(m_taURL);
    setLayout(new GridBagLayout());
    add(m_pnlDriver,
        gbc(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0)));
    add(lblUrl,
        gbc(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(15, 0, 0, 0)));
    add(m_spURL,
        gbc(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(5, 0, 0, 0)));
    setHelpID("f1_dbconnection_html");
    // set unique name for GUI auto testing
    final String clzName = "GenericJDBCPanel.";
    m_taURL.setName(clzName + "URL");
  }
  
  public void onEntry(TraversableContext tc)
  {
    Properties connectionProps = (Properties)tc.get("NewObject");
    final String driver = connectionProps.getProperty("driver");
    // With no stored driver, the panel's current selection is left as it is.
    if(driver != null)
      m_pnlDriver.setSelectedDriver(driver);
    String url = connectionProps.getProperty("customUrl");
    if (!ModelUtil.hasLength(url))
    {
      url = DEFAULT_URL;
    }
    m_taURL.setText(url);
  }

  public void onExit(TraversableContext tc) throws TraversalException
  {
    Properties connectionProps = (Properties)tc.get("NewObject");
    final String driver = m_pnlDriver.getSelectedDriver();
    if(driver != null)
      connectionProps.put("driver", driver);
    String url = m_taURL.getText();
    if(url != null)
    {
      url = url.trim();
    }
    // For example, "  jdbc:  " trims to "jdbc:" and so removes the key, while "jdbc:x" is stored.
    if (!ModelUtil.hasLength(url) || url.equals(DEFAULT_URL))
    {
      connectionProps.remove("customUrl");
    }
    else
    {
      connectionProps.put("customUrl", url);
    }
    // IOException from saving is caught and ignored, so leaving the panel still completes.
    try
    {
      Preferences idePrefs = Preferences.getPreferences();
      idePrefs.save();
    }
    catch (IOException e)
    {
    }
  }

  protected void validatePanel(TraversableContext tc) throws TraversalException
  {
    final String driver = m_pnlDriver.getSelectedDriver();
    // Only these two exact class names are rejected; any other value, including null, passes.
    if ("oracle.jdbc.driver.OracleDriver".equals(driver) ||
        "oracle.jdbc.OracleDriver".equals(driver)) {
      throw new TraversalException(DBConnArb.getString(DBConnArb.GENERIC_ORACLE_DRIVER));
    }
  }
}
