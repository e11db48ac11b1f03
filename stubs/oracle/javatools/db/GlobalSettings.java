// Host stand-in: database settings kept in the IDE preferences.
package oracle.javatools.db;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

public class GlobalSettings extends HashStructureAdapter {
    public static final String DATA_KEY = "oracle.javatools.db.GlobalSettings";

    private static GlobalSettings s_instance;

    private GlobalSettings(HashStructure hash) {
        super(hash);
    }

    public static GlobalSettings getInstance() {
        return s_instance;
    }

    public static void initialiseInstance(PropertyStorage storage) {
        s_instance = new GlobalSettings(findOrCreate(storage, DATA_KEY));
    }

    public boolean isValidateDateTime() {
        return _hash.getBoolean("validateDateTime", true);
    }

    public void setValidateDateTime(boolean validate) {
        _hash.putBoolean("validateDateTime", validate);
    }

    public PlSqlCompilerOptions getPlSqlCompilerOptions() {
        return new PlSqlCompilerOptions(_hash.getOrCreateHashStructure("plsqlCompilerOptions"));
    }

    public static class PlSqlCompilerOptions extends HashStructureAdapter {
        private PlSqlCompilerOptions(HashStructure hash) {
            super(hash);
        }

        public boolean isGeneratePlSqlDebugInfo() {
            return _hash.getBoolean("generatePlSqlDebugInfo", false);
        }

        public void setGeneratePlSqlDebugInfo(boolean generate) {
            _hash.putBoolean("generatePlSqlDebugInfo", generate);
        }
    }
}
