/*
 * Tests each connection type page on its own, without a dialog. A page is entered with a
 * TraversableContext whose "NewObject" entry is a Properties object, and its fields are set
 * directly. DefaultTraversablePanel.exitPage is then expected to either write the fields back into
 * that same Properties object or throw. The hostPortDatabase helper covers pages with host, port
 * and database fields plus a custom-URL mode; the SQL Server, Oracle Lite and generic JDBC tests
 * add their own cases. Fields are edited on the test thread; no page is placed in a window.
 */
package oracle.jdeveloper.db.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ideimpl.TestHost;
import oracle.ideimpl.Ui;
import oracle.jdeveloper.db.MissingDBConnValueException;
import oracle.jdevimpl.db.DBConnArb;
import oracle.jdevimpl.db.driver.DriverOptions;
import oracle.jdevimpl.db.driver.OtherJdbcDriverEntry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConnectionTypePagesTest {
    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
    }

    /**
     * The same Properties object is read by the assertions after each exit, so it is passed in
     * rather than created here.
     */
    private static TraversableContext context(Properties props) {
        TraversableContext tc = new TraversableContext();
        tc.put("NewObject", props);
        return tc;
    }

    private static void text(DefaultTraversablePanel page, String name, String text) {
        ((JTextField) Ui.find(page, name)).setText(text);
    }

    /**
     * Field mode, a required field left empty, then custom-URL mode with and without a URL.
     */
    private static Properties hostPortDatabase(DefaultTraversablePanel page, String prefix, String checkBox,
                                               String urlPane, String driver, String defaultDatabase)
        throws Exception {
        // Removes any registered entry for the driver first, so the check after onEntry shows that
        // entering the page registers it.
        OtherJdbcDriverEntry registered = DriverOptions.getDriverOptions().findDriverEntry(driver);
        if (registered != null) {
            DriverOptions.getDriverOptions().removeDriverEntry(registered);
        }
        Properties props = new Properties();
        TraversableContext tc = context(props);
        page.onEntry(tc);
        assertNotNull(DriverOptions.getDriverOptions().findDriverEntry(driver));
        // With empty properties, the database field shows the page's default, such as "test" for
        // MySQL.
        assertEquals(defaultDatabase, ((JTextField) Ui.find(page, prefix + "Database")).getText());
        text(page, prefix + "Host", "dbhost");
        text(page, prefix + "Port", "5000");
        text(page, prefix + "Database", "sales");
        // In field mode the exit writes hostname, port, dataSourceName and the driver class, and
        // no customUrl.
        DefaultTraversablePanel.exitPage(page, tc);
        assertEquals("dbhost", props.getProperty("hostname"));
        assertEquals("5000", props.getProperty("port"));
        assertEquals("sales", props.getProperty("dataSourceName"));
        assertEquals(driver, props.getProperty("driver"));
        assertNull(props.getProperty("customUrl"));

        text(page, prefix + "Database", "");
        // An empty database field is rejected with MissingDBConnValueException.
        assertThrows(MissingDBConnValueException.class, () -> DefaultTraversablePanel.exitPage(page, tc));

        ((JCheckBox) Ui.find(page, checkBox)).doClick();
        // The checkbox switches the page to custom-URL mode, which hides the host field.
        assertFalse(Ui.find(page, prefix + "Host").isVisible());
        // The URL area sits inside a scroll pane and is reached through its viewport.
        JTextArea url = (JTextArea) ((JScrollPane) Ui.find(page, urlPane)).getViewport().getView();
        url.setText("");
        // An empty URL fails with a message naming "JDBC URL". The assertions that follow expect
        // customUrl " " and no hostname in the properties even after this failed exit.
        TraversalException te = assertThrows(TraversalException.class, () -> DefaultTraversablePanel.exitPage(page, tc));
        assertEquals(DBConnArb.format(DBConnArb.MISSING_VALUE, "JDBC URL"), te.getMessage());
        assertEquals(" ", props.getProperty("customUrl"));
        assertNull(props.getProperty("hostname"));
        // Re-entering with those properties restores custom-URL mode, and the area shows an empty
        // string.
        page.onEntry(tc);
        assertTrue(((JCheckBox) Ui.find(page, checkBox)).isSelected());
        assertEquals("", url.getText());
        url.setText(" jdbc:custom://h/db ");
        DefaultTraversablePanel.exitPage(page, tc);
        // Surrounding spaces are trimmed before the URL is stored.
        assertEquals("jdbc:custom://h/db", props.getProperty("customUrl"));
        // Returned so a caller can check page-specific keys in the same properties.
        return props;
    }

    @Test
    void mySqlPage() throws Exception {
        hostPortDatabase(new MySQLPanel(), "MySQLPanel.", "MySQLPanel.Advanced", "MySQLPanel.AdvancedURL",
                         DriverOptions.MYSQL_DRIVER_CLASS, "test");
    }

    @Test
    void db2Page() throws Exception {
        // DB2's default database is "SAMPLE".
        hostPortDatabase(new DB2Panel(), "DB2Panel.", "DB2Panel.CustomURLChkBox", "DB2Panel.CustomURL",
                         DriverOptions.DB2_DRIVER_CLASS, "SAMPLE");
    }

    @Test
    void sqlServerPage() throws Exception {
        SQLServerPanel page = new SQLServerPanel();
        Properties props = new Properties();
        props.setProperty("instanceName", "inst1");
        // The instance name is read from the properties on entry, into the Instance field.
        page.onEntry(context(props));
        assertEquals("inst1", ((JTextField) Ui.find(page, "SQLServerPanel.Instance")).getText());
        props = hostPortDatabase(page, "SQLServerPanel.", "SQLServerPanel.CustomURLChkBox",
                                 "SQLServerPanel.CustomURL", DriverOptions.SQLSERVER_DRIVER_CLASS, "");
        // These are the helper's own properties, whose last exit was in custom-URL mode; no
        // instanceName may be written there, just as hostname was dropped. SQL Server's default
        // database is "".
        assertNull(props.getProperty("instanceName"));
    }

    @Test
    void oracleLitePageInBothDriverTypes() throws Exception {
        OracleLitePanel page = new OracleLitePanel();
        Properties props = new Properties();
        props.setProperty("hostname", "litehost");
        props.setProperty("port", "1531");
        TraversableContext tc = context(props);
        page.onEntry(tc);
        assertNotNull(DriverOptions.getDriverOptions().findDriverEntry(DriverOptions.ORACLE_LITE_JDBC_DRIVER));
        // Host and port are given but no SID, so the exit fails with a message naming "SID".
        TraversalException te = assertThrows(TraversalException.class, () -> DefaultTraversablePanel.exitPage(page, tc));
        assertEquals(DBConnArb.format(DBConnArb.MISSING_VALUE, "SID"), te.getMessage());
        text(page, "OracleLitePanel.SID", "orcl");
        text(page, "OracleLitePanel.Port", "000");
        // A port of "000" is rejected, while "1000" is accepted and stored.
        assertThrows(MissingDBConnValueException.class, () -> DefaultTraversablePanel.exitPage(page, tc));
        text(page, "OracleLitePanel.Port", "1000");
        DefaultTraversablePanel.exitPage(page, tc);
        assertEquals("1000", props.getProperty("port"));
        assertEquals("orcl", props.getProperty("sid"));

        ((JComboBox<?>) Ui.find(page, "OracleLitePanel.Driver")).setSelectedItem(DBConnArb.getString(DBConnArb.LITE_TYPE_2));
        // The second driver type requires a data source name; once DSN and parameters are set,
        // hostname and sid are removed, and the Lite driver class stays.
        assertThrows(MissingDBConnValueException.class, () -> DefaultTraversablePanel.exitPage(page, tc));
        text(page, "OracleLitePanel.DSN", "POLITE");
        text(page, "OracleLitePanel.ExtraParams", "a=b");
        DefaultTraversablePanel.exitPage(page, tc);
        assertEquals("POLITE", props.getProperty("dataSourceName"));
        assertEquals("a=b", props.getProperty("parameters"));
        assertNull(props.getProperty("hostname"));
        assertNull(props.getProperty("sid"));
        assertEquals(DriverOptions.ORACLE_LITE_JDBC_DRIVER, props.getProperty("driver"));
    }

    @Test
    void genericPageRefusesOracleDrivers() throws Exception {
        GenericJDBCPanel page = new GenericJDBCPanel();
        Properties props = new Properties();
        props.setProperty("driver", DriverOptions.NEW_ORACLE_JDBC_DRIVER);
        TraversableContext tc = context(props);
        page.onEntry(tc);
        // The generic page refuses the Oracle driver class with its own message instead of a
        // missing-value error.
        TraversalException te = assertThrows(TraversalException.class, () -> DefaultTraversablePanel.exitPage(page, tc));
        assertEquals(DBConnArb.getString(DBConnArb.GENERIC_ORACLE_DRIVER), te.getMessage());

        props.setProperty("driver", "org.example.Driver");
        props.setProperty("customUrl", "jdbc:example:db");
        // The same context is re-entered after its properties change, so the page reloads driver
        // and URL.
        page.onEntry(tc);
        DefaultTraversablePanel.exitPage(page, tc);
        assertEquals("org.example.Driver", props.getProperty("driver"));
        assertEquals("jdbc:example:db", props.getProperty("customUrl"));
        ((JTextArea) Ui.find(page, "GenericJDBCPanel.URL")).setText(" jdbc: ");
        DefaultTraversablePanel.exitPage(page, tc);
        // A URL of just " jdbc: " removes customUrl from the properties instead of storing it.
        assertNull(props.getProperty("customUrl"));
    }
}
