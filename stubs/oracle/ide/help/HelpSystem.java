// Host stand-in: the help system; a component's topic is kept as its "helpTopic" client property.
package oracle.ide.help;

import java.awt.Component;

import javax.swing.JComponent;

public final class HelpSystem {
    private static final HelpSystem s_instance = new HelpSystem();

    private HelpSystem() {
    }

    public static HelpSystem getHelpSystem() {
        return s_instance;
    }

    public void registerTopic(Component c, String topic) {
        if (c instanceof JComponent) {
            ((JComponent) c).putClientProperty("helpTopic", topic);
        }
    }
}
