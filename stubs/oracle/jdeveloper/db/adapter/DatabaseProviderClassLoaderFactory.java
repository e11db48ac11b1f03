// Host stand-in: gives the class loader that loads a JDBC driver class.
package oracle.jdeveloper.db.adapter;

public interface DatabaseProviderClassLoaderFactory {
    ClassLoader getClassLoader(String driverClass);
}
