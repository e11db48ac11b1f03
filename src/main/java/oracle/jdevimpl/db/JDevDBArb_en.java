/*
 * Holds the English strings for the application database connection panels. The key constants and
 * the 24 entries repeat the base bundle, in the same order and with the same text. There is no
 * loader or static accessor here: callers go through the base bundle's accessors, and this class
 * only supplies its contents array, under a name made of the base class name plus the _en locale
 * suffix.
 */
package oracle.jdevimpl.db;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final bundle holding only contents; its lookups come from the ArrayResourceBundle base class.
 */
public final class JDevDBArb_en extends ArrayResourceBundle {
    /**
     * Values must equal the base bundle's constants, because callers pass those constants as
     * indexes into this class's contents.
     */
    public static final int APP_CONN_PANEL_DESC                      = 0;
    public static final int APP_CONN_PANEL_CENTRAL                   = 1;
    public static final int APP_CONN_PANEL_APP_RDB                   = 2;
    public static final int APP_CONN_PANEL_CENTRAL_RDB               = 3;
    public static final int APP_CONN_PANEL_RP                        = 4;
    public static final int APP_CONN_PANEL_APP                       = 5;
    public static final int APP_CONN_PANEL_APP_TT                    = 6;
    public static final int APP_CONN_PANEL_CENTRAL_TT                = 7;
    public static final int APP_CONN_ERR_TITLE                       = 8;
    public static final int APP_CONN_EXISTS                          = 9;
    public static final int APP_CONN_WRONG_APP                       = 10;
    public static final int APP_CONN_EDIT_CREATE_IN                  = 11;
    public static final int APP_CONN_EDIT_EXISTS_IN                  = 12;
    public static final int APP_CONN_BROWSE_IDE_TT                   = 13;
    public static final int APP_CONN_BROWSE                          = 14;
    public static final int APP_CONN_COPY_TITLE                      = 15;
    public static final int APP_CONN_COPY_CONN                       = 16;
    public static final int APP_CONN_COPY_PROMPT                     = 17;
    public static final int APP_CONN_COPY_NAME                       = 18;
    public static final int APP_CONN_COPY_LIST                       = 19;
    public static final int APP_CONN_CHOOSE_CONN                     = 20;
    public static final int APP_CONN_CREATE_HEADER_RP                = 21;
    public static final int APP_CONN_CREATE_HEADER_DBNAV             = 22;
    public static final int APP_CONN_CREATE_HEADER_APP               = 23;

   /**
    * Hands this locale's array to the base class, which indexes it by key.
    */
   protected Object[] getContents() {
     return contents;
   }

    /**
     * The text matches the base array entry for entry, so a wording change must be made in both
     * copies. Each entry must keep the position of the constant named in the comment above it, and
     * entries with {0} or {1} must keep those placeholders for the format methods.
     */
    private static final Object[] contents ={
//   APP_CONN_PANEL_DESC
    "Choose a database connection from the Application Resources.",
//   APP_CONN_PANEL_CENTRAL
    "Choose a database connection from this list to copy it into your Application Resources.",
//   APP_CONN_PANEL_APP_RDB
    "&Application Resources",
//   APP_CONN_PANEL_CENTRAL_RDB
    "I&DE Connections",
//   APP_CONN_PANEL_RP
    "(Resource Palette)",
//   APP_CONN_PANEL_APP
    "&Application Connection:",
//   APP_CONN_PANEL_APP_TT
    "Application Resources appear in the Application Navigator for the current application.",
//   APP_CONN_PANEL_CENTRAL_TT
    "IDE database connections appear in both the Database Navigator and the Resource Palette.",
//   APP_CONN_ERR_TITLE
    "Invalid Database Connection",
//   APP_CONN_EXISTS
    /*i18n: {0} source connection name, {1} location of the existing connection */
    "Source connection {0} has different properties to the existing connection in {1}.\n\nUse the existing connection {0}, or give the connection a different name.",
//   APP_CONN_WRONG_APP
    /*i18n: {0} source connection name */
    "Source connection {0} is not in the current Application.",
//   APP_CONN_EDIT_CREATE_IN
    "Create Connection In:",
//   APP_CONN_EDIT_EXISTS_IN
    "Connection Exists In:",
//   APP_CONN_BROWSE_IDE_TT
    "<html>Br<u>o</u>wse IDE database connections (database connections <br>created in the Resource Palette or Database Navigator).</html>",
//   APP_CONN_BROWSE 
    "Br&owse",
//   APP_CONN_COPY_TITLE
    "Select IDE Database Connection",
//   APP_CONN_COPY_CONN
    "&Copy Connection",
//   APP_CONN_COPY_PROMPT
    "Select an IDE connection from the list below, optionally provide a different name, and click Copy Connection to create a new application connection.",
//   APP_CONN_COPY_NAME
    "&Application Connection Name:",
//   APP_CONN_COPY_LIST
    "&IDE Database Connections:",
//   APP_CONN_CHOOSE_CONN
    "Choose a valid connection.",
//   APP_CONN_CREATE_HEADER_RP
    /*i18n: {0} current application */
    "Choose Application Resources to create a database connection owned by and deployed with the current application ({0}). Choose IDE Connections to create a connection that can be added to any application.",
//   APP_CONN_CREATE_HEADER_DBNAV
    "Choose an application from the list to create a database connection owned by and deployed with that application. Choose IDE Connections to create a connection that can be added to any application.",
//   APP_CONN_CREATE_HEADER_APP
    /*i18n: {0} current application */
    "Configure a new database connection and add it to the current application ({0})."
   };

}
