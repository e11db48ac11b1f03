package oracle.jdevimpl.db.driver;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.help.HelpSystem;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.IdeUtil;
import oracle.javatools.util.ModelUtil;

/**
 * Configuration panel that allows the user to edit the JDBC driver
 * class and associated path information.
 *
 */
public final class DriverEditPanel extends BaseDriverPanel {

    private OtherJdbcDriverEntry m_currentEntry;
    private DriverOptions m_opts;
    private DocumentListener m_updateListener;
    private DriverClassEdit m_editPanel;

    /**
     * Creates a panel that can be used to edit the driver classname and path
     * information associated with a {@link oracle.jdevimpl.db.driver.OtherJdbcDriverEntry}.
     * Most of the functionality is inherited from {@link BaseDriverPanel}.
     */
    public DriverEditPanel() {
        this(true);
    }

    /**
     * Creates a panel that can be used to edit the driver classname and path
     * information associated with a {@link oracle.jdevimpl.db.driver.OtherJdbcDriverEntry}.
     * Most of the functionality is inherited from {@link BaseDriverPanel}.
     * @param showClasspath true if the panel should display path information
     */
    public DriverEditPanel(boolean showClasspath) {
        super(showClasspath);
        m_editPanel = new DriverClassEdit();
        setDriverPanel(m_editPanel);
        HelpSystem.getHelpSystem().registerTopic(this, "f1_odbregisterjdbc_html");
    }

    /**
     * Changes whether the text field where the driver class name
     * is edited is editable.
     * @param boo true if driver class field should be editable
     */
    public void enableClassEdit(boolean boo) {
        m_editPanel.m_fldDriverName.setEditable(boo);
    }

    /**
     * Sets the options used to check that a driver class is unique.
     * @param opts the driver options, may be null
     */
    public void setConnectionOptions(DriverOptions opts) {
        m_opts = opts;
    }

    /**
     * Updates the state of the panel, based on the new entry.
     * The old selected driver entry is first validated.  If the
     * driver class name field has been changed to establish a unique
     * entry, then the match is also tested for success.
     * @param entry the new entry
     * @throws TraversalException an exception is thrown if validation
     * of the old entry fails.  This is typically done just before
     * a context switch to a new object.
     */
    public void setDriverEntry(OtherJdbcDriverEntry entry)
    throws TraversalException {
        // Setting the entry that is already current skips validation and the display refresh, and
        // only the enabled state is reapplied. Passing null validates the current entry, copies
        // the typed class name into it and clears the field. The dialog and the registry panel use
        // this to force validation before leaving.
        if (entry != m_currentEntry) {
            if (m_currentEntry != null) {
                // first, we validate the selected driver class name
                String driverClass = getSelectedDriver();
                // Validation reads the field text, not the entry. On failure m_currentEntry is
                // left unchanged, so the old entry stays in the panel.
                if (!IdeUtil.isPackageIdentifier(driverClass)) {
                    throw new TraversalException(
                        DriverArb.format(DriverArb.DRIVER_PANEL_ERROR_CLASS, driverClass));
                }

                // we avoid registering the Oracle driver names
                if (ModelUtil.areEqual(DriverOptions.OLD_ORACLE_JDBC_DRIVER, driverClass) ||
                    ModelUtil.areEqual(DriverOptions.NEW_ORACLE_JDBC_DRIVER, driverClass)) {
                    throw new TraversalException(DriverArb.getString(DriverArb.DRIVER_PANEL_ORACLE_DRIVER));
                }

                // only verify unique name if it's different
                if (ModelUtil.areDifferent(m_currentEntry.getDriverClass(), driverClass)) {
                    // verify that this is still a unique name
                    OtherJdbcDriverEntry temp = null;
                    // With no options set, the uniqueness check is skipped.
                    if (m_opts != null) {
                        temp = m_opts.findDriverEntry(driverClass);
                    }
                    
                    if ((temp != null) && (temp != m_currentEntry)) {
                        throw new TraversalException(
                            DriverArb.format(DriverArb.DRIVER_PANEL_ERROR_DUP, driverClass));
                    }
                    
                    // now, update the data driver entry
                    m_currentEntry.setDriverClass(driverClass);
                }
            }
            
            // update the display with the selected entry
            updateSelection(entry);

            //set the current entry
            m_currentEntry = entry;
        }
        // This runs even when the entry is unchanged, so a null entry always leaves the panel
        // disabled.
        setEnabled(entry != null);
    }

    /**
     * Sets the listener that is notified as the text in the driver
     * name field changes.  This support allows dynamic updates of
     * any external visual components that display the driver name.
     * The listener is replaced.
     * @param listener the listener notified of modifications to the
     * driver name field.
     */
    protected void setUpdateListener(DocumentListener listener) {
        // we listen to the name edit, then report the change to our listener
        if (m_updateListener != null) {
            m_editPanel.removeDocumentListener(m_updateListener);
        }
        m_updateListener = listener;
        if (m_updateListener != null) {
            m_editPanel.addDocumentListener(m_updateListener);
        }
    }

