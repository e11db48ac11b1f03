/*
 * Copies database settings from an earlier installation's preferences files into the current one.
 * migrate first reads the old online-database preferences and applies two boolean settings. Then,
 * only if no DriverOptions preferences exist yet, it reads the older j2ee preferences to rebuild
 * the JDBC driver registry and apply the same settings. It also registers this instance as an IDE
 * listener, so addinsLoaded can rewrite each registry entry's library ID once and then unregister.
 * Each stage catches and logs its own failures.
 */
package oracle.jdevimpl.db.migration;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import oracle.ide.Ide;
import oracle.ide.IdeEvent;
import oracle.ide.IdeListener;
import oracle.ide.config.Preferences;
import oracle.ide.marshal.xml.Object2Dom;
import oracle.ide.net.URLFactory;
import oracle.javatools.db.DBLog;
import oracle.javatools.db.GlobalSettings;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.jdeveloper.library.Library;
import oracle.jdevimpl.db.driver.DriverOptions;
import oracle.jdevimpl.db.driver.OtherJdbcDriverEntry;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Migrate other preferences from previous version.
 */
public class SettingsMigrator extends AbstractDBMigrator implements IdeListener
{
  protected String getExtensionID()
  {
    return "oracle.jdeveloper.db";
  }

  public boolean canMigrate(int category, File sourceDir)
  {
    // We decide within the migrate() what it indeed can act upon.
    return true;
  }

  private Object2Dom m_o2d;

  /**
   * Created lazily and reset at the start of each migrate; loadDocRoot sets its document URL to
   * the file being parsed, and the later toObject calls in migrateDriverRegistry use the same
   * instance.
   */
  private Object2Dom getObject2Dom()
  {
    if (m_o2d == null)
      m_o2d = Object2Dom.newInstance();
    return m_o2d;
  }

  private Element loadDocRoot(File file)
  {
    if (file != null)
    {
      try
      {
        // Any parse or I/O failure is logged and yields null, which callers treat as nothing to
        // migrate.
        URL fileUrl = URLFactory.newFileURL(file.getPath());
        DOMParser p = new DOMParser();
        p.parse(fileUrl);
        getObject2Dom().setDocumentURL(fileUrl);
        XMLDocument doc = p.getDocument();
        return doc.getDocumentElement();
      }
      catch (Exception e)
      {
        DBLog.getLogger().log(Level.WARNING, "couldn't migrate database options", e);
      }
    }
    return null;
  }

  public String[] migrate(File sourceDir, File destDir)
  {
    // Dropping the converter makes this run start with a fresh one.
    m_o2d = null;
    // Checked once, before anything is read, so an existing DriverOptions entry in the preferences
    // turns off the whole driver stage.
    boolean migrateDriverOpts =
      !Preferences.getPreferences().containsKey("oracle.jdevimpl.db.driver.DriverOptions");
    File file = null;

    // first do Online DB options
    try
    {
      // Wrapped in its own try block so a failure here does not skip the driver-registry stage
      // below.
      file = findOldExtensionFile(sourceDir, new String[]{"oracle.onlinedb"}, "preferences.xml");
      if (file != null)
      {
        Element elem = loadDocRoot(file);
        if (elem != null)
        {
          Element connOpts = findConnectionOptions(elem);
          if (connOpts != null)
          {
            migrateOtherOpts(connOpts);
          }
        }
      }
    }
    catch (Exception e)
    {
      DBLog.getLogger().log(Level.WARNING, "couldn't migrate database options", e);
    }

    try
    {
      if (migrateDriverOpts)
      {
        file = findOldExtensionFile(sourceDir, new String[]{"oracle.j2ee"}, "preferences.xml");
        if (file != null)
        {
          Element elem = loadDocRoot(file);
          if (elem != null)
          {
            Element connOpts = findConnectionOptions(elem);
            if (connOpts != null)
            {
              migrateDriverRegistry(connOpts);
              migrateOtherOpts(connOpts);
            }
          }
        }

        // Registered whenever the driver stage runs, even if no old file was found; addinsLoaded
        // then only rewrites the IDs of entries already in the registry.
        Ide.addIdeListener(this);
      }
    }
    catch (Exception e)
    {
      DBLog.getLogger().log(Level.WARNING, "couldn't migrate database options", e);
    }
    // Reports no migrated files.
    return new String[0];
  }

  private Element findConnectionOptions(Element docRoot)
  {
    // find connection options from the preferences file

    // <PropertyList>
    // <Item>
    // <Key>ConnectionOptions</Key>
    // <Value>

    if (docRoot instanceof XMLElement)
    {
      // Examines only direct Item children of the root; the first Item that holds both a Key whose
      // text is ConnectionOptions and a Value is returned.
      NodeList items = ((XMLElement) docRoot).getChildrenByTagName("Item");
      for (int i=0; i<items.getLength(); i++)
      {
        Node item = items.item(i);
        if (item instanceof Element)
        {
          Element key = null;
          Element value = null;

          NodeList keyValue = item.getChildNodes();
          for (int j=0; j<keyValue.getLength(); j++)
          {
            Node node = keyValue.item(j);
            if (node instanceof Element)
            {
              // A Key with other text fails both tests and is ignored, so its Item is skipped even
              // if it has a Value.
              if ("Key".equals(node.getNodeName()) && "ConnectionOptions".equals(((Element)node).getTextContent()))
              {
                key = (Element)node;
              }
              else if ("Value".equals(node.getNodeName()))
              {
                value = (Element)node;
              }
            }
          }
          if (key != null && value != null)
            return value;
        }
      }
    }
    return null;
  }

