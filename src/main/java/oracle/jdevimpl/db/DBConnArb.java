/*
 * Serves the connection editor's localized texts by index. The getString and both format methods
 * delegate to one shared bundle, loaded through BundleLoader under this class's name, and that
 * bundle resolves a key as a position in the contents array. Because the position is the key, each
 * constant must equal the index of its text in contents, so moving a string or dropping a null
 * shifts every later lookup. Messages with {0} or {1} placeholders go through format, which fills
 * the placeholders from its arguments.
 */
package oracle.jdevimpl.db;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Bundle for the connection types, their pages and the connection editor. Each constant is an
 * index into contents; indices no text uses stay null.
 */
public final class DBConnArb extends ArrayResourceBundle {
   /**
    * The static methods read through this single bundle, created when the class initialises with
    * DBConnArb's own name and class loader, and never through contents directly.
    */
   private static final ArrayResourceBundle resources =
            (ArrayResourceBundle)BundleLoader.getBundle(DBConnArb.class.getName(), DBConnArb.class.getClassLoader());

    /**
     * 38 is the lowest index in use, so contents opens with 38 nulls at positions 0 to 37 and this
     * message sits at position 38.
     */
    public static final int CONNECTION_NOT_FOUND                     = 38;
    /**
     * The type names occupy 70 to 75, except that 72 has no constant and stays null in contents.
     */
    public static final int TYPE_ORACLE_LITE                         = 70;
    public static final int TYPE_GENERIC_JDBC                        = 71;
    public static final int TYPE_MYSQL                               = 73;
    public static final int TYPE_DB2                                 = 74;
    public static final int TYPE_SQLSERVER                           = 75;
    /**
     * The four labels for the first connection type fill 86 to 89 without a gap.
     */
    public static final int LITE_DRIVER_TYPE                         = 86;
    public static final int LITE_HOST                                = 87;
    public static final int LITE_PORT                                = 88;
    public static final int LITE_SID                                 = 89;
    /**
     * Index 97 between CUSTOM_URL and LITE_TYPE_4 is unused and stays null.
     */
    public static final int CUSTOM_URL                               = 96;
    public static final int LITE_TYPE_4                              = 98;
    public static final int LITE_TYPE_2                              = 99;
    public static final int DATA_SOURCE_NAME                         = 101;
    public static final int EXTRA_PARAMETERS                         = 102;
    public static final int JDBC_URL                                 = 103;
    /**
     * Indices 105 and 106 are unused, so two nulls follow this message before MYSQL_HOST.
     */
    public static final int GENERIC_ORACLE_DRIVER                    = 104;
    /**
     * The host, port and database labels repeat the same text for each type, but every type has
     * its own index, and each type's page reads only its own.
     */
    public static final int MYSQL_HOST                               = 107;
    public static final int MYSQL_PORT                               = 108;
    public static final int MYSQL_DATABASE                           = 109;
    public static final int DB2_HOST                                 = 110;
    public static final int DB2_PORT                                 = 111;
    public static final int DB2_DATABASE                             = 112;
    /**
     * For this type the port comes last at 116, after the instance and database, so its label
     * order differs from the other types.
     */
    public static final int SQLSERVER_HOST                           = 113;
    public static final int SQLSERVER_INSTANCE                       = 114;
    public static final int SQLSERVER_DATABASE                       = 115;
    public static final int SQLSERVER_PORT                           = 116;
    /**
     * The editor's labels run from 117 to 122. The & in a text marks the mnemonic letter when
     * ConnectionEditorPanel passes it to ResourceUtils.resLabel or resButton.
     */
    public static final int EDITOR_CONN_NAME                         = 117;
    public static final int EDITOR_CONN_TYPE                         = 118;
    public static final int EDITOR_USER                              = 119;
    public static final int EDITOR_PASSWORD                          = 120;
    public static final int EDITOR_ROLE                              = 121;
    public static final int EDITOR_SAVE_PASSWORD                     = 122;
    public static final int EDITOR_CREATE_TITLE                      = 123;
    public static final int EDITOR_EDIT_TITLE                        = 124;
    public static final int EDITOR_CREATE_HEADER                     = 125;
    public static final int EDITOR_EDIT_HEADER                       = 126;
    /**
     * Takes one argument, the label of the empty field; use the one-argument format.
     */
    public static final int MISSING_VALUE                            = 127;
    public static final int PANEL_CONNECTION                         = 128;
    public static final int PANEL_NEW                                = 129;
    public static final int PANEL_EDIT                               = 130;
    public static final int PANEL_NEW_TT                             = 131;
    public static final int PANEL_EDIT_TT                            = 132;
    public static final int PANEL_CHOOSE                             = 133;
    /**
     * Index 135 is unused, so one null separates this text from STORE_IDE at 136.
     */
    public static final int ACTION_DISCONNECT                        = 134;
    public static final int STORE_IDE                                = 136;
    /**
     * Takes two arguments, the store name and the cause; use the two-argument format.
     */
    public static final int STORE_ERROR                              = 137;
    public static final int STORE_UNAVAILABLE                        = 138;
    public static final int NO_APP_STORE                             = 139;
    /**
     * 140 is the highest index, so contents must hold exactly 141 entries for every constant to
     * reach its own text.
     */
    public static final int NO_CATALOG_CONTEXT                       = 140;

