package oracle.jdevimpl.db.driver;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.config.Preferences;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;
import oracle.javatools.data.PropertyStorage;
import oracle.javatools.util.ModelUtil;

/**
 * Typed view over the HashStructure stored under DATA_KEY. Registered drivers are kept as a list
 * of HashStructures under "driverRegistry".
 */
public class DriverOptions extends HashStructureAdapter implements PropertyStorage {

    // Key used to store the Driver options page in the preferences
    public static final String DATA_KEY = "oracle.jdevimpl.db.driver.DriverOptions";


    public final static String KEY_SETTINGS = "DriverOptions";
    private final static String REGISTRY_KEY = "driverRegistry";

    public static final String OLD_ORACLE_JDBC_DRIVER =
        "oracle.jdbc.driver.OracleDriver"; // NOI18N
    public static final String NEW_ORACLE_JDBC_DRIVER =
        "oracle.jdbc.OracleDriver"; // NOI18N
    public static final String ORACLE_LITE_JDBC_DRIVER =
        "oracle.lite.poljdbc.POLJDBCDriver"; // NOI18N
    public static final String MYSQL_DRIVER_CLASS =
        "com.mysql.jdbc.Driver"; // NOI18N
    public static final String DB2_DRIVER_CLASS =
        "com.ibm.db2.jcc.DB2Driver"; // NOI18N
    public static final String SQLSERVER_DRIVER_CLASS =
        "com.microsoft.sqlserver.jdbc.SQLServerDriver"; // NOI18N

    private DriverOptions(HashStructure hash) {
        super (hash);
    }

    public HashStructure getProperties() {
        return _hash;
    }

    /**
     * Returns the list of existing driver registrations
     */
    public List<OtherJdbcDriverEntry> getDriverRegistry() {
        // New wrapper objects are built on every call, so entries from separate calls are never
        // the same object. Compare them by class name.
        List<OtherJdbcDriverEntry> registry = new ArrayList<OtherJdbcDriverEntry>();

        ListStructure list = _hash.getListStructure(REGISTRY_KEY);
        if (list != null) {
            for (Object obj: list) {
                registry.add( new OtherJdbcDriverEntry( (HashStructure) obj));
            }
        }
        return registry;
    }

    /**
     * Sets the registry with the new driver definitions.
     */
    public void setDriverRegistry(List<OtherJdbcDriverEntry> registry) {
        // make sure that the list is cleared
        ListStructure list = _hash.getListStructure(REGISTRY_KEY);
        // The list is cleared, then refilled through addDriverEntry. Later duplicates of a class
        // name and the Oracle driver names are therefore dropped without notice. An empty argument
        // leaves the registry empty.
        if (list != null) {
            list.clear();
        }
        
        // we add entries this way to ensure validity
        for (OtherJdbcDriverEntry entry: registry) {
            addDriverEntry(entry);
        }
    }

    /**
     * Returns the driver entry with this name if it exists.  The
     * name is the classname of the Java driver entry.
     * Note that this method will NOT return the Oracle JDBC driver,
     * which is never stored in the registry.
     */
    public OtherJdbcDriverEntry findDriverEntry(String driverClass) {
        // Linear scan that re-reads the whole registry on each call.
        List<OtherJdbcDriverEntry> registry = getDriverRegistry();
        for (OtherJdbcDriverEntry entry: registry) {
            if (ModelUtil.areEqual(driverClass, entry.getDriverClass())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Validates then adds the driver entry.  If the driver class already
     * exists in the registry, then the operation will fail.
     */
    public boolean addDriverEntry(OtherJdbcDriverEntry jdbcEntry) {
        // Returns false when the class is already registered or is an Oracle driver name. The list
        // is created on the first successful add.
        OtherJdbcDriverEntry temp = findDriverEntry(jdbcEntry.getDriverClass());
        if ((temp == null) && (_isValidEntry(jdbcEntry))) {
            ListStructure list = _hash.getOrCreateListStructure(REGISTRY_KEY);
            HashStructure entry = jdbcEntry.getStorage();
            return list.add(entry);
        }
        return false;
    }

    /**
     * Validates then adds the driver entry.  If the driver class already
     * exists in the registry, then the operation will replace that entry.
     */
    public boolean addOrReplaceDriverEntry(OtherJdbcDriverEntry jdbcEntry) {
        OtherJdbcDriverEntry temp = findDriverEntry(jdbcEntry.getDriverClass());
        // The old entry is removed before the new one is validated. If validation then fails,
        // neither entry is stored.
        if (temp != null) {
            removeDriverEntry(temp);
        }
        if (_isValidEntry(jdbcEntry)) {
            ListStructure list = _hash.getOrCreateListStructure(REGISTRY_KEY);
            HashStructure entry = jdbcEntry.getStorage();
            return list.add(entry);
        }
        else {
            return false;
        }
    }

    /**
     * Removes the driver entry if it exists.
     */
    public boolean removeDriverEntry(OtherJdbcDriverEntry temp) {
        // Removal goes by class name, not by the identity of the argument.
        temp = findDriverEntry(temp.getDriverClass());
        if (temp != null) {
            ListStructure list = _hash.getListStructure(REGISTRY_KEY);
            HashStructure entry = temp.getStorage();
            if ((list != null) && (list.contains(entry))) {
                return list.remove(entry);
            }
        }
        return false;
    }

    // PRIVATES

    private static boolean _isValidEntry(OtherJdbcDriverEntry entry) {
        // Null entries and both Oracle driver class names are rejected, which keeps those names
        // out of the registry.
        return ((entry != null) &&
                (ModelUtil.areDifferent(
                    DriverOptions.OLD_ORACLE_JDBC_DRIVER, entry.getDriverClass()) &&
                (ModelUtil.areDifferent
                 (DriverOptions.NEW_ORACLE_JDBC_DRIVER, entry.getDriverClass()))));
    }

    /**
     * Use this method to get the driver options as they are stored in the
     * user's preferences
     * @return the driver options stored in the preferences
     */
    public final static DriverOptions getDriverOptions() {
        PropertyStorage prefs = Preferences.getPreferences();
        return getInstance(prefs); 
    }
    /**
     * Each call returns a new wrapper around the structure found or created under DATA_KEY. The
     * state itself lives in props.
     */
    public final static DriverOptions getInstance(PropertyStorage props) {
        return new DriverOptions( 
            findOrCreate(props, DATA_KEY));
    }
}
