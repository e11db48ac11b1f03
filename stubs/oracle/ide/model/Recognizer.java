// Host stand-in: maps file extensions to node classes.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class Recognizer {
    private static final Map<String, Class<?>> s_map = new HashMap<String, Class<?>>();

    static {
        mapExtensionToClass(".jws", Workspace.class);
        mapExtensionToClass(".jpr", Project.class);
    }

    private Recognizer() {
    }

    public static synchronized void mapExtensionToClass(String extension, Class<?> nodeClass) {
        s_map.put(extension.toLowerCase(), nodeClass);
    }

    /**
     * The node class mapped to the URL's extension, else Node.
     */
    public static synchronized Class<?> getClassForURL(URL url) {
        String path = url.getPath();
        int dot = path.lastIndexOf('.');
        Class<?> cls = dot < 0 ? null : s_map.get(path.substring(dot).toLowerCase());
        return cls == null ? Node.class : cls;
    }
}
