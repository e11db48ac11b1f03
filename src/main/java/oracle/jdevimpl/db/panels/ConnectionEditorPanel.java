/*
 * Edits a connection's common settings, which are held in the "NewObject" Properties of the
 * traversal context. onEntry copies the name, type, user and password into the fields and then
 * calls showType. showType sets the role and save-password controls for the selected type and
 * swaps in that type's own page, which is created once per type and cached. A type chosen in the
 * combo re-runs showType only after onEntry has stored the context. onExit checks the name, writes
 * the values under the keys the selected type defines, and then exits the type's page, which may
 * also refuse.
 */
package oracle.jdevimpl.db.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.jdeveloper.db.ConnectionTypeUIRegistry;
import oracle.jdeveloper.db.ConnectionTypeUIRegistry.AlwaysNeverAsk;
import oracle.jdeveloper.db.ConnectionTypeUIRegistry.ConnectionTypeUI;
import oracle.jdeveloper.db.MissingDBConnValueException;
import oracle.jdevimpl.db.DBConnArb;

/**
 * The connection page of the connection editor: name, type, user, password, the role and
 * save-password choices where the type has them, and below them the type's own page.
 */
public class ConnectionEditorPanel extends DefaultTraversablePanel implements ItemListener {
    /** The property holding the connection name. */
    public static final String CONNECTION_NAME_KEY = "ConnectionName";
    /** The property holding the connection type. */
    public static final String TYPE_KEY = "subtype";

    /**
     * Kept as a field, unlike the other labels, because onExit passes it to
     * MissingDBConnValueException.check when the name is empty.
     */
    private final JLabel m_lblName = new JLabel();
    private final JTextField m_fldName = new JTextField();
    private final JComboBox<ConnectionTypeUI> m_cmbType = new JComboBox<ConnectionTypeUI>();
    private final JTextField m_fldUser = new JTextField();
    private final JPasswordField m_fldPassword = new JPasswordField();
    /**
     * Fields so that showType can hide the role row for types that have no roles.
     */
    private final JLabel m_lblRole = new JLabel();
    private final JComboBox<String> m_cmbRole = new JComboBox<String>();
    private final JCheckBox m_chkSavePassword = new JCheckBox();
    private final JPanel m_pnlType = new JPanel(new BorderLayout());
    /**
     * Holds every type page created so far, keyed by type id, so returning to a type reuses the
     * same page object instead of building a new one.
     */
    private final Map<String, Traversable> m_typePanels = new HashMap<String, Traversable>();
    /**
     * The page currently shown; onExit exits this page and no other.
     */
    private Traversable m_typePanel;
    /**
     * Stays null until onEntry runs, which keeps itemStateChanged from calling showType before the
     * properties exist.
     */
    private TraversableContext m_tc;

    /**
     * @param types the connection types offered, or null for every registered type
     */
    public ConnectionEditorPanel(String[] types) {
        // The combo keeps the registry's order. A name in types that the registry does not list is
        // ignored.
        for (String type : ConnectionTypeUIRegistry.getConnectionTypes()) {
            if (types == null || Arrays.asList(types).contains(type)) {
                m_cmbType.addItem(ConnectionTypeUIRegistry.getConnectionTypeUI(type));
            }
        }
        JLabel lblType = new JLabel();
        JLabel lblUser = new JLabel();
        JLabel lblPassword = new JLabel();
        ResourceUtils.resLabel(m_lblName, m_fldName, DBConnArb.getString(DBConnArb.EDITOR_CONN_NAME));
        ResourceUtils.resLabel(lblType, m_cmbType, DBConnArb.getString(DBConnArb.EDITOR_CONN_TYPE));
        ResourceUtils.resLabel(lblUser, m_fldUser, DBConnArb.getString(DBConnArb.EDITOR_USER));
        ResourceUtils.resLabel(lblPassword, m_fldPassword, DBConnArb.getString(DBConnArb.EDITOR_PASSWORD));
        ResourceUtils.resLabel(m_lblRole, m_cmbRole, DBConnArb.getString(DBConnArb.EDITOR_ROLE));
        ResourceUtils.resButton(m_chkSavePassword, DBConnArb.getString(DBConnArb.EDITOR_SAVE_PASSWORD));

        setLayout(new GridBagLayout());
        Insets lbl = new Insets(5, 0, 0, 12);
        Insets fld = new Insets(5, 0, 0, 0);
        int y = 0;
        // Five label-and-field rows take rows 0 to 4, and only the field column stretches. The
        // checkbox goes in the field column at row 5, and the type page spans both columns at row
        // 6, taking the spare height.
        for (Component[] row : new Component[][] { { m_lblName, m_fldName }, { lblType, m_cmbType },
                                                    { lblUser, m_fldUser }, { lblPassword, m_fldPassword },
                                                    { m_lblRole, m_cmbRole } }) {
            add(row[0], gbc(0, y, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, lbl));
            add(row[1], gbc(1, y++, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, fld));
        }
        add(m_chkSavePassword, gbc(1, y++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, fld));
        add(m_pnlType, gbc(0, y, 2, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                           new Insets(10, 0, 0, 0)));

        // Gives each control a stable name, such as "ConnectionEditorPanel.Name".
        String pnlName = "ConnectionEditorPanel.";
        m_fldName.setName(pnlName + "Name");
        m_cmbType.setName(pnlName + "Type");
        m_fldUser.setName(pnlName + "User");
        m_fldPassword.setName(pnlName + "Password");
        m_cmbRole.setName(pnlName + "Role");
        m_chkSavePassword.setName(pnlName + "SavePassword");
        // Added last, after the first item has been added and selected during construction; at
        // that point m_tc is still null as well.
        m_cmbType.addItemListener(this);
    }

