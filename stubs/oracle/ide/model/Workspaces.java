// Host stand-in: the open workspaces; opening, closing and renaming one tells the observers.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.ide.cmd.RenameMessage;
import oracle.ide.net.URLFileSystem;

public class Workspaces {
    private final List<Workspace> m_open = new ArrayList<Workspace>();
    private final List<Observer> m_observers = new ArrayList<Observer>();

    public synchronized void attach(Observer o) {
        m_observers.add(o);
    }

    public synchronized void detach(Observer o) {
        m_observers.remove(o);
    }

    public synchronized Workspace[] workspaces() {
        return m_open.toArray(new Workspace[0]);
    }

    public synchronized Iterator<Workspace> getChildren() {
        return new ArrayList<Workspace>(m_open).iterator();
    }

    /**
     * Opens the workspace file at url, creating an empty one when there is none.
     */
    public Workspace openWorkspace(URL url) throws Exception {
        File file = new File(URLFileSystem.getPlatformPathName(url));
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        Workspace ws = (Workspace) NodeFactory.findOrCreate(url);
        synchronized (this) {
            if (m_open.contains(ws)) {
                return ws;
            }
            m_open.add(ws);
        }
        notifyObservers(new UpdateMessage(UpdateMessage.CHILD_ADDED, Collections.<Object>singletonList(ws), null));
        return ws;
    }

    /**
     * Removes the workspace from the open ones, tells the observers, then closes its node.
     */
    public void closeWorkspace(Workspace ws) throws IOException {
        synchronized (this) {
            if (!m_open.remove(ws)) {
                return;
            }
        }
        notifyObservers(new UpdateMessage(UpdateMessage.CHILD_REMOVED, null, Collections.<Object>singletonList(ws)));
        ws.close();
    }

    public void renameWorkspace(Workspace ws, URL newURL) {
        URL oldURL = ws.getURL();
        ws.setURL(newURL);
        NodeFactory.renamed(ws, oldURL);
        notifyObservers(new RenameMessage(ws, oldURL));
    }

    private void notifyObservers(UpdateMessage msg) {
        List<Observer> observers;
        synchronized (this) {
            observers = new ArrayList<Observer>(m_observers);
        }
        for (Observer o : observers) {
            o.update(this, msg);
        }
    }
}
