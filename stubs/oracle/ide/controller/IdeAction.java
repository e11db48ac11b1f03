// Host stand-in: an IDE action; its controllers are asked, newest first, until one handles it.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

import oracle.ide.Context;

public class IdeAction extends AbstractAction {
    private final List<Controller> m_controllers = new ArrayList<Controller>();

    public IdeAction(String name) {
        super(name);
    }

    public synchronized void addController(Controller c) {
        m_controllers.add(0, c);
    }

    public boolean performAction(Context context) {
        List<Controller> controllers;
        synchronized (this) {
            controllers = new ArrayList<Controller>(m_controllers);
        }
        for (Controller c : controllers) {
            if (c.handleEvent(this, context)) {
                return true;
            }
        }
        return false;
    }

    public void actionPerformed(ActionEvent e) {
        performAction(Context.newIdeContext());
    }
}
