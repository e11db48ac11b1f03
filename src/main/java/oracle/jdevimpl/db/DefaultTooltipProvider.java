package oracle.jdevimpl.db;

import java.util.Properties;

import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.ConnectionTypeUIRegistry;

/**
 * Summarises a connection of the MySQL, DB2, SQL Server, Oracle Lite or generic JDBC type in one
 * line: the user, then the custom URL, or the host, port and database (SID or data source name).
 * For example "scott@dbhost:3306/test".
 */
public class DefaultTooltipProvider implements ConnectionTypeUIRegistry.ConnectionTooltipProvider
{
    public String getToolTipText(Properties props)
    {
        StringBuilder sb = new StringBuilder();
        String user = props.getProperty("user");
        if (ModelUtil.hasLength(user))
        {
            sb.append(user).append('@');
        }
        String url = props.getProperty("customUrl");
        if (url != null && url.trim().length() > 0)
        {
            return sb.append(url.trim()).toString();
        }
        String host = props.getProperty("hostname");
        String port = props.getProperty("port");
        String db = props.getProperty("dataSourceName", props.getProperty("sid"));
        if (ModelUtil.hasLength(host))
        {
            sb.append(host);
            if (ModelUtil.hasLength(port))
            {
                sb.append(':').append(port);
            }
            if (ModelUtil.hasLength(db))
            {
                sb.append('/');
            }
        }
        if (ModelUtil.hasLength(db))
        {
            sb.append(db);
        }
        return sb.toString();
    }
}
