package oracle.jdevimpl.db;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.javatools.db.DBLog;
import oracle.javatools.util.Holder;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.ConnectionException;
import oracle.jdeveloper.db.ConnectionInfo;
import oracle.jdeveloper.db.DatabaseConnectionEditorLauncher;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdevimpl.db.panels.ConnectionEditorPanel;

/**
 * Runs the connection editor dialog: a header above the editor page, OK and Cancel. OK leaves the
 * page, which may refuse, and saves the connection under its name; Cancel changes nothing. An
 * extension may replace this editor with a subclass through overrideDefaultEditor.
 */
public class DefaultEditor
{
    private static Class<? extends DefaultEditor> s_editorClass;

    private Context m_context;
    private DatabaseConnectionEditorLauncher.StoreChoice m_storeChoice;
    private DatabaseConnections m_conns;
    private String m_connName;

    public DefaultEditor()
    {
    }

    public static synchronized void overrideDefaultEditor(Class<? extends DefaultEditor> editorClass)
    {
        s_editorClass = editorClass;
    }

    /**
     * A new editor of the overriding class, else a DefaultEditor.
     */
    public static synchronized DefaultEditor createEditor()
    {
        if (s_editorClass != null)
        {
            try
            {
                return s_editorClass.newInstance();
            }
            catch (Exception e)
            {
                DBLog.getLogger().log(Level.WARNING, "cannot create editor " + s_editorClass, e);
            }
        }
        return new DefaultEditor();
    }

    public void setContext(Context context)
    {
        m_context = context;
    }

    public Context getContext()
    {
        return m_context;
    }

    public void setStoreChoice(DatabaseConnectionEditorLauncher.StoreChoice choice)
    {
        m_storeChoice = choice;
    }

    public DatabaseConnectionEditorLauncher.StoreChoice getStoreChoice()
    {
        return m_storeChoice;
    }

    protected Traversable getPanel()
    {
        return new ConnectionEditorPanel(null);
    }

    protected String getHeaderText(boolean edit)
    {
        return DBConnArb.getString(edit ? DBConnArb.EDITOR_EDIT_HEADER : DBConnArb.EDITOR_CREATE_HEADER);
    }

    protected Component getDefaultFocusComponent(Traversable panel)
    {
        return ((ConnectionEditorPanel)panel).getDefaultFocusComponent();
    }

    /**
     * The store the edited connection comes from: the one given, else the context's current one.
     */
    private DatabaseConnections getCurrentStore()
    {
        return (m_conns != null) ? m_conns : DatabaseConnectionStores.getInstance().getCurrentStore(m_context);
    }

    /**
     * Fills the data the pages read: the connection properties ("NewObject", a copy), the original
     * name, the target store (null to use the context's) and the store choice.
     */
    protected void setupNamespace(Namespace data)
    {
        Properties props = ModelUtil.hasLength(m_connName) ? getCurrentStore().getProperties(m_connName) : null;
        data.put("NewObject", (props == null) ? new Properties() : props);
        data.put("ConnectionOrigNameKey", m_connName);
        data.put("ConnectionsInstanceKey", m_conns);
        data.put(DatabaseConnectionEditorLauncher.StoreChoice.class.getName(), m_storeChoice);
    }

    /**
     * Runs the dialog for a new connection (connName null) or the named one.
     * @param conns the store to save into, or null for the context's current store
     * @return the saved connection, or null when the dialog was cancelled
     */
    public ConnectionInfo editConnection(DatabaseConnections conns, String connName)
    {
        m_conns = conns;
        m_connName = connName;
        boolean edit = ModelUtil.hasLength(connName);

        final TraversableContext tc = new TraversableContext();
        setupNamespace(tc);
        final Traversable panel = getPanel();

        JWrappedLabel header = new JWrappedLabel();
        header.setText(getHeaderText(edit));
        header.setName("DefaultEditor.Header");
        JPanel content = new JPanel(new BorderLayout(0, 10));
        content.add(header, BorderLayout.NORTH);
        content.add(panel.getComponent(), BorderLayout.CENTER);
        panel.onEntry(tc);

        JEWTDialog dlg = OnePageWizardDialogFactory.createJEWTDialog(content, getDefaultFocusComponent(panel),
                                                                     DBConnArb.getString(edit ? DBConnArb.EDITOR_EDIT_TITLE
                                                                                              : DBConnArb.EDITOR_CREATE_TITLE));
        dlg.setName("DefaultEditor");
        final Holder<ConnectionInfo> saved = new Holder<ConnectionInfo>();
        dlg.addVetoableChangeListener(new VetoableChangeListener()
            {
                public void vetoableChange(PropertyChangeEvent e)
                    throws PropertyVetoException
                {
                    if (JEWTDialog.isDialogClosingEvent(e))
                    {
                        try
                        {
                            DefaultTraversablePanel.exitPage(panel, tc);
                            saved.set(save(tc));
                        }
                        catch (TraversalException te)
                        {
                            te.showMessageDialog(panel.getComponent());
                            throw new PropertyVetoException(te.getMessage(), e);
                        }
                    }
                }
            });
        return WizardLauncher.runDialog(dlg) ? saved.get() : null;
    }

    /**
     * Saves the connection under its name into the chosen store; a renamed connection loses its
     * old entry there.
     */
    private ConnectionInfo save(TraversableContext tc) throws TraversalException
    {
        Properties props = (Properties)tc.get("NewObject");
        String name = props.getProperty(ConnectionEditorPanel.CONNECTION_NAME_KEY);
        DatabaseConnections target = (DatabaseConnections)tc.get("ConnectionsInstanceKey");
        if (target == null)
        {
            target = DatabaseConnectionStores.getInstance().getCurrentStore(m_context);
        }
        try
        {
            if (ModelUtil.hasLength(m_connName) && !m_connName.equals(name))
            {
                target.removeConnection(m_connName);
            }
            target.addConnection(name, props);
            target.saveConnections();
        }
        catch (ConnectionException ce)
        {
            throw new TraversalException(ce.getMessage());
        }
        return new ConnectionInfo(name, target.getStoreName());
    }
}
