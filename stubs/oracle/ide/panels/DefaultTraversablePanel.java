// Host stand-in: base of the IDE's pages, and the host's call that leaves a page.
package oracle.ide.panels;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

import oracle.ide.help.HelpSystem;

public class DefaultTraversablePanel extends JPanel implements Traversable {
    public void onEntry(TraversableContext tc) {
    }

    public void onExit(TraversableContext tc) throws TraversalException {
    }

    protected void validatePanel(TraversableContext tc) throws TraversalException {
    }

    public Component getComponent() {
        return this;
    }

    public void setHelpID(String helpId) {
        HelpSystem.getHelpSystem().registerTopic(this, helpId);
    }

    protected static GridBagConstraints gbc(int x, int y, int width, int height, double weightx,
                                            double weighty, int anchor, int fill, Insets insets) {
        return new GridBagConstraints(x, y, width, height, weightx, weighty, anchor, fill, insets, 0, 0);
    }

    /**
     * Leaves a page as the IDE does: its onExit, then its validatePanel.
     */
    public static void exitPage(Traversable page, TraversableContext tc) throws TraversalException {
        page.onExit(tc);
        if (page instanceof DefaultTraversablePanel) {
            ((DefaultTraversablePanel) page).validatePanel(tc);
        }
    }
}
