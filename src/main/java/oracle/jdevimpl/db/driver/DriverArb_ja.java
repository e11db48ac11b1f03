/*
 * Locale variant, marked by the ja suffix, of the driver-panel bundle, with the same 23 keys (0 to
 * 22) as DriverArb. Its strings are written as Unicode escapes, and mnemonics appear as a
 * parenthesised "(&X)" suffix using the same letters as DriverArb. For example, key 0 carries
 * "(&R)" where DriverArb has "&Registered".
 */
package oracle.jdevimpl.db.driver;

import oracle.ide.util.ArrayResourceBundle;

public final class DriverArb_ja extends ArrayResourceBundle
{
  /**
   * These constants must stay equal to those in DriverArb, because lookups use DriverArb's keys
   * against this class's array.
   */
  public static final int CONFIG_PANEL_DRIVERS = 0;
  public static final int CONFIG_PANEL_NEW_BUTTON = 1;
  public static final int CONFIG_PANEL_DELETE_BUTTON = 2;
  public static final int DRIVER_PANEL_CLASS = 3;
  public static final int DRIVER_PANEL_LIBRARY = 4;
  public static final int DRIVER_PANEL_NEW_LIBRARY = 5;
  public static final int DRIVER_PANEL_NATIVE = 6;
  public static final int DRIVER_PANEL_NATIVE_TITLE = 7;
  public static final int DRIVER_PANEL_EDIT_PATH = 8;
  public static final int DRIVER_PANEL_ERROR_CLASS = 9;
  public static final int DRIVER_PANEL_ERROR_ENTRY = 10;
  public static final int DRIVER_PANEL_DLG_TITLE = 11;
  public static final int DRIVER_PANEL_ERROR_DUP = 12;
  public static final int DRIVER_PANEL_ORACLE_DRIVER = 13;
  public static final int DRIVER_SELECTION_PANEL_NEW_BUTTON = 14;
  public static final int DRIVER_SELECTION_PANEL_EDIT_BUTTON = 15;
  public static final int DRIVER_SELECTION_PANEL_LIB_LABEL = 16;
  public static final int DRIVER_SELECTION_PANEL_PATH_LABEL = 17;
  public static final int DRIVER_SELECTION_PANEL_NATIVE_LABEL = 18;
  public static final int DRIVER_SELECTION_PANEL_BROWSE_LABEL = 19;
  public static final int DRIVER_SELECTION_PANEL_SELECT_LIBRARY = 20;
  public static final int DRIVER_PANEL_NO_LIB_EDIT = 21;
  public static final int DRIVER_PANEL_NO_LIB_BROWSE = 22;

  /**
   * Returns the array that the base bundle indexes by key.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Order must match DriverArb's contents. The "{0}" placeholders stay at keys 9, 10 and 12 so the
   * format helpers can fill them, and keys 11, 18 and 20 carry no mnemonic, as in DriverArb.
   */
  private static final Object [] contents =
  {
    "\u767b\u9332\u6e08\u306eJDBC\u30c9\u30e9\u30a4\u30d0(&R):", // CONFIG_PANEL_DRIVERS
    "\u65b0\u898f(&N)", // CONFIG_PANEL_NEW_BUTTON
    "\u524a\u9664(&D)", // CONFIG_PANEL_DELETE_BUTTON
    "\u30c9\u30e9\u30a4\u30d0\u30fb\u30af\u30e9\u30b9(&V):", // DRIVER_PANEL_CLASS
    "\u30e9\u30a4\u30d6\u30e9\u30ea(&L):", // DRIVER_PANEL_LIBRARY
    "\u65b0\u898f(&W)...", // DRIVER_PANEL_NEW_LIBRARY
    "\u30cd\u30a4\u30c6\u30a3\u30d6\u30fb\u30d1\u30b9(&P):", // DRIVER_PANEL_NATIVE
    "\u30cd\u30a4\u30c6\u30a3\u30d6\u30fb\u30d1\u30b9", // DRIVER_PANEL_NATIVE_TITLE
    "\u7de8\u96c6(&E)...", // DRIVER_PANEL_EDIT_PATH
    "\"{0}\"\u306f\u6709\u52b9\u306a\u30af\u30e9\u30b9\u540d\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002", // DRIVER_PANEL_ERROR_CLASS
    "\u30d1\u30b9\u30fb\u30a8\u30f3\u30c8\u30ea\"{0}\"\u306f\u7121\u52b9\u3067\u3059\u3002", // DRIVER_PANEL_ERROR_ENTRY
    "JDBC\u30c9\u30e9\u30a4\u30d0\u306e\u767b\u9332", // DRIVER_PANEL_DLG_TITLE
    "\u30c9\u30e9\u30a4\u30d0\"{0}\"\u306f\u3059\u3067\u306b\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u3059\u3002", // DRIVER_PANEL_ERROR_DUP
    "Oracle JDBC\u30c9\u30e9\u30a4\u30d0\u306f\u7d44\u307f\u8fbc\u307e\u308c\u3066\u3044\u307e\u3059\u3002\u518d\u5b9a\u7fa9\u3067\u304d\u307e\u305b\u3093\u3002", // DRIVER_PANEL_ORACLE_DRIVER
    "\u65b0\u898f(&W)...", // DRIVER_SELECTION_PANEL_NEW_BUTTON
    "\u7de8\u96c6(&E)...", // DRIVER_SELECTION_PANEL_EDIT_BUTTON
    "\u30e9\u30a4\u30d6\u30e9\u30ea(&L):", // DRIVER_SELECTION_PANEL_LIB_LABEL
    "\u30af\u30e9\u30b9\u30d1\u30b9(&A):", // DRIVER_SELECTION_PANEL_PATH_LABEL
    "\u30cd\u30a4\u30c6\u30a3\u30d6\u30fb\u30d1\u30b9:", // DRIVER_SELECTION_PANEL_NATIVE_LABEL
    "\u53c2\u7167(&B)...", // DRIVER_SELECTION_PANEL_BROWSE_LABEL
    "\u30e9\u30a4\u30d6\u30e9\u30ea\u306e\u9078\u629e", // DRIVER_SELECTION_PANEL_SELECT_LIBRARY
    "< \u300c\u7de8\u96c6\u300d\u3092\u62bc\u3057\u3066\u30c9\u30e9\u30a4\u30d0\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u3092\u5b9a\u7fa9\u3057\u307e\u3059 >", // DRIVER_PANEL_NO_LIB_EDIT
    "< \u300c\u53c2\u7167\u300d\u3092\u62bc\u3057\u3066\u30e9\u30a4\u30d6\u30e9\u30ea\u3092\u9078\u629e\u3057\u307e\u3059 >", // DRIVER_PANEL_NO_LIB_BROWSE
  };
}