  private void migrateOtherOpts(Element connOptsValue)
  {
    // iterate through options elements and migrate them
    NodeList kiddies = connOptsValue.getChildNodes();
    for (int i = 0; i < kiddies.getLength(); i++)
    {
      Node kid = kiddies.item(i);
      if (kid instanceof Element)
      {
        try
        {
          String name = kid.getNodeName();
          // Recognizes only these two option names; other children are ignored, and a failure on
          // one child does not stop the rest.
          if ("generatePlSqlDebugInfo".equals(name))
          {
            String t = ((Element)kid).getTextContent();
            // Empty text leaves the setting unchanged; otherwise Boolean.valueOf maps "true" in
            // any letter case to true and every other text to false.
            if (ModelUtil.hasLength(t))
            {
              getGlobalSettings().getPlSqlCompilerOptions().setGeneratePlSqlDebugInfo(Boolean.valueOf(t));
            }
          }
          else if ("validateDateTime".equals(name))
          {
            String t = ((Element)kid).getTextContent();
            if (ModelUtil.hasLength(t))
            {
              getGlobalSettings().setValidateDateTime(Boolean.valueOf(t));
            }
          }
        }
        catch (Exception e)
        {
          DBLog.getLogger().log(Level.WARNING, "couldn't migrate database options", e);
        }
      }
    }
  }

  private GlobalSettings getGlobalSettings()
  {
    GlobalSettings settings = GlobalSettings.getInstance();
    // If the settings singleton does not exist yet, it is first initialised from the current
    // preferences.
    if (settings == null)
    {
      GlobalSettings.initialiseInstance(Preferences.getPreferences());
      settings = GlobalSettings.getInstance();
    }
    return settings;
  }

  private void migrateDriverRegistry(Element connOptsValue)
  {
    // find driver registry element
    if (connOptsValue instanceof XMLElement)
    {
      NodeList dr = ((XMLElement) connOptsValue).getChildrenByTagName("driverRegistry");
      // Only the first driverRegistry element is read.
      if (dr != null && dr.getLength() > 0)
      {
        List<OtherJdbcDriverEntry> registry = new ArrayList<OtherJdbcDriverEntry>();
        NodeList entries = ((XMLElement)dr.item(0)).getChildrenByTagName("Item");
        for (int i=0; i<entries.getLength(); i++)
        {
          OtherJdbcDriverEntry entry = new OtherJdbcDriverEntry();
          try
          {
            XMLElement entryItem = ((XMLElement)entries.item(i));
            NodeList props = entryItem.getChildNodes();
            for (int j=0; j<props.getLength(); j++)
            {
              Node prop = props.item(j);
              if (prop instanceof Element)
              {
                String name = prop.getNodeName();
                String value = ((Element)prop).getTextContent();
                if ("driverClass".equals(name))
                {
                  entry.setDriverClass(value);
                }
                else if ("driverLibrary".equals(name))
                {
                  // The older driverLibrary element holds plain text, which is stored as a string
                  // ID for addinsLoaded to try to resolve later.
                  entry.setDriverLibraryID(value);
                }
                else if ("driverLibraryID".equals(name))
                {
                  // driverLibraryID is decoded through Object2Dom, so the stored ID keeps the type
                  // it was written with, such as a URL.
                  entry.setDriverLibraryID(getObject2Dom().toObject(((Element)prop), null));
                }
              }
            }
            // An item whose properties throw is logged and left out, while the remaining items are
            // still read.
            registry.add(entry);
          }
          catch (Exception e)
          {
            DBLog.getLogger().log(Level.WARNING, "couldn't migrate database options", e);
          }
        }
        // migrate driver registry
        if (registry.size() > 0)
        {
          // Replaces the registry only when at least one entry was read, so an empty or unreadable
          // old registry leaves the current one intact.
          DriverOptions.getDriverOptions().setDriverRegistry(registry);
        }
      }
    }
  }

  // IdeListener impl

  public void addinsLoaded(IdeEvent e)
  {
     // migrate library ids
      Iterator iter;
      try
      {
        DriverOptions connOpts = DriverOptions.getDriverOptions();
        for (iter = connOpts.getDriverRegistry().iterator();
             iter.hasNext(); )
        {
          OtherJdbcDriverEntry entry = (OtherJdbcDriverEntry)iter.next();
          Object oldValue = entry.getDriverLibraryID();
          if (oldValue != null)
          {
            // An ID that names no known library is left as it was read.
            Library lib = JLibraryManager.findLibrary(oldValue);
            if (lib != null)
            {
              // Storing the ID again through the library's own getID replaces the old value with
              // the form the library reports, and clears the separately held library name.
              entry.setDriverLibraryInstance(lib);
            }
          }
        }
      }
      finally
      {
        // Placed in finally so the listener is removed after this single pass, even if the
        // registry lookup throws.
        Ide.removeIdeListener(this);
      }
  }

  public void mainWindowOpened(IdeEvent e)
  {
  }

  public void mainWindowClosing(IdeEvent e)
  {
  }
}
