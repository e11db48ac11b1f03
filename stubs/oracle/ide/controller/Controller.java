// Host stand-in: handles IDE actions.
package oracle.ide.controller;

import oracle.ide.Context;

public interface Controller {
    /**
     * True when this controller handled the action.
     */
    boolean handleEvent(IdeAction action, Context context);
}
