// Host stand-in: a context menu over one context; its items perform their action on that context.
package oracle.ide.controller;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;

public class ContextMenu {
    private final Context m_context;
    private final JPopupMenu m_popup = new JPopupMenu();

    public ContextMenu(Context context) {
        m_context = context;
    }

    public Context getContext() {
        return m_context;
    }

    public JMenuItem createMenuItem(final IdeAction action) {
        JMenuItem item = new JMenuItem((String) action.getValue(Action.NAME));
        item.addActionListener(e -> action.performAction(m_context));
        return item;
    }

    public void add(JMenuItem item, float section) {
        item.putClientProperty("section", section);
        m_popup.add(item);
    }

    public JPopupMenu getGUI() {
        return m_popup;
    }
}
