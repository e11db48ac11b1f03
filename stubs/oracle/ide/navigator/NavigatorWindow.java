// Host stand-in: a navigator window; its context is the IDE's active workspace and project.
package oracle.ide.navigator;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.view.View;

public class NavigatorWindow extends View {
    public NavigatorWindow(String id) {
        super(id);
    }

    public Context getContext() {
        Context active = Ide.getActiveContext();
        Context c = new Context();
        c.setWorkspace(active.getWorkspace());
        c.setProject(active.getProject());
        c.setView(this);
        return c;
    }
}
