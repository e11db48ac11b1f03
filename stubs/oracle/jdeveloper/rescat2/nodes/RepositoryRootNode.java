// Host stand-in: the root node of a catalog repository, such as one database connection.
package oracle.jdeveloper.rescat2.nodes;

import oracle.ide.model.Node;

public class RepositoryRootNode extends Node {
    private final String m_name;
    private final Object m_catalogContext;
    private final RescatContext m_rescatContext;

    public RepositoryRootNode(String name, Object catalogContext, RescatContext rescatContext) {
        m_name = name;
        m_catalogContext = catalogContext;
        m_rescatContext = rescatContext;
    }

    public String getName() {
        return m_name;
    }

    public Object getCatalogContext() {
        return m_catalogContext;
    }

    public RescatContext getRescatContext() {
        return m_rescatContext;
    }

    public String getShortLabel() {
        return m_name;
    }
}
