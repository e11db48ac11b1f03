// Host stand-in: a page that the IDE enters and leaves.
package oracle.ide.panels;

import java.awt.Component;

public interface Traversable {
    void onEntry(TraversableContext tc);

    void onExit(TraversableContext tc) throws TraversalException;

    Component getComponent();
}
