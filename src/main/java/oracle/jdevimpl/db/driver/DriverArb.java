/*
 * Resource bundle for the driver panels, in which each integer key constant is an index into the
 * contents array. The shared instance is loaded once, at class initialisation, through
 * BundleLoader using this class's name and class loader. The static getString, getChar, getInteger
 * and format helpers all read through that instance rather than through this object's own array.
 * The same key constants appear in DriverArb_en and DriverArb_ja, so every contents array must
 * keep the same order and length.
 */
package oracle.jdevimpl.db.driver;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class DriverArb extends ArrayResourceBundle
{
  /**
   * Created when the class initialises and cast to ArrayResourceBundle, which the static helpers
   * below rely on.
   */
  private static final ArrayResourceBundle resources = (ArrayResourceBundle)
    BundleLoader.getBundle(DriverArb.class.getName(),
                           DriverArb.class.getClassLoader());

  /**
   * Keys run from 0 to 22 with no gaps. A new key needs its string at the matching index in every
   * contents array. For example, DRIVER_PANEL_NO_LIB_BROWSE = 22 selects the 23rd entry, "< Press
   * Browse to select a library >".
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

  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  /**
   * The array the base bundle indexes with the key constants.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Looks the key up in the shared loaded bundle, not in this class's contents array.
   */
  public static String getString(int key)
  {
    return resources.getStringImpl(key);
  }

  public static char getChar(int key)
  {
    return resources.getCharImpl(key);
  }

  public static Integer getInteger(int key)
  {
    return resources.getIntegerImpl(key);
  }

  /**
   * Entries follow the key order given in the trailing comments. Strings containing "{0}" are
   * patterns meant for the format helpers, for example format(DRIVER_PANEL_ERROR_DUP, name).
   */
  private static final Object [] contents =
  {
    "&Registered JDBC Drivers:", // CONFIG_PANEL_DRIVERS
    "&New", // CONFIG_PANEL_NEW_BUTTON
    "&Delete", // CONFIG_PANEL_DELETE_BUTTON
    "Dri&ver Class:", // DRIVER_PANEL_CLASS
    "&Library:", // DRIVER_PANEL_LIBRARY
    "Ne&w...", // DRIVER_PANEL_NEW_LIBRARY
    "Native &Path:", // DRIVER_PANEL_NATIVE
    "Native Path", // DRIVER_PANEL_NATIVE_TITLE
    "&Edit...", // DRIVER_PANEL_EDIT_PATH
    "\"{0}\" is not a valid classname.", // DRIVER_PANEL_ERROR_CLASS
    "The path entry \"{0}\" is not valid.", // DRIVER_PANEL_ERROR_ENTRY
    "Register JDBC Driver", // DRIVER_PANEL_DLG_TITLE
    "The driver \"{0}\" is already defined.", // DRIVER_PANEL_ERROR_DUP
    "The Oracle JDBC driver is built in and cannot be redefined.", // DRIVER_PANEL_ORACLE_DRIVER
    "Ne&w...", // DRIVER_SELECTION_PANEL_NEW_BUTTON
    "&Edit...", // DRIVER_SELECTION_PANEL_EDIT_BUTTON
    "&Library:", // DRIVER_SELECTION_PANEL_LIB_LABEL
    "Cl&asspath:", // DRIVER_SELECTION_PANEL_PATH_LABEL
    "Native Path:", // DRIVER_SELECTION_PANEL_NATIVE_LABEL
    "&Browse...", // DRIVER_SELECTION_PANEL_BROWSE_LABEL
    "Select Library", // DRIVER_SELECTION_PANEL_SELECT_LIBRARY
    "< Press Edit to define the driver properties >", // DRIVER_PANEL_NO_LIB_EDIT
    "< Press Browse to select a library >", // DRIVER_PANEL_NO_LIB_BROWSE
  };

  /**
   * Each overload forwards to formatImpl with the same key and arguments; the array form is for
   * more than three arguments.
   */
  public static String format(int key, Object []arguments)
  {
    return resources.formatImpl(key, arguments);
  }

  public static String format(int key, Object argument1)
  {
    return resources.formatImpl(key, argument1);
  }

  public static String format(int key, Object argument1, Object argument2)
  {
    return resources.formatImpl(key, argument1, argument2);
  }

  public static String format(int key, Object argument1, Object argument2, 
                    Object argument3)
  {
    return resources.formatImpl(key, argument1, argument2, argument3);
  }

}
