/*
 * Connection editor for application connections that picks its panel and header from the context
 * it was opened in. getPanel returns the database navigator panel when the editor is opened from
 * that navigator or when the store choice is ALL, and the ordinary application panel otherwise.
 * When creating, getHeaderText picks a navigator, application or resource palette header, and the
 * last two name the workspace file. Editing, or a context without a workspace, falls back to the
 * superclass header.
 */
package oracle.jdevimpl.db;

import java.awt.Component;

import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Traversable;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.db.DatabaseConnectionEditorLauncher;
import oracle.jdevimpl.db.panels.AppDBConnEditorPanel;
import oracle.jdevimpl.db.panels.AppDBNavConnEditorPanel;

public class AppConnDefaultEditor extends DefaultEditor
{
    public AppConnDefaultEditor()
    {
        super();
    }

    public AppConnDefaultEditor(Context context)
    {
        super();

        setContext(context);
    }

    protected Traversable getPanel()
    {
        // from the database navigator (or if the store choice is "all")
        // use the navigator editor panel; otherwise the normal one
        if (getStoreChoice() == DatabaseConnectionEditorLauncher.StoreChoice.ALL ||
            AppDatabaseActions.isDatabaseNavigatorContext(getContext()))
        {
            return new AppDBNavConnEditorPanel();
        }
        else
        {
            return new AppDBConnEditorPanel();
        }
    }

    protected String getHeaderText(boolean edit)
    {
        if (!edit)
        {
            Context context = getContext();
            if (AppDatabaseActions.isDatabaseNavigatorContext(context))
            {
                return JDevDBArb.getString(JDevDBArb.APP_CONN_CREATE_HEADER_DBNAV);
            }
            else
            {
                Workspace w = context.getWorkspace();
                if (w != null)
                {
                    // Store choice NONE picks the application header and any other choice the
                    // resource palette one. Both take the workspace file name.
                    return JDevDBArb.format(getStoreChoice() == DatabaseConnectionEditorLauncher.StoreChoice.NONE
                        ? JDevDBArb.APP_CONN_CREATE_HEADER_APP
                        : JDevDBArb.APP_CONN_CREATE_HEADER_RP,
                        URLFileSystem.getName(w.getURL()));
                }
            }
        }
        return super.getHeaderText(edit);
    }

    protected Component getDefaultFocusComponent(Traversable panel)
    {
        return ((AppDBConnEditorPanel)panel).getDefaultFocusComponent();
    }

    protected void setupNamespace(Namespace data)
    {
        super.setupNamespace(data);
        // The opening context is stored in the panel data under the fully qualified name of
        // Context, so panels can read it from the namespace.
        data.put(Context.class.getName(),
                 getContext());
    }

}
