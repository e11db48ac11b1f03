// Host stand-in: the IDE's resource catalog; its connection context lives in the system folder.
package oracle.adf.rc.core;

import java.io.File;

import javax.naming.NamingException;

import oracle.adf.rc.exception.CatalogException;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.Ide;

public class RCInstance {
    private File m_file;
    private AdfJndiContext m_context;

    /**
     * The IDE-wide connection context: the same instance on every call while the system folder
     * stays the same.
     */
    public synchronized AdfJndiContext getConnectionContext() throws CatalogException {
        File file = new File(Ide.getSystemDirectory(), "IdeConnections.ser");
        if (m_context == null || !file.equals(m_file)) {
            try {
                m_context = new AdfJndiContext(file);
                m_file = file;
            } catch (NamingException e) {
                throw new CatalogException("cannot read " + file, e);
            }
        }
        return m_context;
    }
}
