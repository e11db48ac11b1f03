/*
 * Loads JDBC driver classes from a driver library's class path and resolves native libraries
 * against a separate native path. Each constructor copies the class path it is given, so
 * JdbcClassLoaderFactory can later compare it with the library's current class path and discard a
 * loader whose path has changed.
 */
package oracle.jdevimpl.db.driver;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.library.Library;

public class JdbcClassLoader extends URLClassLoader
{
  private URLPath _path = new URLPath();
  private URLPath _nativePath = new URLPath();

  public JdbcClassLoader(URLPath path)
  {
    // URLClassLoader gets the converted URLs, while _path keeps the unconverted copy used for that
    // comparison.
    super(convertPath(path.getEntries()));
    path.copyTo(_path);
  }

  public JdbcClassLoader(URLPath path, URLPath nativePath)
  {
    this(path);
    // With a null native path, _nativePath stays empty.
    if (nativePath != null)
      nativePath.copyTo(_nativePath);
  }

  protected Class<?> findClass(String clsName) throws ClassNotFoundException
  {
    return super.findClass(clsName);
  }

  public java.net.URL findResource(String name)
  {
    return super.findResource(name);
  }

  @Override
  protected String findLibrary(String libName) {
      // System.mapLibraryName turns a bare name into the platform file name, such as "foo" into
      // "libfoo.so" on Linux or "foo.dll" on Windows, which is then looked up in the native path.
      // Returning null makes the JVM fall back to its default library search.
      String platformName = System.mapLibraryName(libName);
      URL url = _nativePath.toBoundURL(platformName);
      if (url != null) {
          String path = URLFileSystem.getPlatformPathName(url);
          File f = new File(path);
          return f.getAbsolutePath();
      }
      return null;
  }

  URLPath getURLPath()
  {
    return _path;
  }

  static URLPath getDriverPath(OtherJdbcDriverEntry entry)
  {
    Library lib = entry.getDriverLibraryInstance();
    // An entry without a resolvable library gives an empty path rather than null.
    return (lib != null) ? lib.getClassPath() : new URLPath();
  }

  static URL[] convertPath(URL[] origPath)
  {
    int count = origPath.length;
    URL[] result = new URL[count];
    for (int i = 0; i < count; i++)
    {
      URL url = origPath[i];
      // A jar URL that names no entry inside the archive is replaced by the URL of the jar file
      // itself, so URLClassLoader opens it as a jar; all other URLs pass through unchanged.
      if (JarUtil.isJarURL(url))
      {
        if (!ModelUtil.hasLength(JarUtil.getJarEntry(url)))
        {
          url = JarUtil.getJarFileURL(url);
        }
      }
      result[i] = url;
    }
    return result;
  }
}
