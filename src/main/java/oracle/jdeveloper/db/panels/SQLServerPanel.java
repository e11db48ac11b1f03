/*
 * Swing page of a database connection dialog that edits SQL Server settings held in a Properties
 * object, which it takes from the traversal context under "NewObject". onEntry copies the
 * properties into one of two sets of controls: the host, port, database and instance fields, or a
 * free-form URL area. It also binds a shared driver panel to the SQL Server driver entry, creating
 * that entry if none exists. The custom URL checkbox drives enableControls, which shows only one
 * of the two sets at a time. onExit checks and writes back the set in use, removes the other set's
 * keys and then stores the driver class.
 */
package oracle.jdeveloper.db.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import oracle.ide.controls.WholeNumberField;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.MissingDBConnValueException;
import oracle.jdevimpl.db.DBConnArb;
import oracle.jdevimpl.db.driver.DriverEditPanel;
import oracle.jdevimpl.db.driver.DriverOptions;
import oracle.jdevimpl.db.driver.OtherJdbcDriverEntry;

public class SQLServerPanel
  extends DefaultTraversablePanel implements ActionListener {
  /**
   * When selected, the connection is defined by the raw text in taURL instead of the host, port,
   * database and instance fields.
   */
  private final JCheckBox chkCustomURL = new JCheckBox();
  private final JTextArea taURL = new JTextArea();
  private final JScrollPane spURL = new JScrollPane();
  private final JTextField fldServer = new JTextField();
  /**
   * onEntry sets this to null when no port is stored, and onExit treats a null number as having no
   * port.
   */
  private final WholeNumberField fldPort = new WholeNumberField(4);
  private final JTextField fldDatabase = new JTextField();
  private final JTextField fldInstance = new JTextField();
  private final JLabel lblServer = new JLabel();
  private final JLabel lblPort = new JLabel();
  private final JLabel lblDatabase = new JLabel();
  private final JLabel lblInstance = new JLabel();
  
  /**
   * The driver entry shown in m_driverPanel; it is looked up again, or created, on each onEntry.
   */
  private OtherJdbcDriverEntry m_sqlServerDriver;
  private DriverEditPanel m_driverPanel = new DriverEditPanel(false);
  public SQLServerPanel() {
    super();
    
    ResourceUtils.resButton(chkCustomURL, DBConnArb.getString(DBConnArb.CUSTOM_URL));
    
    ResourceUtils.resLabel(lblServer, fldServer, DBConnArb.getString(DBConnArb.SQLSERVER_HOST));
    ResourceUtils.resLabel(lblPort, fldPort, DBConnArb.getString(DBConnArb.SQLSERVER_PORT));
    ResourceUtils.resLabel(lblDatabase, fldDatabase,
                           DBConnArb.getString(DBConnArb.SQLSERVER_DATABASE));
    
    ResourceUtils.resLabel(lblInstance, fldInstance, 
                           DBConnArb.getString(DBConnArb.SQLSERVER_INSTANCE));
    // The panel is the checkbox's only action listener, so each toggle runs enableControls again.
    chkCustomURL.addActionListener(this);
    
    // Line wrapping plus a horizontal scroll bar that never appears keeps long URLs within the
    // panel width, so the area scrolls only vertically.
    taURL.setLineWrap(true);
    taURL.setText("");
    taURL.setRows(2);
    spURL.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    spURL.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    spURL.getViewport().add(taURL);
    
    setLayout(new GridBagLayout());
    add(chkCustomURL,
        gbc(0, 0, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(5, 0, 0, 0)));
    // Rows 1 and 2 form two label/field pairs: host and database on the left (columns 0 to 2) and
    // instance and port on the right (columns 3 and 4). The field weights of 1 and .5 split extra
    // width 2:1.
    add(lblServer,
        new GridBagConstraints(0, 1, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                               new Insets(5, 0, 0, 0), 0, 0));
    add(fldServer,
        new GridBagConstraints(2, 1, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                               new Insets(5, 12, 0, 0), 0, 0));
    add(lblInstance,
        new GridBagConstraints(3, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                               new Insets(5, 24,0, 0), 0, 0));
    add(fldInstance,
        new GridBagConstraints(4, 1, 1, 1, .5, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                               new Insets(5, 12, 0, 0), 0, 0));
    add(lblPort,
        new GridBagConstraints(3, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                               new Insets(5, 24, 0, 0), 0, 0));
    add(fldPort,
        new GridBagConstraints(4, 2, 1, 1, .5, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                               new Insets(5, 12, 0, 0), 0, 0));
    add(lblDatabase,
        new GridBagConstraints(0, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                               new Insets(5, 0, 0, 0), 0, 0));
    add(fldDatabase,
        new GridBagConstraints(2, 2, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                               new Insets(5, 12, 0, 0), 0, 0));
    // The driver panel spans to the end of row 3.
    add(m_driverPanel, new GridBagConstraints(0, 3, GridBagConstraints.REMAINDER, GridBagConstraints.RELATIVE, 
    0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
    new Insets(5,0,0,0), 0, 0));

    // The URL area sits on row 1 across all five columns, in the same cells as the host and
    // instance controls. enableControls makes only one of the two sets visible at any time.
    add(spURL,
        gbc(0, 1, 5, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(5, 0, 0, 0)));
    // Glue on a far lower row with vertical weight 1 takes up the leftover height, so the controls
    // stay at the top.
    add(Box.createVerticalGlue(),
        new GridBagConstraints(1, 100, 4, 1, 0, 1, GridBagConstraints.NORTHWEST,
                               GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    // The checkbox starts unselected, so the host, port, database and instance fields are shown
    // first.
    enableControls();
    
     setHelpID("f1_dbconnection_html");
     
     // Component names built from this prefix, such as "SQLServerPanel.Host", let the controls be
     // found by name.
     String pnlName = "SQLServerPanel."; 
     
     fldServer.setName(pnlName + "Host"); 
     fldPort.setName(pnlName + "Port"); 
     fldDatabase.setName(pnlName +  "Database"); 
     fldInstance.setName(pnlName +  "Instance"); 
     chkCustomURL.setName(pnlName +"CustomURLChkBox"); 
     spURL.setName(pnlName +"CustomURL"); 
    
  }
  
  /**
        * 
        * Method that gets called by the IDE when the SQLServer page is entered in
        * the  database connection dialog box. 
        * 
        * @param tc
       */
      public void onEntry(TraversableContext tc)
      {
        // onExit writes its values back into the object stored under this same key.
        Properties connectionProps = (Properties)tc.get("NewObject");
    
        String url = connectionProps.getProperty("customUrl" );
        taURL.setText(url);
        if (null != url) {
            // A single blank is the marker onExit stores for a custom URL left empty: it selects
            // the checkbox but shows an empty area. An empty string leaves the checkbox in
            // whatever state it was already in.
            if(" ".equals(url)) {
                chkCustomURL.setSelected(true);
                taURL.setText("");
            } else if (url.length() > 0) {
                chkCustomURL.setSelected(true);
                taURL.setText(url);
            }
        }
    
        
        String server = connectionProps.getProperty("hostname");
     
        
        if (null == server)
        {
        	server = "";
        }
           
        fldServer.setText(server);
        
        
        String jdbc_port = connectionProps.getProperty("port");
        if (null != jdbc_port)
        {
        	 // The stored port has to be a decimal integer string, which is how onExit writes it.
        	 // Any other text makes the Integer constructor throw NumberFormatException.
        	 fldPort.setNumber(new Integer(jdbc_port) );
        }
        else 
        {
        	fldPort.setNumber(null);  
        }

        String database = connectionProps.getProperty("dataSourceName");
        if (null != database)
        {
        	fldDatabase.setText(database);
        }
        else 
        {
        	fldDatabase.setText("");
        }
        
        String dbInstance = connectionProps.getProperty("instanceName");
        if (null != dbInstance)
        {
            fldInstance.setText(dbInstance);
        }
        else 
        {
            fldInstance.setText("");
        }
             
        DriverOptions opts = DriverOptions.getDriverOptions();
        // The driver options are searched by class name. If no entry matches, a new entry for that
        // class is created and added to the options.
        m_sqlServerDriver = opts.findDriverEntry("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        if( m_sqlServerDriver == null ) {
          m_sqlServerDriver = new OtherJdbcDriverEntry(); 
          m_sqlServerDriver.setDriverClass("com.microsoft.sqlserver.jdbc.SQLServerDriver");    
          opts.addDriverEntry(m_sqlServerDriver);
        }
        // A TraversalException from binding the entry is ignored, so the page still opens.
        try { 
          m_driverPanel.setDriverEntry( m_sqlServerDriver ); 
        }
        catch (TraversalException te) {}
        // This page fixes the driver class, so the driver panel does not allow it to be edited.
        m_driverPanel.enableClassEdit(false);
        
        // Updates visibility to match the checkbox state just restored from the properties.
        enableControls();
      } // onEntry
      
      
      /**
       * 
       * Every method called to the exit, has to either keep the current page or
       * if a page change is requested be a valid page. If an attempt is made to
       * move past a page with invalid properties, a TraversalException needs to
       * be thrown.
       * 
       * @param tc
       */
      public void onExit(TraversableContext tc) throws TraversalException
      {
        Properties connectionProps = (Properties)tc.get("NewObject");
        
        // Host mode checks the host and the database, writes the host, port, database and instance
        // keys, and drops customUrl.
        if (!chkCustomURL.isSelected()) {
            //The hostname
            String hst = fldServer.getText();
            MissingDBConnValueException.check(hst,lblServer);
            if (hst != null)
            {
              connectionProps.put("hostname", hst);
            }
        
              Number portNum = fldPort.getNumber();
            
            if( null != portNum)
            {
              connectionProps.put("port", portNum.toString());
            }
            else
            {
              // Removing the key instead of storing an empty value clears any earlier port once
              // the field is emptied.
              connectionProps.remove("port");
            }
                
            String dbase = fldDatabase.getText();
            if (null != dbase)
            {
              connectionProps.put("dataSourceName", dbase);
            }
            String dbInstance = fldInstance.getText();
            if (null != dbInstance)
            {
                connectionProps.put("instanceName", dbInstance);
            }
            // This check runs after dataSourceName and instanceName are written, so those keys are
            // already updated if it throws.
            MissingDBConnValueException.check(dbase,lblDatabase);
            // customUrl marks a connection as custom even when blank, so a value left from an
            // earlier pass would otherwise outlive the switch to host mode.
            connectionProps.remove("customUrl");

        } else { //use custom URL
            // Custom URL mode stores the URL, either trimmed or as a single blank when empty, and
            // drops the host-mode keys.
            String url = taURL.getText();
            if (!ModelUtil.hasLength(url)) {
                //db connection dialog OK button uses "customUrl"
                //property as the indicator to save this connection as a
                //custom URL, even if the URL is blank.
                //Use a single blank as the URL.
                connectionProps.put("customUrl", " ");
            } else {
                // Trimming stores "  jdbc:x  " as "jdbc:x".
                connectionProps.put("customUrl", url.trim());
            }
            // The host-mode keys are removed so they are not saved alongside the URL.
            connectionProps.remove("dataSourceName");
            connectionProps.remove("port");
            connectionProps.remove("hostname");
            connectionProps.remove("instanceName");
            // The check receives the untrimmed text and the JDBC URL label string instead of a
            // component. The blank placeholder has already been stored by this point.
            MissingDBConnValueException.check(url,DBConnArb.getString(DBConnArb.JDBC_URL));
        }
        
        //The driver class
        connectionProps.put("driver", "com.microsoft.sqlserver.jdbc.SQLServerDriver");
      } // onExit
    public void actionPerformed(ActionEvent e)
    {
        enableControls();
    }
    
    /**
     * Switches modes purely through visibility: the host controls when the checkbox is clear, the
     * URL area when it is set. The driver panel stays visible in both modes.
     */
    private void enableControls()
    {
        boolean customURL = chkCustomURL.isSelected();
        
        lblServer.setVisible(!customURL);
        lblDatabase.setVisible(!customURL);
        lblPort.setVisible(!customURL);
        lblInstance.setVisible(!customURL);
        fldServer.setVisible(!customURL);
        fldPort.setVisible(!customURL);
        fldDatabase.setVisible(!customURL);
        fldInstance.setVisible(!customURL);
        taURL.setVisible(customURL);;
        spURL.setVisible(customURL);
        m_driverPanel.setVisible(true);   
             
        // GridBagLayout gives hidden components no space, so validate lays the panel out again and
        // repaint redraws it after the visibility changes.
        validate();
        repaint();
    }
}