   /**
    * Returns the array itself, so the texts are shared by everyone who reads them.
    */
   protected Object[] getContents() {
     return contents;
   }

   /**
    * Returns the text at that index, with no placeholders filled.
    */
   public static String getString (int key) {
      return resources.getStringImpl(key);
   }

   /**
    * Fills {0} from arg. For example, format(CONNECTION_NOT_FOUND, "HR") turns "Connection {0} was
    * not found." into "Connection HR was not found."
    */
   public static String format(int key, Object arg) {
       return resources.formatImpl(key, arg);
   }

   /**
    * Fills {0} and {1} in order. For example, STORE_ERROR is given the store name and then the
    * cause.
    */
   public static String format(int key, Object arg1, Object arg2) {
       return resources.formatImpl(key, arg1, arg2);
   }

    /**
     * Each text is preceded by a line comment naming its constant, and nulls fill the unused
     * indices. To add a text, place it at the position equal to its new constant and count the
     * entries before it.
     */
    private static final Object[] contents ={
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
//   CONNECTION_NOT_FOUND
    /*i18n: {0} connection name */
    "Connection {0} was not found.",
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
//   TYPE_ORACLE_LITE
    "Oracle Lite",
//   TYPE_GENERIC_JDBC
    "Generic JDBC",
    null,
//   TYPE_MYSQL
    "MySQL",
//   TYPE_DB2
    "IBM DB2",
//   TYPE_SQLSERVER
    "SQL Server",
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
//   LITE_DRIVER_TYPE
    "&Driver Type:",
//   LITE_HOST
    "&Host Name:",
//   LITE_PORT
    "JDBC &Port:",
//   LITE_SID
    "&SID:",
    null,
    null,
    null,
    null,
    null,
    null,
//   CUSTOM_URL
    "Enter Custom JDBC &URL",
    null,
//   LITE_TYPE_4
    "Type 4 (Host, Port and SID)",
//   LITE_TYPE_2
    "Type 2 (Data Source Name)",
    null,
//   DATA_SOURCE_NAME
    "Data Source &Name:",
//   EXTRA_PARAMETERS
    "E&xtra Parameters:",
//   JDBC_URL
    "JDBC &URL:",
//   GENERIC_ORACLE_DRIVER
    "The Oracle JDBC driver cannot be used for a Generic JDBC connection. Choose another driver class.",
    null,
    null,
//   MYSQL_HOST
    "&Host Name:",
//   MYSQL_PORT
    "JDBC &Port:",
//   MYSQL_DATABASE
    "&Database:",
//   DB2_HOST
    "&Host Name:",
//   DB2_PORT
    "JDBC &Port:",
//   DB2_DATABASE
    "&Database:",
//   SQLSERVER_HOST
    "&Host Name:",
//   SQLSERVER_INSTANCE
    "&Instance Name:",
//   SQLSERVER_DATABASE
    "&Database:",
//   SQLSERVER_PORT
    "JDBC &Port:",
//   EDITOR_CONN_NAME
    "Connection &Name:",
//   EDITOR_CONN_TYPE
    "Connection &Type:",
//   EDITOR_USER
    "User&name:",
//   EDITOR_PASSWORD
    "Pass&word:",
//   EDITOR_ROLE
    "&Role:",
//   EDITOR_SAVE_PASSWORD
    "Sa&ve Password",
//   EDITOR_CREATE_TITLE
    "Create Database Connection",
//   EDITOR_EDIT_TITLE
    "Edit Database Connection",
//   EDITOR_CREATE_HEADER
    "Enter the details of the new database connection.",
//   EDITOR_EDIT_HEADER
    "Change the details of the database connection.",
//   MISSING_VALUE
    /*i18n: {0} the label of the field left empty */
    "Enter a value for {0}.",
//   PANEL_CONNECTION
    "&Connection:",
//   PANEL_NEW
    "Ne&w...",
//   PANEL_EDIT
    "&Edit...",
//   PANEL_NEW_TT
    "Create a new database connection",
//   PANEL_EDIT_TT
    "Edit the selected database connection",
//   PANEL_CHOOSE
    "Choose a database connection.",
//   ACTION_DISCONNECT
    "Disconnect",
    null,
//   STORE_IDE
    "IDE Connections",
//   STORE_ERROR
    /*i18n: {0} connection store name, {1} the cause */
    "The connection store {0} cannot be used: {1}",
//   STORE_UNAVAILABLE
    /*i18n: {0} connection store name */
    "The connection store {0} cannot be opened.",
//   NO_APP_STORE
    /*i18n: {0} connection name */
    "Connection {0} cannot be copied: there is no application to copy it into.",
//   NO_CATALOG_CONTEXT
    "The resource catalog has no connection context."
   };
}
