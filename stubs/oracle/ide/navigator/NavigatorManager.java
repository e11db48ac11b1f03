// Host stand-in: the IDE's navigators: the application navigator and the database navigator.
package oracle.ide.navigator;

import oracle.ide.layout.ViewId;

public final class NavigatorManager {
    /** The view id of the database navigator. */
    public static final ViewId DATABASE_NAVIGATOR_VIEW_ID =
        new ViewId("DatabaseNavigatorWindow", "DatabaseNavigatorName");
    /** The view id of the application navigator. */
    public static final ViewId APPLICATION_NAVIGATOR_VIEW_ID =
        new ViewId("NavigatorWindow", "ApplicationNavigatorName");

    private static final NavigatorManager s_appNavigator =
        new NavigatorManager(new NavigatorWindow(APPLICATION_NAVIGATOR_VIEW_ID.getId()));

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
}
