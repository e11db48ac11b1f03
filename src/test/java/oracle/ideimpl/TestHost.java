package oracle.ideimpl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

import oracle.ide.Addin;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;
import oracle.ide.view.View;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.jdeveloper.library.Library;
import oracle.jdevimpl.db.driver.DriverOptions;
import oracle.jdevimpl.db.driver.OtherJdbcDriverEntry;

/**
 * Plays the IDE for the tests: a temporary system folder, the extension loaded once from its
 * manifest, workspaces in temporary folders, and an HSQLDB driver library.
 */
public final class TestHost {
    public static final String HSQL_DRIVER = "org.hsqldb.jdbc.JDBCDriver";
    public static final File ROOT;
    private static ExtensionManifest s_manifest;
    private static int s_count;

    static {
        try {
            ROOT = Files.createTempDirectory("ide-test").toFile();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty(Ide.SYSTEM_DIR_PROPERTY, new File(ROOT, "system").getPath());
    }

    private TestHost() {
    }

    /**
     * Loads the extension as the IDE does, once: manifest, addins initialised, addinsLoaded told.
     */
    public static synchronized ExtensionManifest start() throws Exception {
        if (s_manifest == null) {
            s_manifest = ExtensionManifest.load(TestHost.class.getClassLoader());
            for (String cls : s_manifest.getAddinClasses()) {
                Addin addin = (Addin) ExtensionManifest.newInstance(cls);
                AddinManager.getAddinManager().register(addin);
                addin.initialize();
            }
            Ide.fireAddinsLoaded();
        }
        return s_manifest;
    }

    public static synchronized File newFolder() {
        File dir = new File(ROOT, "f" + (++s_count));
        dir.mkdirs();
        return dir;
    }

    public static Workspace openWorkspace(String name) throws Exception {
        return Ide.getWorkspaces().openWorkspace(URLFactory.newFileURL(new File(newFolder(), name).getPath()));
    }

    /**
     * A context in the application navigator on the workspace, made the IDE's active context too.
     */
    public static Context appContext(Workspace ws) {
        return activate(ws, NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow());
    }

    public static Context activate(Workspace ws, View view) {
        Context c = Ide.getActiveContext();
        c.setWorkspace(ws);
        c.setView(view);
        c.setSelection(null);
        return new Context(c);
    }

    public static Library hsqlLibrary() throws IOException {
        URLPath path = new URLPath();
        path.add(URLFactory.newFileURL(System.getProperty("test.driver.jar")));
        return JLibraryManager.defineLibrary("HSQLDB", path);
    }

    /**
     * Registers the HSQLDB driver with its library in the IDE preferences.
     */
    public static void registerHsqlDriver() throws IOException {
        OtherJdbcDriverEntry entry = new OtherJdbcDriverEntry();
        entry.setDriverClass(HSQL_DRIVER);
        entry.setDriverLibraryInstance(hsqlLibrary());
        DriverOptions.getDriverOptions().addOrReplaceDriverEntry(entry);
    }

    /**
     * A generic JDBC connection to an in-memory HSQLDB database.
     */
    public static Properties hsqlConnection(String database) {
        Properties p = new Properties();
        p.setProperty("subtype", "thirdParty");
        p.setProperty("driver", HSQL_DRIVER);
        p.setProperty("customUrl", "jdbc:hsqldb:mem:" + database);
        p.setProperty("user", "SA");
        p.setProperty("password", "");
        return p;
    }
}