    public Component getDefaultFocusComponent() {
        return m_fldName;
    }

    private ConnectionTypeUI getSelectedType() {
        return (ConnectionTypeUI) m_cmbType.getSelectedItem();
    }

    public void onEntry(TraversableContext tc) {
        m_tc = tc;
        // "NewObject" must already be in the context; DefaultEditor.setupNamespace puts it there.
        Properties props = (Properties) tc.get("NewObject");
        String name = (String) tc.get("ConnectionOrigNameKey");
        // The original name takes precedence. A new connection has no original name, so the name
        // stored in the properties is used instead.
        m_fldName.setText((name != null) ? name : props.getProperty(CONNECTION_NAME_KEY));
        ConnectionTypeUI type = ConnectionTypeUIRegistry.getConnectionTypeUI(props.getProperty(TYPE_KEY));
        // The listener is off while the stored type is selected, so showType runs only once, at
        // the end, after the user and password are filled. An unknown or missing type leaves the
        // current selection in place.
        m_cmbType.removeItemListener(this);
        if (type != null) {
            m_cmbType.setSelectedItem(type);
        }
        m_cmbType.addItemListener(this);
        // The user and password are read under the keys the selected type defines; a missing value
        // shows as an empty field.
        m_fldUser.setText(props.getProperty(getSelectedType().getUserKey(), ""));
        m_fldPassword.setText(props.getProperty(getSelectedType().getPasswordKey(), ""));
        showType();
    }

    /**
     * Choosing another type shows its fields and its page.
     */
    public void itemStateChanged(ItemEvent e) {
        // A selection change fires DESELECTED for the old item and SELECTED for the new one;
        // reacting only to SELECTED runs showType once.
        if (e.getStateChange() == ItemEvent.SELECTED && m_tc != null) {
            showType();
        }
    }

    /**
     * Fills the role and save-password fields of the selected type, then shows and enters its
     * page, created when the type is first chosen.
     */
    private void showType() {
        ConnectionTypeUI type = getSelectedType();
        Properties props = (Properties) m_tc.get("NewObject");
        String[] roles = type.getRoles();
        m_lblRole.setVisible(roles != null);
        m_cmbRole.setVisible(roles != null);
        m_cmbRole.removeAllItems();
        if (roles != null) {
            for (String role : roles) {
                m_cmbRole.addItem(role);
            }
            // A stored role that is not in the list leaves the first role selected, because the
            // combo is not editable.
            m_cmbRole.setSelectedItem(props.getProperty(type.getRoleKey(), ""));
        }
        // The checkbox is shown only for ASK, but it is still set from the stored value, which
        // matters only when the choice is ASK.
        m_chkSavePassword.setVisible(type.getSavePassword() == AlwaysNeverAsk.ASK);
        // A missing property parses as false.
        m_chkSavePassword.setSelected(Boolean.parseBoolean(props.getProperty(type.getSavePasswordKey())));

        m_typePanel = m_typePanels.get(type.getType());
        if (m_typePanel == null) {
            try {
                // The page class needs a public no-argument constructor; if creation fails, an
                // IllegalStateException is thrown.
                m_typePanel = type.getPanelClass().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + type.getPanelClass(), e);
            }
            m_typePanels.put(type.getType(), m_typePanel);
        }
        m_pnlType.removeAll();
        m_pnlType.add(m_typePanel.getComponent(), BorderLayout.CENTER);
        // The page is entered again each time it is shown, so it reloads its fields from the
        // shared properties.
        m_typePanel.onEntry(m_tc);
        revalidate();
        repaint();
    }

    /**
     * ASK follows the checkbox, ALWAYS gives true, and any other choice gives false. For example,
     * decide(NEVER, true) returns false.
     */
    private static boolean decide(AlwaysNeverAsk choice, boolean asked) {
        return (choice == AlwaysNeverAsk.ASK) ? asked : (choice == AlwaysNeverAsk.ALWAYS);
    }

    /**
     * Refuses an empty name, writes this page's values under the type's keys, then leaves the
     * type's page.
     */
    public void onExit(TraversableContext tc) throws TraversalException {
        // A name of only spaces trims to "" and is refused like an empty one.
        String name = m_fldName.getText().trim();
        MissingDBConnValueException.check(name, m_lblName);
        ConnectionTypeUI type = getSelectedType();
        Properties props = (Properties) tc.get("NewObject");
        props.setProperty(CONNECTION_NAME_KEY, name);
        props.setProperty(TYPE_KEY, type.getType());
        props.setProperty(type.getUserKey(), m_fldUser.getText());
        // When the password is not saved, any stored password is removed, so an earlier value does
        // not remain in the properties.
        boolean save = decide(type.getSavePassword(), m_chkSavePassword.isSelected());
        if (save) {
            props.setProperty(type.getPasswordKey(), new String(m_fldPassword.getPassword()));
        } else {
            props.remove(type.getPasswordKey());
        }
        if (type.getRoles() != null && type.getRoleKey() != null) {
            props.setProperty(type.getRoleKey(), (String) m_cmbRole.getSelectedItem());
        }
        // Stored as "true" or "false", which showType reads back with Boolean.parseBoolean.
        props.setProperty(type.getSavePasswordKey(), String.valueOf(save));
        // With ASK, deployment follows the save decision: if the deploy choice is ASK and save is
        // false, "false" is stored.
        props.setProperty(type.getDeployPasswordKey(),
                          String.valueOf(decide(type.getDeployPassword(), save)));
        // The type page is exited last, so if it refuses, this page's values have already been
        // written to the properties.
        exitPage(m_typePanel, tc);
    }
}
