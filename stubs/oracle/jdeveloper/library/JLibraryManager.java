// Host stand-in: the libraries defined in the system folder, one "<name>.library" file each.
package oracle.jdeveloper.library;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;

public final class JLibraryManager {
    private static final String SUFFIX = ".library";

    private JLibraryManager() {
    }

    private static File getLibraryDirectory() {
        return new File(Ide.getSystemDirectory(), "libraries");
    }

    /**
     * Defines, or redefines, a library of that name and class path.
     */
    public static Library defineLibrary(String name, URLPath classPath) throws IOException {
        File dir = getLibraryDirectory();
        dir.mkdirs();
        Properties p = new Properties();
        p.setProperty("classpath", classPath.toString());
        try (OutputStream out = new FileOutputStream(new File(dir, name + SUFFIX))) {
            p.store(out, name);
        }
        return findLibrary(name);
    }

    public static Library[] getLibraries() {
        File[] files = getLibraryDirectory().listFiles();
        List<Library> libs = new ArrayList<Library>();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.getName().endsWith(SUFFIX)) {
                    libs.add(read(f));
                }
            }
        }
        return libs.toArray(new Library[0]);
    }

    private static Library read(File f) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
        URLPath path = new URLPath();
        for (String entry : p.getProperty("classpath", "").split(File.pathSeparator)) {
            if (entry.length() > 0) {
                path.add(URLFactory.newFileURL(entry));
            }
        }
        String name = f.getName().substring(0, f.getName().length() - SUFFIX.length());
        return new Library(URLFactory.newFileURL(f.getPath()), name, path);
    }

    /**
     * The library whose id is id (a URL or its text), or whose name is id; null when none is.
     */
    public static Library findLibrary(Object id) {
        String key = id instanceof URL ? ((URL) id).toExternalForm() : String.valueOf(id);
        for (Library lib : getLibraries()) {
            if (lib.getID().toExternalForm().equals(key) || lib.getName().equals(key)) {
                return lib;
            }
        }
        return null;
    }

    public static LibraryList[] getAllLibraryLists() {
        return new LibraryList[] { new LibraryList("User Libraries", getLibraries()) };
    }
}
