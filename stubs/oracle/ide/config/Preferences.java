// Host stand-in: the IDE preferences, a tree of values kept in the system folder.
package oracle.ide.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.ide.Ide;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

public class Preferences extends HashStructureAdapter implements PropertyStorage {
    private static Preferences s_prefs;

    private final File m_file;

    private Preferences(HashStructure hash, File file) {
        super(hash);
        m_file = file;
    }

    /**
     * The preferences of the current system folder, read from it on first use.
     */
    public static synchronized Preferences getPreferences() {
        File file = new File(Ide.getSystemDirectory(), "preferences.ser");
        if (s_prefs == null || !s_prefs.m_file.equals(file)) {
            HashStructure hash = HashStructure.newInstance();
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    hash = (HashStructure) in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("cannot read " + file, e);
                }
            }
            s_prefs = new Preferences(hash, file);
        }
        return s_prefs;
    }

    public HashStructure getProperties() {
        return _hash;
    }

    public boolean containsKey(String key) {
        return _hash.containsKey(key);
    }

    public void save() throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(m_file))) {
            out.writeObject(_hash);
        }
    }
}
