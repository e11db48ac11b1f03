package oracle.jdeveloper.db;

/**
 * Entry point of the connection editor dialog.
 */
public class DatabaseConnectionEditor
{
  private DatabaseConnectionEditor()
  {
  }

  public static DatabaseConnectionEditorLauncher createLauncher()
  {
    return new DatabaseConnectionEditorLauncher();
  }
}
