/*
 * Checks the rules of the driver registry that DriverOptions keeps in a preference structure.
 * Entries are keyed by driver class. Adding a class already present, or either Oracle JDBC driver
 * class, is refused. addOrReplaceDriverEntry replaces the entry of an existing class.
 * setDriverRegistry drops duplicates and the Oracle classes and keeps the first entry for each
 * class. A second DriverOptions over the same structure reads back the same entries.
 */
package oracle.jdevimpl.db.driver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import oracle.javatools.data.HashStructure;

import org.junit.jupiter.api.Test;

class DriverOptionsTest {
    /**
     * Builds an entry with only the driver class and library id set.
     */
    private static OtherJdbcDriverEntry entry(String driverClass, Object libId) {
        OtherJdbcDriverEntry e = new OtherJdbcDriverEntry();
        e.setDriverClass(driverClass);
        e.setDriverLibraryID(libId);
        return e;
    }

    /**
     * Joins the entries as class=libraryId separated by spaces, for example "a.Driver=libB
     * b.Driver=null".
     */
    private static String classes(DriverOptions opts) {
        StringBuilder sb = new StringBuilder();
        for (OtherJdbcDriverEntry e : opts.getDriverRegistry()) {
            sb.append(e.getDriverClass()).append('=').append(e.getDriverLibraryID()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    void registryRules() {
        final HashStructure prefs = HashStructure.newInstance();
        DriverOptions opts = DriverOptions.getInstance(() -> prefs);
        assertTrue(opts.addDriverEntry(entry("a.Driver", "libA")));
        assertFalse(opts.addDriverEntry(entry("a.Driver", "other")));
        assertFalse(opts.addDriverEntry(entry(DriverOptions.OLD_ORACLE_JDBC_DRIVER, null)));
        assertFalse(opts.addDriverEntry(entry(DriverOptions.NEW_ORACLE_JDBC_DRIVER, null)));
        // Replacing is refused for an Oracle driver class as well.
        assertFalse(opts.addOrReplaceDriverEntry(entry(DriverOptions.NEW_ORACLE_JDBC_DRIVER, null)));
        assertTrue(opts.addOrReplaceDriverEntry(entry("a.Driver", "libB")));
        assertTrue(opts.addOrReplaceDriverEntry(entry("b.Driver", null)));
        assertEquals("a.Driver=libB b.Driver=null", classes(DriverOptions.getInstance(() -> prefs)));
        assertEquals("libB", opts.findDriverEntry("a.Driver").getDriverLibraryID());
        assertNull(opts.findDriverEntry("c.Driver"));

        // Removal matches on the driver class alone, since the argument's library id is null here;
        // a second removal finds nothing and returns false.
        assertTrue(opts.removeDriverEntry(entry("a.Driver", null)));
        assertFalse(opts.removeDriverEntry(entry("a.Driver", null)));
        assertEquals("b.Driver=null", classes(opts));

        // Trace: x.Driver=1 is kept, the old Oracle class and the second x.Driver=3 are dropped,
        // and y.Driver=4 is kept.
        opts.setDriverRegistry(Arrays.asList(entry("x.Driver", "1"), entry(DriverOptions.OLD_ORACLE_JDBC_DRIVER, "2"),
                                             entry("x.Driver", "3"), entry("y.Driver", "4")));
        assertEquals("x.Driver=1 y.Driver=4", classes(opts));

        // a library id replaces the library named before
        OtherJdbcDriverEntry named = entry("n.Driver", null);
        named.setDriverLibrary("Lib");
        named.setDriverLibraryID("libId");
        assertNull(named.getDriverLibrary());
    }
}
