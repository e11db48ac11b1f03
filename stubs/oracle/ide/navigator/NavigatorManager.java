// Host stand-in: the application and database navigators, and the listeners that fill their context menus.
package oracle.ide.navigator;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.layout.ViewId;

public final class NavigatorManager {
    /** The view id of the database navigator. */
    public static final ViewId DATABASE_NAVIGATOR_VIEW_ID = new ViewId("DatabaseNavigatorName");
    /** The view id of the application navigator. */
    public static final ViewId APPLICATION_NAVIGATOR_VIEW_ID = new ViewId("ApplicationNavigatorName");

    private static final NavigatorManager s_appNavigator =
        new NavigatorManager(new NavigatorWindow(APPLICATION_NAVIGATOR_VIEW_ID.getId()));
    private static final List<ContextMenuListener> s_menuListeners = new ArrayList<ContextMenuListener>();

    private final NavigatorWindow m_window;

    private NavigatorManager(NavigatorWindow window) {
        m_window = window;
    }

    public static NavigatorManager getApplicationNavigatorManager() {
        return s_appNavigator;
    }

    public NavigatorWindow getNavigatorWindow() {
        return m_window;
    }

    /**
     * Registers a listener that fills the context menus of every navigator.
     */
    public static synchronized void addContextMenuListener(ContextMenuListener l) {
        s_menuListeners.add(l);
    }

    /**
     * Opens a context menu over the context: a new menu that each listener fills before it shows.
     */
    public static ContextMenu showContextMenu(Context context) {
        List<ContextMenuListener> listeners;
        synchronized (NavigatorManager.class) {
            listeners = new ArrayList<ContextMenuListener>(s_menuListeners);
        }
        ContextMenu menu = new ContextMenu(context);
        for (ContextMenuListener l : listeners) {
            l.menuWillShow(menu);
        }
        return menu;
    }
}