    /**
     * The update listener is detached while the text is set. Otherwise loading an entry would
     * reach the listener as if the user had typed it.
     */
    protected void updateSelection(OtherJdbcDriverEntry entry) {
        // force the listener off while updating the panel
        if (m_updateListener != null) {
            m_editPanel.removeDocumentListener(m_updateListener);
        }

        // now, update the display
        String driverClass = (entry != null) ? entry.getDriverClass() : "";
        m_editPanel.setSelectedDriver(driverClass);

        // now, restore the listener
        if (m_updateListener != null) {
            m_editPanel.addDocumentListener(m_updateListener);
        }

        super.updateSelection(entry);
    }

    /**
     * The dialog edits a copy, so cancelling leaves entry untouched. On OK the copy is written
     * back. The entry is added to the options only if its class is not registered yet, and
     * addDriverEntry may still refuse it.
     */
    public static boolean editDriverEntry(Component parent, OtherJdbcDriverEntry entry) {
        OtherJdbcDriverEntry tmpEntry = (OtherJdbcDriverEntry) entry.copyTo(null);
        DriverOptions connOpts = DriverOptions.getDriverOptions();
        
        boolean result = editEntry(parent, connOpts, tmpEntry);
        if (result) {
            tmpEntry.copyTo(entry);
            if ((connOpts != null) && (connOpts.findDriverEntry(entry.getDriverClass()) == null)) {
                // add unknown entries to the options
                connOpts.addDriverEntry(entry);
            }
        }
        
        return result;
    } 

    /**
     * Returns null when the dialog is cancelled. Without options the new entry is returned but
     * stored nowhere.
     */
    public static OtherJdbcDriverEntry createNewDriverEntry(Component parent) {
        DriverOptions connOpts = DriverOptions.getDriverOptions();
        OtherJdbcDriverEntry entry = new OtherJdbcDriverEntry();
        entry.setDriverClass(getUniqueDriverName(connOpts));   // avoid duplicate error
        if (!editEntry(parent, connOpts, entry)) {
            return null;
        }

        if (connOpts != null) {
            connOpts.addDriverEntry(entry);
        }

        return entry;
    }


    private static boolean editEntry(
        Component parent, DriverOptions connOpts, OtherJdbcDriverEntry entry) {

        // The fresh panel has no current entry, so this first setDriverEntry only loads the
        // display and does not validate.
        final DriverEditPanel panel = new DriverEditPanel();
        try {
            panel.setDriverEntry(entry);
        } catch (TraversalException ex) {
            ex.showMessageDialog(parent);
            return false;
        }

        // The options are set after loading, so they affect only the check made when the dialog
        // closes.
        panel.setConnectionOptions(connOpts);

        // we make sure that the data is validated
        // prior to accepting the entry
        VetoableChangeListener l = new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent e)
            throws PropertyVetoException {
                // very specifically check for OK action
                if ( JEWTDialog.isDialogClosingEvent(e) ) {
                    try {
                        // Switching to null runs the full validation and commits the typed class
                        // name into the entry. A failure shows the message and vetoes the close,
                        // so the dialog stays open.
                        panel.setDriverEntry(null);
                    } catch (TraversalException ex) {
                        ex.showMessageDialog(panel);
                        throw new PropertyVetoException("no", e);
                    }
                }
            }
        };

        // run as a dialog
        return OnePageWizardDialogFactory.runDialog(parent,
            panel, panel.getDefaultComponent(),
            DriverArb.getString(DriverArb.DRIVER_PANEL_DLG_TITLE),
            7,
            l);   // vetoListener
    }

    /**
     * Tries "some.jdbc.Driver", then "some.jdbc.Driver1", "some.jdbc.Driver2" and so on until no
     * registered entry matches. Without options the base name is returned unchecked.
     */
    private static String getUniqueDriverName(DriverOptions opts) {
        String baseName = "some.jdbc.Driver";
        String name = baseName;

        if (opts != null) {
            // verify that this is still a unique name
            int i = 1;
            while (opts.findDriverEntry(name) != null) {
                name = baseName + (i++);
            }
        }
        
        return name;
    }

    private static class DriverClassEdit extends BaseDriverPanel.DriverClassPanel {
        private JTextField m_fldDriverName;

        DriverClassEdit() {
            m_fldDriverName = new JTextField();
            setLayout(new BorderLayout());
            add(m_fldDriverName, BorderLayout.CENTER);
            String pnlName = "DriverEditPanel.";  // NOTRANS
            m_fldDriverName.setName(pnlName + "Driver");
        }

        public String getSelectedDriver() {
            return m_fldDriverName.getText();
        }

        public void setSelectedDriver(String cls) {
            m_fldDriverName.setText(cls);
        }

        public Component getDefaultComponent() {
            return m_fldDriverName;
        }

        /**
         * The text field is disabled as well as the container, because disabling a Swing container
         * does not disable its children.
         */
        public void setEnabled(boolean enabled) {
            m_fldDriverName.setEnabled(enabled);
            super.setEnabled(enabled);
        }

        private void addDocumentListener(DocumentListener l) {
            m_fldDriverName.getDocument().addDocumentListener(l);
        }

        private void removeDocumentListener(DocumentListener l) {
            m_fldDriverName.getDocument().removeDocumentListener(l);
        }
    }

}
