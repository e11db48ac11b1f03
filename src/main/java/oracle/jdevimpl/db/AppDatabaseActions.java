/*
 * Application-specific database actions that classify IDE contexts and extend the disconnect
 * action. The context checks run in a fixed order and exclude each other: resource palette first,
 * then the database navigator, and only after that an application context that has a workspace.
 * The database navigator is recognised by a view id set through setDatabaseNavigatorViewID.
 * initialise registers an instance as a controller on the shared disconnect action, so
 * handleDisconnect also closes application repository root nodes.
 */
package oracle.jdevimpl.db;

import java.io.IOException;
import java.util.logging.Level;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.layout.ViewId;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.view.View;
import oracle.javatools.db.DBLog;
import oracle.jdeveloper.db.DatabaseActions;
import oracle.jdeveloper.rescat2.RescatContextRegistry;
import oracle.jdeveloper.rescat2.nodes.RepositoryRootNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;

public class AppDatabaseActions extends DatabaseActions
{
    /**
     * Null until setDatabaseNavigatorViewID is called. While it is null, no context counts as a
     * database navigator context.
     */
    private static ViewId s_dbNavID;

    /**
     * The only instance shown is the one created by initialise.
     */
    private AppDatabaseActions()
    {
        super();
    }

    static void initialise()
    {
        Controller c = new AppDatabaseActions();

        DatabaseActions.getDisconnectAction().addController(c);
    }

    /* override */
    protected boolean handleDisconnect(Context context)
    {
        // The node is closed only after the superclass reports a successful disconnect, and only
        // in application contexts. A failure to close is logged, and the disconnect still counts
        // as successful.
        boolean disconnectOK = super.handleDisconnect(context);
        if (disconnectOK)
        {
            if (isAppContext(context) &&
                context.getElement() instanceof RepositoryRootNode)
            {
                try
                {
                    ((RepositoryRootNode)context.getElement()).close();
                }
                catch(IOException ioe)
                {
                    DBLog.getLogger().log(Level.WARNING, "couldn't close connection node", ioe);
                }
            }
        }
        return disconnectOK;
    }

    public static boolean isAppContext(Context c)
    {
        if (c == null)
        {
            return false;
        }
        if (isResourcePaletteContext(c))
        {
            return false;
        }
        if (isDatabaseNavigatorContext(c))
        {
            return false;
        }
        return c.getWorkspace() != null;
    }

    public static boolean isResourcePaletteContext(Context c)
    {
        RescatContextRegistry reg=RescatContextRegistry.getInstance();

        RescatContext rc = reg.getRescatContext(c);

        if ((rc != null) && reg.isResourcePaletteContext(rc))
        {
            return true;
        }
        return false;
    }

    public static boolean isDatabaseNavigatorContext(Context c)
    {
        // Compares the view's id with the registered navigator id. A context without a view is not
        // a navigator context.
        View v = c.getView();
        if (v != null && s_dbNavID != null)
        {
            return s_dbNavID.getId().equals(v.getId());
        }
        return false;
    }

    /**
     * Returns a copy of a database navigator context that uses the
     * application navigator's workspace and project.
     */
    public static Context cleanDatabaseNavigatorContext(Context context)
    {
        Context retval = context;

        // Any other context is returned unchanged as the same object. If the application navigator
        // manager or its window is unavailable, ws and pj stay null, so the copy ends up with its
        // workspace and project cleared.
        if (context != null &&
            isDatabaseNavigatorContext(context))
        {
            Workspace ws = null;
            Project pj = null;

            NavigatorManager mgr =
                NavigatorManager.getApplicationNavigatorManager();
            if (mgr != null)
            {
                NavigatorWindow win = mgr.getNavigatorWindow();
                if (win != null)
                {
                    Context appNavContext = win.getContext();
                    ws = appNavContext.getWorkspace();
                    pj = appNavContext.getProject();
                }
            }
            retval = new Context(context);
            retval.setWorkspace(ws);
            retval.setProject(pj);
        }

        return retval;
    }

    static void setDatabaseNavigatorViewID(ViewId id)
    {
        s_dbNavID = id;
    }
}
