package oracle.ideimpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives dialogs as a user does: a script thread waits for a dialog to show, fills it on the
 * event thread and presses its buttons.
 */
public final class Ui {
    private Ui() {
    }

    public interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the steps beside the test thread, which is blocked in a modal dialog meanwhile.
     */
    public static Script script(final Step steps) {
        Script s = new Script();
        s.m_thread = new Thread(() -> {
            try {
                steps.run();
            } catch (Throwable t) {
                s.m_failure.set(t);
                for (Window w : Window.getWindows()) {
                    SwingUtilities.invokeLater(w::dispose);
                }
            }
        });
        s.m_thread.start();
        return s;
    }

    public static final class Script {
        private Thread m_thread;
        private final AtomicReference<Throwable> m_failure = new AtomicReference<Throwable>();

        public void join() throws Throwable {
            m_thread.join(30000);
            if (m_failure.get() != null) {
                throw m_failure.get();
            }
        }
    }

    /**
     * Waits for a showing dialog with that title.
     */
    public static JDialog dialog(String title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    Thread.sleep(100);
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    public static <T> T onEdt(final Callable<T> c) throws Exception {
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Component> T find(Container root, String name) {
        for (Component c : root.getComponents()) {
            if (name.equals(c.getName())) {
                return (T) c;
            }
            if (c instanceof Container) {
                T found = find((Container) c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Presses the named button later on the event thread, so a dialog it opens does not block.
     */
    public static void click(Container root, String name) throws Exception {
        final AbstractButton b = onEdt(() -> find(root, name));
        if (b == null) {
            throw new AssertionError("no button " + name);
        }
        SwingUtilities.invokeLater(b::doClick);
    }

    /**
     * Waits for a message dialog with that title, closes it and returns its message.
     */
    public static String message(String title) throws Exception {
        final JDialog d = dialog(title);
        return onEdt(() -> {
            JOptionPane pane = (JOptionPane) d.getContentPane().getComponent(0);
            String msg = String.valueOf(pane.getMessage());
            d.dispose();
            return msg;
        });
    }
}
