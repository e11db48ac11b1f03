/*
 * Lists the registered JDBC driver entries with New and Delete buttons and edits the selected
 * entry's class name through an embedded DriverEditPanel. onEntry loads the registry from the
 * context's property storage into the list model, and onExit validates the entry being edited,
 * then writes every list element back through DriverOptions.setDriverRegistry. The panel is also
 * the document listener of the edit field, so typing renames the selected entry in place and
 * refreshes its row. List selection changes go through updateEntry, and if the previous entry
 * fails validation, the old selection is restored later on the event thread.
 */
package oracle.jdevimpl.db.driver;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;

/**
 * Configuration panel that displays the list of registered
 * JDBC drivers and lets the user add, delete and edit entries.
 *
 */
public final class DriverRegistryPanel extends DefaultTraversablePanel
                                 implements DocumentListener {

    private static final String HELP_ID = "f1_cdbprefjdbcdriveropts_html";
    
    private JLabel m_lblName = new JLabel();
    private JScrollPane m_scrList = new JScrollPane();
    private JList m_lstDrivers = new JList();
    private JButton m_btnNew = new JButton();
    private JButton m_btnDelete = new JButton();
    private DriverEditPanel m_pnlEdit = new DriverEditPanel();
    private ListSelectionModel m_listSelectionModel1 =
        new DefaultListSelectionModel();

    /**
     * Entry currently shown in the edit panel; it changes only after the edit panel accepts the
     * switch, so it can briefly differ from the list selection while a rejected selection is being
     * undone.
     */
    private OtherJdbcDriverEntry m_currentEntry;
    /**
     * The model holds the entry objects themselves, so renaming one in updateDriverList changes
     * the same object that commit later copies out.
     */
    private DefaultListModel m_lstModel = new DefaultListModel();

    public DriverRegistryPanel() {
        try {
            // Exceptions from building the panel are printed and swallowed so the constructor
            // still completes.
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        String pnlName = "DriverRegistryPanel.";  // NOTRANS
        this.setHelpID(HELP_ID);
        // DriverEditPanel.updateSelection detaches this listener while it fills the field, so
        // loading an entry into the editor does not call updateDriverList.
        m_pnlEdit.setUpdateListener(this);
        this.setLayout(new GridBagLayout());
        ResourceUtils.resLabel(m_lblName, m_lstDrivers, DriverArb.getString(DriverArb.CONFIG_PANEL_DRIVERS));
        m_lstDrivers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_lstDrivers.setModel(m_lstModel);
        m_lstDrivers.setSelectionModel(m_listSelectionModel1);
        m_lstDrivers.setVisibleRowCount(4);
        m_scrList.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        ResourceUtils.resButton(m_btnNew, DriverArb.getString(DriverArb.CONFIG_PANEL_NEW_BUTTON));
        m_btnNew.setName(pnlName + "NewButton");  // NOTRANS
        m_btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                try {
                    OtherJdbcDriverEntry entry = new OtherJdbcDriverEntry();
                    // The name is unique among the names currently in the list, e.g. with
                    // some.jdbc.Driver and some.jdbc.Driver1 present it yields some.jdbc.Driver2,
                    // so the new entry does not trip the duplicate check.
                    entry.setDriverClass(getUniqueDriverName("some.jdbc.Driver")); //NOI18N
                    // The edit panel validates the entry being left before showing the new one; if
                    // that throws, the new entry is never added to the model.
                    m_pnlEdit.setDriverEntry(entry);
                    m_lstModel.addElement(entry);
                    // Selecting it fires selectionChanged, which records it as the current entry
                    // and enables Delete.
                    m_lstDrivers.setSelectedValue(entry, true);
                } catch (TraversalException ex) {
                    ex.showMessageDialog(DriverRegistryPanel.this);
                }
            }
        });
        ResourceUtils.resButton(m_btnDelete, DriverArb.getString(DriverArb.CONFIG_PANEL_DELETE_BUTTON));
        m_btnDelete.setName(pnlName + "DeleteButton");  // NOTRANS
        m_btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // After removal the same index holds the next entry, or one less if the last row
                // was removed; e.g. deleting index 2 of 3 entries selects index 1.
                int idx = m_lstDrivers.getSelectedIndex();
                if (idx >= 0) {
                    m_lstModel.removeElementAt(idx);
                    if (idx >= m_lstModel.size()) {
                        idx--;
                    }
                    m_lstDrivers.setSelectedIndex(idx);
                    // Deleting the only entry leaves index -1, so the editor is cleared and
                    // disabled explicitly.
                    if (idx == -1) {
                        updateEntry(null);
                    }
                }
            }
        });
        // Delete stays disabled until updateEntry records a current entry.
        m_btnDelete.setEnabled(false);
        m_listSelectionModel1.addListSelectionListener
            (new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    selectionChanged(e);
                }
            });
        this.add(m_lblName, new GridBagConstraints
            (0, 0, 1, 1, 0.0, 0.0
             ,GridBagConstraints.WEST, GridBagConstraints.NONE,
             new Insets(0, 0, 5, 24), 0, 0));
        m_scrList.getViewport().add(m_lstDrivers, null);
        this.add(m_scrList, new GridBagConstraints
            (0, 1, 1, 3, 1.0, 1.0
             ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
             new Insets(0, 0, 0, 24), 0, 0));
        this.add(m_pnlEdit, new GridBagConstraints
            (0, 5, 2, 1, 1.0, 0.0
             ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
             new Insets(15, 0, 0, 0), 0, 0));
        this.add(m_btnNew, new GridBagConstraints
            (1, 1, 1, 1, 0.0, 0.0
             ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
             new Insets(0, 0, 0, 0), 0, 0));
        this.add(m_btnDelete, new GridBagConstraints
            (1, 2, 1, 1, 0.0, 0.0
             ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
             new Insets(5, 0, 0, 0), 0, 0));
    }

