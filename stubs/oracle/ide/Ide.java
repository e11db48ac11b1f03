// Host stand-in: the IDE itself: its system folder, open workspaces, active context and listeners.
package oracle.ide;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Workspaces;

public final class Ide {
    /** The system property naming the IDE's system folder (preferences, IDE connections, libraries). */
    public static final String SYSTEM_DIR_PROPERTY = "ide.system.dir";

    private static final Workspaces s_workspaces = new Workspaces();
    private static final Context s_activeContext = new Context();
    private static final List<IdeListener> s_listeners = new ArrayList<IdeListener>();

    private Ide() {
    }

    public static File getSystemDirectory() {
        File dir = new File(System.getProperty(SYSTEM_DIR_PROPERTY,
                                               new File(System.getProperty("user.home"), ".ide-system").getPath()));
        dir.mkdirs();
        return dir;
    }

    public static Workspaces getWorkspaces() {
        return s_workspaces;
    }

    /**
     * The live context of the IDE: its active workspace, project, view and selection.
     */
    public static Context getActiveContext() {
        return s_activeContext;
    }

    /**
     * This stand-in has no main window, so dialogs are centred on the screen.
     */
    public static Frame getMainWindow() {
        return null;
    }

    public static synchronized void addIdeListener(IdeListener l) {
        s_listeners.add(l);
    }

    public static synchronized void removeIdeListener(IdeListener l) {
        s_listeners.remove(l);
    }

    /**
     * Tells every listener that the addins are loaded; a listener may remove itself meanwhile.
     */
    public static void fireAddinsLoaded() {
        List<IdeListener> listeners;
        synchronized (Ide.class) {
            listeners = new ArrayList<IdeListener>(s_listeners);
        }
        for (IdeListener l : listeners) {
            l.addinsLoaded(new IdeEvent(Ide.class));
        }
    }
}
