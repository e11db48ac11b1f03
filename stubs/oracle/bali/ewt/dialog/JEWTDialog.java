// Host stand-in: the IDE's modal OK/Cancel dialog; OK fires a vetoable closing event first.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JEWTDialog extends JDialog {
    private static final String CLOSING = "dialogClosing";

    private final VetoableChangeSupport m_veto = new VetoableChangeSupport(this);
    private final JButton m_ok = new JButton("OK");
    private final JButton m_cancel = new JButton("Cancel");
    private Component m_initialFocus;
    private Dimension m_maxInitialSize;
    private boolean m_accepted;

    public JEWTDialog(Component parent, Component content, String title) {
        super(parent == null ? null : SwingUtilities.getWindowAncestor(parent), title,
              ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel body = new JPanel(new BorderLayout());
        body.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        body.add(content, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        m_ok.setName("OK");
        m_cancel.setName("Cancel");
        buttons.add(m_ok);
        buttons.add(m_cancel);
        body.add(buttons, BorderLayout.SOUTH);
        setContentPane(body);
        getRootPane().setDefaultButton(m_ok);
        m_ok.addActionListener(e -> closeDialog(false));
        m_cancel.addActionListener(e -> closeDialog(true));
    }

    public static boolean isDialogClosingEvent(PropertyChangeEvent e) {
        return CLOSING.equals(e.getPropertyName()) && e.getSource() instanceof JEWTDialog;
    }

    public void addVetoableChangeListener(VetoableChangeListener l) {
        m_veto.addVetoableChangeListener(l);
    }

    public void setMinimumSize(int width, int height) {
        setMinimumSize(new Dimension(width, height));
    }

    public void setMaximumInitialSize(int width, int height) {
        m_maxInitialSize = new Dimension(width, height);
    }

    public void setOKButtonText(String text) {
        m_ok.setText(text.replace("&", ""));
    }

    public void setOKButtonEnabled(boolean enabled) {
        m_ok.setEnabled(enabled);
    }

    public void setInitialFocus(Component c) {
        m_initialFocus = c;
    }

    /**
     * Closes the dialog: cancelled at once, or as OK does, unless a listener vetoes the closing.
     */
    public void closeDialog(boolean cancel) {
        if (!cancel) {
            try {
                m_veto.fireVetoableChange(CLOSING, Boolean.FALSE, Boolean.TRUE);
            } catch (PropertyVetoException e) {
                return;
            }
        }
        m_accepted = !cancel;
        dispose();
    }

    /**
     * Shows the dialog until it closes; true when it closed through OK.
     */
    public boolean runDialog() {
        m_accepted = false;
        pack();
        pack();
        if (m_maxInitialSize != null) {
            setSize(Math.min(getWidth(), m_maxInitialSize.width), Math.min(getHeight(), m_maxInitialSize.height));
        }
        setLocationRelativeTo(getOwner());
        if (m_initialFocus != null) {
            final Component focus = m_initialFocus;
            SwingUtilities.invokeLater(() -> focus.requestFocusInWindow());
        }
        setVisible(true);
        return m_accepted;
    }
}
