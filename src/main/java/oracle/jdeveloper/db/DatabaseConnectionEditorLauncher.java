package oracle.jdeveloper.db;

import oracle.ide.Context;
import oracle.jdevimpl.db.DefaultEditor;

/**
 * Runs the current default connection editor for a context, with a choice of stores.
 */
public class DatabaseConnectionEditorLauncher
{
  /**
   * Which stores the user may choose from: none (the store is fixed), those of the context, or
   * all of them.
   */
  public enum StoreChoice
  {
    NONE, CONTEXT, ALL
  }

  private Context m_context;
  private StoreChoice m_storeChoice = StoreChoice.CONTEXT;

  DatabaseConnectionEditorLauncher()
  {
  }

  public void setContext(Context context)
  {
    m_context = context;
  }

  public void setStoreChoice(StoreChoice choice)
  {
    m_storeChoice = choice;
  }

  /**
   * Creates (connName null) or edits the connection in the editor dialog, for the launcher's
   * context, else the IDE's.
   * @param conns the store to save into; null lets the editor take it from the context
   * @return the saved connection, or null when the dialog was cancelled
   */
  public ConnectionInfo launchEditor(DatabaseConnections conns, String connName)
  {
    DefaultEditor editor = DefaultEditor.createEditor();
    editor.setContext((m_context != null) ? m_context : Context.newIdeContext());
    editor.setStoreChoice(m_storeChoice);
    return editor.editConnection(conns, connName);
  }
}