// This is where we populate the list when the
// tab is activated

    public void onEntry(TraversableContext tc) {
        DriverOptions options = DriverOptions.getInstance(tc.getPropertyStorage());
        load(options);
    }

// This is where we write back the list when the
// tab is deactivated

    public void onExit(TraversableContext tc)
        throws TraversalException {
        DriverOptions options = DriverOptions.getInstance(tc.getPropertyStorage());
        commit(options);
    }

    private void load(DriverOptions options) {

        // Clearing first keeps a second visit to the page from duplicating entries.
        m_lstModel.removeAllElements();
        m_lstDrivers.setSelectedIndex(-1);

        Iterator iter = options.getDriverRegistry().iterator();
        while (iter.hasNext()) {
            m_lstModel.addElement(iter.next());
        }
        
        // Selecting the first row drives the edit panel through selectionChanged; with an empty
        // registry the editor is only disabled.
        if (m_lstModel.size() > 0) {
            m_lstDrivers.setSelectedIndex(0);
        }
        else {
            m_pnlEdit.setEnabled(false);
        }
    }

    /**
     * Passing null to the edit panel forces it to validate and store the edited class name; a
     * TraversalException then leaves onExit before anything is written.
     */
    private void commit(DriverOptions options) throws TraversalException {
        // validate the entry being edited
        m_pnlEdit.setDriverEntry(null);

        // now, copy the drivers to the properties
        ListModel model = m_lstDrivers.getModel();

        List<OtherJdbcDriverEntry> list = new ArrayList<OtherJdbcDriverEntry>();
        for (int i=0; i<model.getSize(); i++) {
            list.add((OtherJdbcDriverEntry) model.getElementAt(i));
        }

        // setDriverRegistry clears the stored list and re-adds each entry through addDriverEntry,
        // which drops duplicate class names and the two Oracle driver classes.
        options.setDriverRegistry(list);
    }

    private void selectionChanged(ListSelectionEvent e) {
        final OtherJdbcDriverEntry entry = (OtherJdbcDriverEntry)
            m_lstDrivers.getSelectedValue();
        updateEntry(entry);
    }

    private void updateEntry(final OtherJdbcDriverEntry entry) {
        // Reselecting the current entry skips validation and only refreshes the Delete button
        // state.
        if (entry != m_currentEntry) {
            try {
                m_pnlEdit.setDriverEntry(entry);
            } catch (TraversalException ex) {

                // prevent the user from selecting a new item in the list
                // we wait so it won't get stuck inside validation
                final OtherJdbcDriverEntry resetEntry = m_currentEntry;
                // The reset is deferred so it runs after the current selection event; the reset
                // selection reaches updateEntry with the unchanged current entry, so no second
                // validation occurs.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        m_lstDrivers.setSelectedValue(resetEntry, true);
                    }
                });
                // Returning here keeps m_currentEntry on the entry that failed validation.
                return;
            }

            m_currentEntry = entry;
        }
        m_btnDelete.setEnabled(m_currentEntry != null);
    }

    public void insertUpdate(DocumentEvent e) {
        updateDriverList(e);
    }

    public void removeUpdate(DocumentEvent e) {
        updateDriverList(e);
    }

    public void changedUpdate(DocumentEvent e) {
        updateDriverList(e);
    }

    /**
     * Only the selected entry is renamed; with no selection the text is ignored.
     */
    private void updateDriverList(DocumentEvent e) {
        int idx = m_lstDrivers.getSelectedIndex();
        OtherJdbcDriverEntry entry = (OtherJdbcDriverEntry)
            m_lstDrivers.getSelectedValue();
        
        String text = getDocumentText(e.getDocument());
        
        if (idx >= 0) {
            entry.setDriverClass(text);
            // Setting the same object back makes the model fire a change event so the list
            // repaints the row with the new name.
            m_lstModel.setElementAt(entry, idx);
        }
    }

    private String getDocumentText(Document doc) {
        String txt;
        try {
            txt = doc.getText(0, doc.getLength());
        } catch (BadLocationException e) {
            txt = null;
        }
        return txt;
    }

    /**
     * Tries base, then base1, base2 and so on, comparing against each list element's toString
     * until no element matches.
     */
    private String getUniqueDriverName(String base) {
        int count = 1;
        boolean bMatch;
        String name = base; 

        do {
            bMatch = false;
            for (int i=0; i<m_lstModel.getSize(); i++) {
                OtherJdbcDriverEntry entry = (OtherJdbcDriverEntry) m_lstModel.get(i);
                if (name.equals(entry.toString())) {
                    bMatch = true;
                    break;
                }
            }

            if (bMatch) {
                name = base + count;
                count++;
            }
        }
        while (bMatch);
        
        return name;
    }

}
