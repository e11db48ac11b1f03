package oracle.jdevimpl.db.migration;

import java.io.File;

/**
 * Base of the settings migrators that the IDE runs once with the system folder of the previous
 * version.
 */
public abstract class AbstractDBMigrator
{
  public abstract boolean canMigrate(int category, File sourceDir);

  /**
   * @return the names of the files migrated
   */
  public abstract String[] migrate(File sourceDir, File destDir);

  protected abstract String getExtensionID();

  /**
   * Finds the file of that name in the sub-folder of sourceDir named for one of the extension
   * ids: the id alone, or the id, a dot and a version (e.g. "oracle.onlinedb.10.1.3").
   * @return the file, or null when none exists
   */
  protected File findOldExtensionFile(File sourceDir, String[] extensionIds, String fileName)
  {
    File[] dirs = sourceDir.listFiles();
    if (dirs == null)
    {
      return null;
    }
    for (String id : extensionIds)
    {
      for (File dir : dirs)
      {
        String name = dir.getName();
        boolean versioned = name.length() > id.length() + 1 && name.startsWith(id + ".") &&
                            Character.isDigit(name.charAt(id.length() + 1));
        File file = new File(dir, fileName);
        if ((name.equals(id) || versioned) && file.isFile())
        {
          return file;
        }
      }
    }
    return null;
  }
}
