// Host stand-in: IDE utilities.
package oracle.ide.util;

public final class IdeUtil {
    private IdeUtil() {
    }

    /**
     * Whether s is a dotted name of Java identifiers, such as a class name.
     */
    public static boolean isPackageIdentifier(String s) {
        if (s == null || s.length() == 0) {
            return false;
        }
        for (String part : s.split("\\.", -1)) {
            if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
