package oracle.jdevimpl.db;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * A resource bundle used by the extension definition
 */
public class JDevExtensionBundle extends ListResourceBundle {
  /**
   * Cached after the first lookup, so the locale in effect at that first call decides the texts
   * for the rest of the session.
   */
  private static ResourceBundle instance;
  
  /**
   * Return a bundle to use for this extension.
   * @return the ResourceBundle instance, loaded on first use
   */
  public static final ResourceBundle getBundle() {
    if (instance == null) {
      // The base name must equal this class's qualified name so ResourceBundle can find the locale
      // variants such as JDevExtensionBundle_ja.
      instance = ResourceBundle.getBundle("oracle.jdevimpl.db.JDevExtensionBundle");
    }
    return instance;
  }
    
  /** Retrieve a text value from the bundle */
  public static String get(String key) {
    // An unknown key throws MissingResourceException rather than returning null.
    return getBundle().getString(key);
  }

  /**
   * A synonym for get.
   */
  public static String res(String key) { return get(key); }
  
  /** Retrieves a text value and applies MessageFormat substitution of values. */
  public static String format(String key, Object... arguments) {
      // Placeholders follow MessageFormat rules, and single quotes escape text. For example, "Open
      // {0}" with "HR" gives "Open HR".
      return MessageFormat.format(get(key), arguments);
  }

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a key and its text. The keys must match the constants below.
   */
  static final Object[][] contents = {
    //String tag keys
    { "EXTENSION_NAME", "Database Features (JDeveloper)" },
    { "EXTENSION_DESCRIPTION", "Support for databases within JDeveloper" },
    { "EXTENSION_OWNER", "Oracle Corporation" },
    { "SQLDEV_EXTENSION_NAME", "Database Features (SQLDeveloper in JDeveloper)" },
    { "SQLDEV_EXTENSION_DESCRIPTION", "Support for SQLDeveloper features within JDeveloper" },
    { "JDBC_DRIVER_OPTIONS_LABEL", "JDBC Driver Options" }    
       
  };
  
  //Keys used by JDevExtensionBundle
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_DESCRIPTION = "EXTENSION_DESCRIPTION";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String SQLDEV_EXTENSION_NAME = "SQLDEV_EXTENSION_NAME"; 
  public static final String SQLDEV_EXTENSION_DESCRIPTION = "SQLDEV_EXTENSION_DESCRIPTION"; 
  public static final String JDBC_DRIVER_OPTIONS_LABEL = "JDBC_DRIVER_OPTIONS_LABEL"; 
}
