/*
 * Writes two old preferences folders into a fresh directory and runs SettingsMigrator over them.
 * It then checks the migrated PL/SQL debug flag, the date-time validation flag and the JDBC driver
 * registry. The registry is checked twice: once straight after migration, and again after the
 * addins-loaded event, when library names may have become library IDs. A second migration over a
 * rewritten registry must then leave the three existing entries as they are.
 */
package oracle.jdevimpl.db.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.config.Preferences;
import oracle.ideimpl.TestHost;
import oracle.javatools.db.GlobalSettings;
import oracle.jdeveloper.library.Library;
import oracle.jdevimpl.db.driver.DriverOptions;
import oracle.jdevimpl.db.driver.OtherJdbcDriverEntry;

import org.junit.jupiter.api.Test;

class SettingsMigratorTest {
    /**
     * Creates dir/folder/preferences.xml, making the folder first, and wraps the given items in a
     * PropertyList root; an existing file is overwritten, which the last step of the test relies
     * on.
     */
    private static File write(File dir, String folder, String xml) throws IOException {
        File f = new File(new File(dir, folder), "preferences.xml");
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(("<?xml version=\"1.0\"?>\n<PropertyList>\n" + xml + "</PropertyList>\n")
                      .getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /**
     * Both folders get an Other item with validateDateTime true next to the ConnectionOptions
     * item, so the false expected later can only come from the oracle.j2ee ConnectionOptions
     * value.
     */
    private static String connectionOptions(String value) {
        return "<Item><Key>Other</Key><Value><validateDateTime>true</validateDateTime></Value></Item>\n" +
               "<Item><Key>ConnectionOptions</Key><Value>" + value + "</Value></Item>\n";
    }

    @Test
    void migratesOptionsAndDriverRegistry() throws Exception {
        TestHost.start();
        Library lib = TestHost.hsqlLibrary();
        File old = TestHost.newFolder();
        // Only this folder sets the debug-info flag, and the test expects it to survive; its
        // validateDateTime TRUE is expected to lose to the false in oracle.j2ee.
        write(old, "oracle.onlinedb.10.1.3", connectionOptions(
            "<generatePlSqlDebugInfo>true</generatePlSqlDebugInfo><validateDateTime>TRUE</validateDateTime>"));
        // Three driver entries: one names its library HSQLDB, one gives the HSQLDB library's ID in
        // a url element, and one names a library, Gone, that stays unresolved below.
        write(old, "oracle.j2ee", connectionOptions(
            "<validateDateTime>false</validateDateTime><driverRegistry>" +
            "<Item><driverClass>org.old.NameDriver</driverClass><driverLibrary>HSQLDB</driverLibrary></Item>" +
            "<Item><driverClass>org.old.UrlDriver</driverClass><driverLibraryID><url path=\"" + lib.getID() +
            "\"/></driverLibraryID></Item>" +
            "<Item><driverClass>org.old.LostDriver</driverClass><driverLibrary>Gone</driverLibrary></Item>" +
            "</driverRegistry>"));
        // Removes any driver options left in the preferences, so no registry exists yet and the
        // first migration is expected to write one.
        Preferences.getPreferences().getProperties().remove(DriverOptions.DATA_KEY);

        SettingsMigrator migrator = new SettingsMigrator();
        assertTrue(migrator.canMigrate(0, old));
        migrator.migrate(old, Ide.getSystemDirectory());
        assertTrue(GlobalSettings.getInstance().getPlSqlCompilerOptions().isGeneratePlSqlDebugInfo());
        assertFalse(GlobalSettings.getInstance().isValidateDateTime());
        List<OtherJdbcDriverEntry> registry = DriverOptions.getDriverOptions().getDriverRegistry();
        // The list's toString shows each entry by its driver class; the order is that of the old
        // file, and the entry naming Gone is kept.
        assertEquals("[org.old.NameDriver, org.old.UrlDriver, org.old.LostDriver]", registry.toString());
        // Before the addins are loaded, the name-based entry still holds the raw library name.
        assertEquals("HSQLDB", registry.get(0).getDriverLibraryID());
        assertEquals(lib.getID(), registry.get(1).getDriverLibraryID());

        // After this event the HSQLDB name is expected to become the library's ID, while Gone,
        // which matches nothing, stays a name.
        Ide.fireAddinsLoaded();
        registry = DriverOptions.getDriverOptions().getDriverRegistry();
        assertEquals(lib.getID(), registry.get(0).getDriverLibraryID());
        assertEquals("Gone", registry.get(2).getDriverLibraryID());

        // a registry that exists already is left alone
        write(old, "oracle.j2ee", connectionOptions(
            "<driverRegistry><Item><driverClass>org.newer.Driver</driverClass></Item></driverRegistry>"));
        new SettingsMigrator().migrate(old, Ide.getSystemDirectory());
        // org.newer.Driver appears only in the rewritten file, so its absence and the unchanged
        // count of three show that the registry was not migrated again.
        assertNull(DriverOptions.getDriverOptions().findDriverEntry("org.newer.Driver"));
        assertEquals(3, DriverOptions.getDriverOptions().getDriverRegistry().size());
    }
}
