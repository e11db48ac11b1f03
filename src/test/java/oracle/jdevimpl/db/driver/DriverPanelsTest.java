/*
 * Drives the driver Swing panels through real components that Ui finds by name. The options page
 * test edits a registry held in a fresh preference structure and checks that leaving the page
 * writes it back. The dialog tests run the modal Register dialog from a Ui.script thread while the
 * test thread blocks in createNewDriverEntry or a button click, then join the script. The HSQLDB
 * library is set up once so the library browser has an entry to pick.
 */
package oracle.jdevimpl.db.driver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ideimpl.TestHost;
import oracle.ideimpl.Ui;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.library.Library;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DriverPanelsTest {
    /**
     * The Register dialog's title, which each script uses to find the dialog.
     */
    private static final String REGISTER = DriverArb.getString(DriverArb.DRIVER_PANEL_DLG_TITLE);

    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
        TestHost.hsqlLibrary();
    }

    /**
     * Lists the model's elements in order, separated by spaces.
     */
    private static String listed(JList<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            sb.append(list.getModel().getElementAt(i)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    void driverOptionsPageEditsTheRegistry() throws Throwable {
        final HashStructure prefs = HashStructure.newInstance();
        DriverOptions stored = DriverOptions.getInstance(() -> prefs);
        OtherJdbcDriverEntry first = new OtherJdbcDriverEntry();
        first.setDriverClass("org.first.Driver");
        // One entry is stored before the page opens, so the edit field starts out showing it.
        stored.addDriverEntry(first);
        TraversableContext tc = new TraversableContext(() -> prefs);

        DriverRegistryPanel page = new DriverRegistryPanel();
        page.onEntry(tc);
        JList<?> list = findList(page);
        JTextField field = Ui.find(page, "DriverEditPanel.Driver");
        JButton newButton = Ui.find(page, "DriverRegistryPanel.NewButton");
        assertEquals("org.first.Driver", field.getText());

        // Each New adds an entry named some.jdbc.Driver, with a numeric suffix once the name is
        // taken: some.jdbc.Driver, then some.jdbc.Driver1.
        newButton.doClick();
        newButton.doClick();
        assertEquals("org.first.Driver some.jdbc.Driver some.jdbc.Driver1", listed(list));
        // Editing the field renames the selected entry, here the last one added, in the list at
        // once.
        field.setText("org.second.Driver");
        assertEquals("org.first.Driver some.jdbc.Driver org.second.Driver", listed(list));

        field.setText("1bad");
        // The script starts before the click so it can read the error dialog that the click opens;
        // because the class name is invalid, nothing is added and the list stays at three.
        Ui.Script s = Ui.script(() -> assertEquals(DriverArb.format(DriverArb.DRIVER_PANEL_ERROR_CLASS, "1bad"), Ui.message("Error")));
        newButton.doClick();
        s.join();
        assertEquals(3, list.getModel().getSize());

        // Leaving the page with an Oracle driver class in the field fails with the Oracle-driver
        // message, and the field is then set back so a later exit succeeds.
        field.setText(DriverOptions.NEW_ORACLE_JDBC_DRIVER);
        TraversalException te = assertThrows(TraversalException.class, () -> page.onExit(tc));
        assertEquals(DriverArb.getString(DriverArb.DRIVER_PANEL_ORACLE_DRIVER), te.getMessage());
        field.setText("org.second.Driver");

        ((JButton) Ui.find(page, "DriverRegistryPanel.DeleteButton")).doClick();
        // Deleting the selected last entry leaves two entries and moves the selection to index 1,
        // the new last entry.
        assertEquals("org.first.Driver some.jdbc.Driver", listed(list));
        assertEquals(1, list.getSelectedIndex());
        page.onExit(tc);
        // Leaving the page writes its list back into the stored registry.
        assertEquals("[org.first.Driver, some.jdbc.Driver]", stored.getDriverRegistry().toString());
    }

    @Test
    void replacedUpdateListenerHearsTheDriverName() {
        DriverEditPanel panel = new DriverEditPanel();
        JTextField field = Ui.find(panel, "DriverEditPanel.Driver");
        StringBuilder heard = new StringBuilder();
        panel.setUpdateListener(listener(heard, 'a'));
        // The field starts empty, so setText fires only an insert event and "a" is heard once.
        field.setText("org.a.Driver");
        assertEquals("a", heard.toString());
        heard.setLength(0);
        panel.setUpdateListener(listener(heard, 'b'));
        // Only the replacement listener hears anything, and setText on a filled field fires a
        // remove and then an insert, which gives "bb".
        field.setText("org.b.Driver");
        assertEquals("bb", heard.toString());
    }

    /**
     * Appends the tag for every kind of document event, so the string's length counts the events
     * received.
     */
    private static DocumentListener listener(final StringBuilder heard, final char tag) {
        return new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                heard.append(tag);
            }

            public void removeUpdate(DocumentEvent e) {
                heard.append(tag);
            }

            public void changedUpdate(DocumentEvent e) {
                heard.append(tag);
            }
        };
    }

    /**
     * Depth-first search for the first JList among nested containers; returns null if there is
     * none.
     */
    private static JList<?> findList(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof JList) {
                return (JList<?>) child;
            }
            if (child instanceof java.awt.Container) {
                JList<?> found = findList((java.awt.Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void registerDialogWithLibraryBrowse() throws Throwable {
        Ui.Script s = Ui.script(() -> {
            JDialog d = Ui.dialog(REGISTER);
            // Components are read and changed on the event thread through Ui.onEdt.
            assertEquals("some.jdbc.Driver", Ui.onEdt(() -> ((JTextField) Ui.find(d, "DriverEditPanel.Driver")).getText()));
            Ui.onEdt(() -> {
                ((JTextField) Ui.find(d, "DriverEditPanel.Driver")).setText("org.valid.Driver");
                return null;
            });
            Ui.click(d, "OK");
        });
        // createNewDriverEntry blocks on the modal dialog until the script confirms it, then
        // returns the entry for the class the script entered.
        assertEquals("org.valid.Driver", DriverEditPanel.createNewDriverEntry(null).getDriverClass());
        // join waits for the script thread so that its assertions count toward this test.
        s.join();

        s = Ui.script(() -> {
            JDialog d = Ui.dialog(REGISTER);
            Ui.onEdt(() -> {
                ((JTextField) Ui.find(d, "DriverEditPanel.Driver")).setText("org.browse.Driver");
                return null;
            });
            Ui.click(d, "BaseDriverPanel.Browse");
            // Browse opens the library chooser, and picking the first library and confirming fills
            // the library field of the Register dialog.
            JDialog libs = Ui.dialog(DriverArb.getString(DriverArb.DRIVER_SELECTION_PANEL_SELECT_LIBRARY));
            Ui.onEdt(() -> {
                JList<?> l = Ui.find(libs, "LibrariesPanel.Libraries");
                l.setSelectedIndex(0);
                return null;
            });
            Ui.click(libs, "OK");
            // A short pause before the library field is read from the event thread.
            Thread.sleep(300);
            assertEquals("HSQLDB", Ui.onEdt(() -> ((JTextField) Ui.find(d, "BaseDriverPanel.Library")).getText()));
            Ui.click(d, "OK");
        });
        OtherJdbcDriverEntry created = DriverEditPanel.createNewDriverEntry(null);
        s.join();
        // The confirmed entry is saved in the global driver options, and the returned entry holds
        // the same library.
        Library lib = DriverOptions.getDriverOptions().findDriverEntry("org.browse.Driver").getDriverLibraryInstance();
        assertEquals("HSQLDB", lib.getName());
        assertEquals(lib, created.getDriverLibraryInstance());

        s = Ui.script(() -> Ui.click(Ui.dialog(REGISTER), "Cancel"));
        // Cancelling makes createNewDriverEntry return null.
        assertNull(DriverEditPanel.createNewDriverEntry(null));
        s.join();
    }

    @Test
    void selectionPanelChoosesCreatesAndEditsDrivers() throws Throwable {
        DriverSelectionPanel panel = new DriverSelectionPanel();
        JComboBox<?> combo = Ui.find(panel, "DriverSelectionPanel.Driver");
        int registered = DriverOptions.getDriverOptions().getDriverRegistry().size();
        assertEquals(registered, combo.getItemCount());
        // Selecting an unknown class adds it to the combo as an extra item.
        panel.setSelectedDriver("org.unknown.Driver");
        assertEquals("org.unknown.Driver", panel.getSelectedDriver());
        assertEquals(registered + 1, combo.getItemCount());

        Ui.Script s = Ui.script(() -> {
            JDialog d = Ui.dialog(REGISTER);
            Ui.onEdt(() -> {
                ((JTextField) Ui.find(d, "DriverEditPanel.Driver")).setText("org.made.Driver");
                return null;
            });
            Ui.click(d, "OK");
        });
        ((JButton) Ui.find(panel, "DriverSelectionPanel.New")).doClick();
        s.join();
        // The New button opened the Register dialog, and the driver created there becomes the
        // selection.
        assertEquals("org.made.Driver", panel.getSelectedDriver());
        OtherJdbcDriverEntry made = DriverOptions.getDriverOptions().findDriverEntry("org.made.Driver");

        s = Ui.script(() -> {
            JDialog d = Ui.dialog(REGISTER);
            Ui.onEdt(() -> {
                ((JTextField) Ui.find(d, "DriverEditPanel.Driver")).setText("org.renamed.Driver");
                return null;
            });
            Ui.click(d, "Cancel");
        });
        ((JButton) Ui.find(panel, "DriverSelectionPanel.Edit")).doClick();
        s.join();
        // Cancelling the Edit dialog leaves the selection, the registry and the entry unchanged.
        assertEquals("org.made.Driver", panel.getSelectedDriver());
        assertSame(null, DriverOptions.getDriverOptions().findDriverEntry("org.renamed.Driver"));
        assertEquals("org.made.Driver", made.getDriverClass());
    }
}
