// Host stand-in: an open database, over one JDBC connection.
package oracle.javatools.db;

import java.sql.Connection;
import java.sql.SQLException;

public class Database {
    private final String m_name;
    private final Connection m_conn;

    public Database(String name, Connection conn) {
        m_name = name;
        m_conn = conn;
    }

    public String getConnectionName() {
        return m_name;
    }

    public Connection getConnection() {
        return m_conn;
    }

    public void close() throws DBException {
        try {
            m_conn.close();
        } catch (SQLException e) {
            throw new DBException(e);
        }
    }
}
