/*
 * Describes one user-registered JDBC driver as a view over a HashStructure, which keeps the driver
 * class, the ID of the library holding it and an optional native library path under fixed keys. A
 * library display name is kept separately in a plain field that is never written to the structure.
 * A static map shared by all instances records which driver classes have been marked native.
 */
package oracle.jdevimpl.db.driver;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLPath;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.jdeveloper.library.Library;

public final class OtherJdbcDriverEntry extends HashStructureAdapter
{
  private static final String DRIVER_CLASS_KEY = "driverClass";
  private static final String LIB_ID_KEY = "driverLibraryID";
  private static final String NATIVE_PATH_KEY = "nativePath";

  /**
   * Process-wide and independent of any instance's stored values; a class that was never marked
   * reads as not native.
   */
  private static Map<String,Boolean> s_nativeMap = new HashMap<String,Boolean>();

  public static void markDriverAsNative(String driverClass)
  {
     s_nativeMap.put(driverClass, Boolean.TRUE);
  }

  public static boolean isDriverNative(String driverClass)
  {
    return Boolean.TRUE.equals(s_nativeMap.get(driverClass));
  }

  private String m_libName;

  public OtherJdbcDriverEntry()
  {
    super(HashStructure.newInstance());
  }

  OtherJdbcDriverEntry(HashStructure hash)
  {
    super(hash);
  }

  HashStructure getStorage()
  {
    return _hash;
  }

  public void setDriverClass(String driverClass)
  {
    _hash.putString(DRIVER_CLASS_KEY, driverClass);
  }

  public String getDriverClass()
  {
    return _hash.getString(DRIVER_CLASS_KEY);
  }

  public void setDriverLibraryID(Object id)
  {
    // A null ID removes the key, so getDriverLibraryID then returns null.
    if (id == null)
    {
      _hash.remove(LIB_ID_KEY);
    }
    else
    {
      // A URL ID is stored as a URL and any other ID as its toString value, so getDriverLibraryID
      // may return either type.
      if (id instanceof URL)
      {
        _hash.putURL(LIB_ID_KEY, (URL)id);
      }
      else
      {
        _hash.putString(LIB_ID_KEY, id.toString());
      }
      // Only a non-null ID clears the separately held library name.
      m_libName = null;
    }
  }

  public Object getDriverLibraryID()
  {
    return _hash.getObject(LIB_ID_KEY);
  }

  public void setDriverLibraryInstance(Library lib)
  {
    setDriverLibraryID(lib.getID());
  }

  public Library getDriverLibraryInstance()
  {
    Object id = getDriverLibraryID();
    // Null when no ID is stored; otherwise whatever JLibraryManager resolves for the ID.
    return (id != null) ? JLibraryManager.findLibrary(id) : null;
  }

  public void setDriverLibrary(String libName)
  {
    m_libName = libName;
  }

  public String getDriverLibrary()
  {
    return m_libName;
  }

  public void setNativePath(URLPath nativePath)
  {
    URLPath.setURLPath(_hash, NATIVE_PATH_KEY, nativePath);
  }

  public URLPath getNativePath()
  {
    // Null means no native path was ever set, as opposed to an empty one.
    if (_hash.containsKey(NATIVE_PATH_KEY))
    {
      return URLPath.getURLPath(_hash, NATIVE_PATH_KEY);
    }
    return null;
  }

  public String toString()
  {
    // The driver class name is what lists of entries display.
    return getDriverClass();
  }
}
