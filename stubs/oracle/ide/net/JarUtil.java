// Host stand-in: helpers for jar: URLs.
package oracle.ide.net;

import java.net.MalformedURLException;
import java.net.URL;

public final class JarUtil {
    private static final String SEPARATOR = "!/";

    private JarUtil() {
    }

    public static boolean isJarURL(URL url) {
        return url != null && "jar".equals(url.getProtocol());
    }

    /**
     * The entry a jar: URL names inside its archive; empty for the archive itself.
     */
    public static String getJarEntry(URL url) {
        String s = url.getPath();
        int i = s.indexOf(SEPARATOR);
        return i < 0 ? "" : s.substring(i + SEPARATOR.length());
    }

    /**
     * The URL of the archive a jar: URL points into.
     */
    public static URL getJarFileURL(URL url) {
        String s = url.getPath();
        int i = s.indexOf(SEPARATOR);
        try {
            return new URL(i < 0 ? s : s.substring(0, i));
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
