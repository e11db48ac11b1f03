/*
 * Supplies translatable user-interface strings for the application database connection panels and
 * dialogs, each looked up by an integer key. The static field resources is loaded once through
 * BundleLoader, using this class's name and class loader, and every static accessor reads from it.
 * The loaded bundle may be a locale variant, such as a class with an _en or _ja suffix, rather
 * than this base class. Each key constant is a position in the contents array, and the format
 * methods substitute arguments into entries that contain {0} or {1} placeholders.
 */
package oracle.jdevimpl.db;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Final bundle whose int constants act as array indexes rather than string keys.
 */
public final class JDevDBArb extends ArrayResourceBundle {
   /**
    * Loaded during class initialisation and shared by all static accessors; the cast requires the
    * loaded bundle to be an ArrayResourceBundle, which every shown variant extends.
    */
   private static final ArrayResourceBundle resources = 
            (ArrayResourceBundle)BundleLoader.getBundle(JDevDBArb.class.getName(), JDevDBArb.class.getClassLoader());

    /**
     * Keys run from 0 to 23, matching the 24 entries of contents. A new string needs the next
     * index here, in every locale variant, and an entry appended at the same position in every
     * contents array.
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
     * Returns the shared bundle loaded at class initialisation; no new bundle is created per call.
     */
    public static final ArrayResourceBundle getInstance() {
     return resources;
   }

   /**
    * Gives the base class the array it indexes by key.
    */
   protected Object[] getContents() {
     return contents;
   }

   /**
    * Indexes the loaded bundle directly; for example, getString(APP_CONN_ERR_TITLE) reads index 8,
    * which is "Invalid Database Connection" in the base array.
    */
   public static String getString (int key) {
      return resources.getStringImpl(key);
   }

   /**
    * Reads the entry at the given index as a char through the shared bundle.
    */
   public static char getChar (int key) {
      return resources.getCharImpl(key);
   }

   /**
    * Reads the entry at the given index as an Integer through the shared bundle.
    */
   public static Integer getInteger(int key) {
      return resources.getIntegerImpl(key);
   }

    /**
     * Entries must stay in key order, because each position is the value of the constant named in
     * the comment above it. A letter after & marks the mnemonic; the tooltip at index 13
     * underlines the same o that "Br&owse" marks.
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

       /**
        * Array form of format; for example, key APP_CONN_EXISTS with {"HR", "X"} puts HR in both
        * {0} places and X in {1}.
        */
       public static String format(int key, Object[] args){
       return resources.formatImpl(key, args);
       }

       /**
        * Single-argument form for entries with only {0}, such as APP_CONN_WRONG_APP or the two
        * CREATE_HEADER entries that name the current application.
        */
       public static String format(int key, Object arg) {
           return resources.formatImpl(key, arg);
       }

       /**
        * Two-argument form, used by APP_CONN_EXISTS, whose text needs a connection name for {0}
        * and a location for {1}.
        */
       public static String format(int key, Object arg1, Object arg2) {
           return resources.formatImpl(key, arg1, arg2);
       }

       /**
        * Three-argument form; no entry in this bundle has a {2} placeholder, so the third value
        * appears in none of them.
        */
       public static String format(int key, Object arg1, Object arg2, Object arg3){
           return resources.formatImpl(key, arg1, arg2, arg3);
       }
}
