// Host stand-in: questions about database nodes.
package oracle.ide.db.model;

import oracle.ide.model.Element;

public final class DBObjectNodeUtil {
    private DBObjectNodeUtil() {
    }

    /**
     * The store of a database node, or null.
     */
    public static String getStoreName(Element e) {
        return e instanceof DBObjectProviderNode ? ((DBObjectProviderNode) e).getStoreName() : null;
    }
}
