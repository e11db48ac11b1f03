// Host stand-in: labels a component and names it after its panel.
package oracle.ideimpl.db;

import java.awt.Component;

import javax.swing.JLabel;

import oracle.ide.util.ResourceUtils;

public class DBUIResourceHelper {
    private final String m_prefix;

    public DBUIResourceHelper(String prefix) {
        m_prefix = prefix;
    }

    public void resLabel(JLabel label, Component c, String text, String name) {
        ResourceUtils.resLabel(label, c, text);
        c.setName(m_prefix + "." + name);
    }
}
