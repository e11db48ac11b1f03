// Host stand-in: an ordered path of URLs (a class path or a native path).
package oracle.ide.net;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;

public class URLPath {
    private final List<URL> m_entries = new ArrayList<URL>();

    public URLPath() {
    }

    public URLPath(URL[] entries) {
        for (URL url : entries) {
            add(url);
        }
    }

    public void add(URL url) {
        m_entries.add(url);
    }

    public URL[] getEntries() {
        return m_entries.toArray(new URL[0]);
    }

    public void copyTo(URLPath target) {
        target.m_entries.clear();
        target.m_entries.addAll(m_entries);
    }

    /**
     * The URL of the first file of that name inside a folder of this path, or null.
     */
    public URL toBoundURL(String relativeName) {
        for (URL url : m_entries) {
            if ("file".equals(url.getProtocol())) {
                File f = new File(URLFileSystem.getPlatformPathName(url), relativeName);
                if (f.isFile()) {
                    return URLFactory.newFileURL(f.getPath());
                }
            }
        }
        return null;
    }

    public static void setURLPath(HashStructure hash, String key, URLPath path) {
        if (path == null) {
            hash.remove(key);
            return;
        }
        hash.remove(key);
        ListStructure list = hash.getOrCreateListStructure(key);
        for (URL url : path.m_entries) {
            list.add(url);
        }
    }

    public static URLPath getURLPath(HashStructure hash, String key) {
        URLPath path = new URLPath();
        ListStructure list = hash.getListStructure(key);
        if (list != null) {
            for (Object url : list) {
                path.add((URL) url);
            }
        }
        return path;
    }

    public boolean equals(Object o) {
        return o instanceof URLPath && toString().equals(o.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (URL url : m_entries) {
            if (sb.length() > 0) {
                sb.append(File.pathSeparatorChar);
            }
            sb.append(URLFileSystem.getPath(url));
        }
        return sb.toString();
    }
}
