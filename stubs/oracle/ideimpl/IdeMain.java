// Host stand-in: the example that plays the IDE: it loads this extension and opens its dialogs.
package oracle.ideimpl;

import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Properties;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Addin;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.config.Preferences;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.db.AppDatabaseConnectionEditor;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.ConnectionTypeUIRegistry;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdevimpl.db.migration.AbstractDBMigrator;

/**
 * Usage: IdeMain [workspace.jws] [--migrate OLD_SYSTEM_DIR] [drivers]
 * <p>The system folder is the ide.system.dir property, else "system" beside the workspace. Without
 * "drivers" it opens the New Connection dialog for the workspace and prints its connections; with
 * "drivers" it opens the JDBC driver settings page and saves the preferences on OK.
 */
public final class IdeMain {
    private IdeMain() {
    }

    public static void main(String[] args) throws Exception {
        String wsPath = null;
        File oldSettings = null;
        boolean drivers = false;
        for (int i = 0; i < args.length; i++) {
            if ("--migrate".equals(args[i])) {
                oldSettings = new File(args[++i]);
            } else if ("drivers".equals(args[i])) {
                drivers = true;
            } else {
                wsPath = args[i];
            }
        }
        File wsFile = (wsPath != null) ? new File(wsPath).getAbsoluteFile()
            : new File(File.createTempFile("app", "").getPath() + ".d", "Application1.jws");
        if (System.getProperty(Ide.SYSTEM_DIR_PROPERTY) == null) {
            System.setProperty(Ide.SYSTEM_DIR_PROPERTY, new File(wsFile.getParentFile(), "system").getPath());
        }
        Workspace ws = Ide.getWorkspaces().openWorkspace(URLFactory.newFileURL(wsFile.getPath()));
        Ide.getActiveContext().setWorkspace(ws);
        Ide.getActiveContext().setView(NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow());
        System.out.println("Workspace " + wsFile + ", system folder " + Ide.getSystemDirectory());

        ExtensionManifest manifest = ExtensionManifest.load(IdeMain.class.getClassLoader());
        System.out.println("Extension " + manifest.getId() + ": " + manifest.getText("name"));
        if (oldSettings != null) {
            for (String cls : manifest.getMigratorClasses()) {
                AbstractDBMigrator migrator = (AbstractDBMigrator) ExtensionManifest.newInstance(cls);
                if (migrator.canMigrate(0, oldSettings)) {
                    migrator.migrate(oldSettings, Ide.getSystemDirectory());
                }
            }
        }
        for (String cls : manifest.getAddinClasses()) {
            Addin addin = (Addin) ExtensionManifest.newInstance(cls);
            AddinManager.getAddinManager().register(addin);
            addin.initialize();
        }
        Ide.fireAddinsLoaded();

        if (drivers) {
            runSettingsPage(manifest);
        } else {
            String name = AppDatabaseConnectionEditor.editConnection(null, Context.newIdeContext());
            System.out.println("Saved: " + name);
            DatabaseConnections conns = AppDatabaseConnections.getAppDatabaseConnections(ws);
            for (String conn : conns.listConnections()) {
                Properties props = conns.getProperties(conn);
                ConnectionTypeUIRegistry.ConnectionTypeUI type =
                    ConnectionTypeUIRegistry.getConnectionTypeUI(props.getProperty("subtype"));
                System.out.println(conn + " (" + type + "): " + type.getTooltipProvider().getToolTipText(props));
            }
        }
        Preferences.getPreferences().save();
        System.exit(0);
    }

    /**
     * Runs the settings page over a copy of the preferences; OK leaves the page and copies the
     * result back, for main to save.
     */
    private static void runSettingsPage(ExtensionManifest manifest) throws Exception {
        final Traversable page = (Traversable) ExtensionManifest.newInstance(manifest.getSettingsPageClass());
        final HashStructure copy = HashStructure.newInstance();
        Preferences.getPreferences().getProperties().copyTo(copy);
        final TraversableContext tc = new TraversableContext(() -> copy);
        page.onEntry(tc);
        JEWTDialog dlg = OnePageWizardDialogFactory.createJEWTDialog(page.getComponent(), null,
                                                                     manifest.getSettingsPageLabel());
        dlg.setName("Settings");
        dlg.setMinimumSize(640, 420);
        dlg.addVetoableChangeListener(e -> {
            if (JEWTDialog.isDialogClosingEvent(e)) {
                try {
                    DefaultTraversablePanel.exitPage(page, tc);
                } catch (TraversalException te) {
                    te.showMessageDialog(page.getComponent());
                    throw new PropertyVetoException(te.getMessage(), e);
                }
            }
        });
        if (WizardLauncher.runDialog(dlg)) {
            copy.copyTo(Preferences.getPreferences().getProperties());
            System.out.println("Driver settings applied");
        }
    }
}
