// Host stand-in: a navigator node for one database connection of a store.
package oracle.ide.db.model;

import java.net.URL;

import oracle.ide.model.Node;

public class DBObjectProviderNode extends Node {
    private final String m_connName;
    private final String m_storeName;

    /**
     * @param storeName the connection store, or null for a node that names none
     */
    public DBObjectProviderNode(URL url, String connName, String storeName) {
        super(url);
        m_connName = connName;
        m_storeName = storeName;
    }

    public Object getProviderIdentifier() {
        return m_connName;
    }

    public String getStoreName() {
        return m_storeName;
    }
}
