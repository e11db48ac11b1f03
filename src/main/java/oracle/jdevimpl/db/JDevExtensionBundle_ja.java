/*
 * Supplies Japanese-locale text for the same keys as the base bundle. ResourceBundle.getBundle
 * selects it by the _ja suffix when a Japanese locale is requested. It extends ListResourceBundle
 * directly rather than the base class, so any key missing here falls back to the base bundle
 * through the standard parent chain.
 */
package oracle.jdevimpl.db;

import java.util.ListResourceBundle;

public class JDevExtensionBundle_ja
    extends ListResourceBundle {
    public JDevExtensionBundle_ja() {
    }

    /**
     * Returns the static table itself, not a copy.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a key/value pair whose key must match a base-bundle key exactly, or lookups for
     * that key skip this table.
     */
    static final Object[][] contents =
    {
        { "EXTENSION_NAME", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u6A5F\u80FD(JDeveloper)" },
        { "EXTENSION_DESCRIPTION", "JDeveloper\u5185\u306E\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u5BFE\u3059\u308B\u30B5\u30DD\u30FC\u30C8" },
        { "EXTENSION_OWNER", "Oracle Corporation" },
        { "SQLDEV_EXTENSION_NAME", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u6A5F\u80FD(JDeveloper\u5185\u306ESQLDeveloper)" },
        { "SQLDEV_EXTENSION_DESCRIPTION", "JDeveloper\u5185\u306ESQLDeveloper\u6A5F\u80FD\u306B\u5BFE\u3059\u308B\u30B5\u30DD\u30FC\u30C8" },
        { "JDBC_DRIVER_OPTIONS_LABEL", "JDBC\u30C9\u30E9\u30A4\u30D0\u30FB\u30AA\u30D7\u30B7\u30E7\u30F3" }
    };

    //Keys used by JDevExtensionBundle
    public static final String EXTENSION_NAME = "EXTENSION_NAME";
    /**
     * These constants only repeat the key strings; getContents uses the literals in the table, not
     * these fields.
     */
    public static final String EXTENSION_DESCRIPTION = "EXTENSION_DESCRIPTION";
    public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
    public static final String SQLDEV_EXTENSION_NAME = "SQLDEV_EXTENSION_NAME";
    public static final String SQLDEV_EXTENSION_DESCRIPTION =
        "SQLDEV_EXTENSION_DESCRIPTION";
    public static final String JDBC_DRIVER_OPTIONS_LABEL =
        "JDBC_DRIVER_OPTIONS_LABEL";
}
