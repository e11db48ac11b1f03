/*
 * Hands out one JdbcClassLoader per driver class name and caches it. Before returning a cached
 * loader, it compares the registered entry's current library class path with the path the loader
 * was built with, and rebuilds the loader when they differ.
 */
package oracle.jdevimpl.db.driver;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLPath;
import oracle.jdeveloper.db.adapter.DatabaseProviderClassLoaderFactory;

public class JdbcClassLoaderFactory implements DatabaseProviderClassLoaderFactory
{
  /**
   * Keyed by driver class name and filled only by _createLoader, so every value is a
   * JdbcClassLoader, which the cast in getClassLoader relies on.
   */
  private Map<String, ClassLoader> _loaderMap =
    new HashMap<String, ClassLoader>();

  public JdbcClassLoaderFactory()
  {
    super();
  }

  public ClassLoader getClassLoader(String driverClass)
  {
    OtherJdbcDriverEntry entry = _getEntry(driverClass);
    ClassLoader loader = _loaderMap.get(driverClass);
    // make sure we still have classpath that correspond to the configured
    // library
    if (loader != null && entry != null)
    {
      // When the driver class is no longer registered, entry is null and a cached loader is
      // returned without this check.
      URLPath loaderPath = ((JdbcClassLoader)loader).getURLPath();
      URLPath driverPath = JdbcClassLoader.getDriverPath(entry);
      if (!loaderPath.equals(driverPath))
      {
        loader = null;
      }
    }
    if (loader == null)
    {
      // Yields null when the driver class has no registry entry.
      loader = _createLoader(driverClass);
    }
    return loader;
  }

  private OtherJdbcDriverEntry _getEntry(String driverClass)
  {
    DriverOptions connOpts = DriverOptions.getDriverOptions();
    return (connOpts != null) ? connOpts.findDriverEntry(driverClass) : null;
  }

  private ClassLoader _createLoader(String driverClass)
  {
    ClassLoader cl = null;
    OtherJdbcDriverEntry entry = _getEntry(driverClass);
    if (entry != null)
    {
      cl = new JdbcClassLoader(JdbcClassLoader.getDriverPath(entry),entry.getNativePath());
      // Overwrites any stale loader cached under the same key.
      _loaderMap.put(driverClass, cl);
    }
    return cl;
  }
}
