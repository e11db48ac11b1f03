// Host stand-in: a window of the IDE, known by its view id; it opens context menus over its selection.
package oracle.ide.view;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.model.Element;
import oracle.ide.navigator.NavigatorManager;

public class View {
    private final String m_id;

    public View(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }

    /**
     * Opens this view's context menu over the selection, in the IDE's active workspace and project.
     */
    public ContextMenu showContextMenu(Element... selection) {
        Context c = Context.newIdeContext();
        c.setView(this);
        c.setSelection(selection);
        return NavigatorManager.showContextMenu(c);
    }
}
