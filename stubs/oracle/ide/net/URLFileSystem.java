// Host stand-in: file-system questions about URLs.
package oracle.ide.net;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public final class URLFileSystem {
    private URLFileSystem() {
    }

    public static boolean equals(URL a, URL b) {
        if (a == null || b == null) {
            return a == b;
        }
        return getPath(a).equals(getPath(b)) && a.getProtocol().equals(b.getProtocol());
    }

    /**
     * The last segment of the URL's path.
     */
    public static String getName(URL url) {
        String path = url.getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The platform path of a file URL; the URL's path for any other.
     */
    public static String getPath(URL url) {
        return "file".equals(url.getProtocol()) ? getPlatformPathName(url) : url.getPath();
    }

    public static String getPlatformPathName(URL url) {
        try {
            return new File(url.toURI()).getPath();
        } catch (URISyntaxException | IllegalArgumentException e) {
            return new File(url.getPath()).getPath();
        }
    }
}
