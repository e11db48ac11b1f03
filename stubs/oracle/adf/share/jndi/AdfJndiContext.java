// Host stand-in: a JNDI context over its own bindings, which save() writes to its file.
package oracle.adf.share.jndi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class AdfJndiContext extends InitialContext {
    private final File m_file;
    private final Map<String, Object> m_bindings = new TreeMap<String, Object>();

    /**
     * @param file where the bindings are kept, read here when it exists; null keeps them in memory
     */
    @SuppressWarnings("unchecked")
    public AdfJndiContext(File file) throws NamingException {
        // The lazy InitialContext constructor sets up no default context, so inherited methods not
        // overridden here, such as bind, go to the JNDI default context and throw
        // NoInitialContextException unless an initial context factory is configured.
        super(true);
        m_file = file;
        if (file != null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                m_bindings.putAll((Map<String, Object>) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw naming("cannot read " + file, e);
            }
        }
    }

    /**
     * Every name, the empty one too, is a plain map key here, so lookup("") throws
     * NameNotFoundException unless something is bound to it; under the JNDI Context contract it
     * would return a new instance of this context.
     */
    public synchronized Object lookup(String name) throws NamingException {
        Object o = m_bindings.get(name);
        if (o == null) {
            throw new NameNotFoundException(name);
        }
        return o;
    }

    public synchronized void rebind(String name, Object o) {
        m_bindings.put(name, o);
    }

    public synchronized void unbind(String name) {
        m_bindings.remove(name);
    }

    /**
     * The bound names, sorted; the name of the context is ignored, it has no sub-contexts.
     */
    public synchronized NamingEnumeration<NameClassPair> list(String name) {
        // The name argument is ignored, unlike the JNDI list, which lists the context that the
        // name points to.
        final Iterator<Map.Entry<String, Object>> it = new TreeMap<String, Object>(m_bindings).entrySet().iterator();
        return new NamingEnumeration<NameClassPair>() {
            public boolean hasMore() {
                return it.hasNext();
            }

            public boolean hasMoreElements() {
                return it.hasNext();
            }

            public NameClassPair next() {
                return nextElement();
            }

            public NameClassPair nextElement() {
                if (!it.hasNext()) {
                    throw new NoSuchElementException();
                }
                Map.Entry<String, Object> e = it.next();
                return new NameClassPair(e.getKey(), e.getValue().getClass().getName());
            }

            public void close() {
            }
        };
    }

    public synchronized void save() throws NamingException {
        if (m_file == null) {
            return;
        }
        m_file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(m_file))) {
            out.writeObject(new TreeMap<String, Object>(m_bindings));
        } catch (IOException e) {
            throw naming("cannot write " + m_file, e);
        }
    }

    private static NamingException naming(String message, Exception cause) {
        NamingException ne = new NamingException(message);
        ne.setRootCause(cause);
        return ne;
    }
}
