// Host stand-in: a connection's properties as bound in a store, and the JDBC connection they make.
package oracle.jdeveloper.db.adapter;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

import oracle.javatools.util.ModelUtil;

public class DatabaseProvider implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The default: drivers load from the IDE's own class path, until an extension sets its own. */
    private static DatabaseProviderClassLoaderFactory s_factory = new DatabaseProviderClassLoaderFactory() {
        public ClassLoader getClassLoader(String driverClass) {
            return DatabaseProvider.class.getClassLoader();
        }
    };

    private final Properties m_props = new Properties();

    public DatabaseProvider(Properties props) {
        m_props.putAll(props);
    }

    public static synchronized void setClassLoaderFactory(DatabaseProviderClassLoaderFactory factory) {
        s_factory = factory;
    }

    public static synchronized DatabaseProviderClassLoaderFactory getClassLoaderFactory() {
        return s_factory;
    }

    public Properties getProperties() {
        Properties copy = new Properties();
        copy.putAll(m_props);
        return copy;
    }

    /**
     * Loads the "driver" class through the registered class-loader factory and connects with the
     * user and password.
     */
    public Connection getConnection() throws SQLException {
        String driverClass = m_props.getProperty("driver");
        ClassLoader loader = getClassLoaderFactory().getClassLoader(driverClass);
        Driver driver;
        try {
            driver = (Driver) Class.forName(driverClass, true,
                                            loader == null ? DatabaseProvider.class.getClassLoader() : loader)
                .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new SQLException("Cannot load the JDBC driver " + driverClass, e);
        }
        Properties info = new Properties();
        copy("user", info);
        copy("password", info);
        String url = getURL();
        Connection conn = driver.connect(url, info);
        if (conn == null) {
            throw new SQLException(driverClass + " does not accept " + url);
        }
        return conn;
    }

    private void copy(String key, Properties info) {
        if (m_props.getProperty(key) != null) {
            info.setProperty(key, m_props.getProperty(key));
        }
    }

    /**
     * The custom URL, or the URL that the fields of the connection's type make.
     */
    public String getURL() {
        String custom = m_props.getProperty("customUrl");
        if (custom != null && custom.trim().length() > 0) {
            return custom.trim();
        }
        String type = m_props.getProperty("subtype");
        String host = m_props.getProperty("hostname", "localhost");
        String port = m_props.getProperty("port");
        String db = m_props.getProperty("dataSourceName", "");
        String hostPort = host + (port == null ? "" : ":" + port);
        if ("MYSQL".equals(type)) {
            return "jdbc:mysql://" + hostPort + "/" + db;
        }
        if ("DB2".equals(type)) {
            return "jdbc:db2://" + hostPort + "/" + db;
        }
        if ("SQLServer".equals(type)) {
            String instance = m_props.getProperty("instanceName");
            return "jdbc:sqlserver://" + host + (ModelUtil.hasLength(instance) ? "\\" + instance : "") +
                (port == null ? "" : ":" + port) + (db.length() == 0 ? "" : ";databaseName=" + db);
        }
        if ("oraLite".equals(type)) {
            if (m_props.getProperty("hostname") != null) {
                return "jdbc:polite4@" + hostPort + ":" + m_props.getProperty("sid");
            }
            String params = m_props.getProperty("parameters");
            return "jdbc:polite:" + db + (ModelUtil.hasLength(params) ? ";" + params : "");
        }
        // Any other subtype gives null in this stub, whereas the IDE's provider also builds URLs
        // for its other connection types, Oracle's among them.
        return null;
    }
}
