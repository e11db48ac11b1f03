/*
 * Checks that JDBC drivers are loaded through JdbcClassLoader from a library's class path rather
 * than from the test class path. One test opens an HSQL connection from a workspace store and
 * checks the driver's loader, connection reuse and disconnect. Another checks that the factory
 * caches one loader per driver class until the library's class path changes. The last checks
 * native library lookup and how jar URLs become loader paths. The host and the HSQL driver are set
 * up once for all tests.
 */
package oracle.jdevimpl.db.driver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;

import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;
import oracle.ideimpl.TestHost;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.library.JLibraryManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DriverLoadingTest {
    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
        TestHost.registerHsqlDriver();
    }

    @Test
    void applicationConnectionOpensThroughTheDriverLibrary() throws Exception {
        // The driver class must be absent from the test's own class path, so the connection opened
        // below can only have come through the driver library.
        assertThrows(ClassNotFoundException.class, () -> Class.forName(TestHost.HSQL_DRIVER));
        Workspace ws = TestHost.openWorkspace("Open.jws");
        DatabaseConnections conns = AppDatabaseConnections.getAppDatabaseConnections(ws);
        conns.addConnection("mem", TestHost.hsqlConnection("open"));
        Connection jdbc = conns.getDatabase("mem").getConnection();
        try (ResultSet rs = jdbc.createStatement().executeQuery("VALUES 1")) {
            assertTrue(rs.next());
        }
        // The connection's class must come from JdbcClassLoader.
        assertTrue(jdbc.getClass().getClassLoader() instanceof JdbcClassLoader);
        // A second getConnection returns the same open connection rather than a new one.
        assertSame(jdbc, conns.getDatabase("mem").getConnection());
        conns.disconnect("mem", true);
        assertTrue(jdbc.isClosed());
        Ide.getWorkspaces().closeWorkspace(ws);
    }

    @Test
    void loaderFollowsTheLibraryClassPath() throws Exception {
        JdbcClassLoaderFactory factory = (JdbcClassLoaderFactory) DatabaseProvider.getClassLoaderFactory();
        ClassLoader first = factory.getClassLoader(TestHost.HSQL_DRIVER);
        // Repeated lookups for the same driver class return the cached loader, and an unregistered
        // class gets none.
        assertSame(first, factory.getClassLoader(TestHost.HSQL_DRIVER));
        assertNull(factory.getClassLoader("unregistered.Driver"));

        URLPath longer = JLibraryManager.findLibrary("HSQLDB").getClassPath();
        // Appending a folder changes the library's class path, which must produce a new loader
        // that still loads the driver.
        longer.add(URLFactory.newFileURL(TestHost.newFolder().getPath()));
        JLibraryManager.defineLibrary("HSQLDB", longer);
        ClassLoader second = factory.getClassLoader(TestHost.HSQL_DRIVER);
        assertNotSame(first, second);
        assertEquals(TestHost.HSQL_DRIVER, second.loadClass(TestHost.HSQL_DRIVER).getName());
        // Sets up the HSQLDB library through TestHost again after the redefinition above.
        TestHost.hsqlLibrary();
    }

    @Test
    void nativeLibrariesResolveOnTheNativePath() throws Exception {
        File dir = TestHost.newFolder();
        // mapLibraryName gives the platform file name, for example libocijdbc.so on Linux, so the
        // empty file is what findLibrary should report.
        File lib = new File(dir, System.mapLibraryName("ocijdbc"));
        lib.createNewFile();
        URLPath natives = new URLPath(new URL[] { URLFactory.newFileURL(dir.getPath()) });
        JdbcClassLoader loader = new JdbcClassLoader(new URLPath(), natives);
        assertEquals(lib.getAbsolutePath(), loader.findLibrary("ocijdbc"));
        assertNull(loader.findLibrary("absent"));

        URL jar = URLFactory.newFileURL(System.getProperty("test.driver.jar"));
        // A jar URL that points at the jar root becomes the plain URL of the jar file, while one
        // pointing inside the jar is kept unchanged.
        URL[] converted = JdbcClassLoader.convertPath(new URL[] { new URL("jar:" + jar + "!/"),
                                                                  new URL("jar:" + jar + "!/org/") });
        assertEquals(jar, converted[0]);
        assertEquals(new URL("jar:" + jar + "!/org/"), converted[1]);
    }
}
