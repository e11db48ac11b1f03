// Host stand-in: a list of the connections of one store; choosing one tells the action listeners.
package oracle.jdeveloper.db.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.db.DatabaseConnections;

public class ConnectionList extends JList<String> {
    public ConnectionList(String storeName) {
        DefaultListModel<String> model = new DefaultListModel<String>();
        DatabaseConnections conns = DatabaseConnectionStores.getInstance().getStore(storeName);
        if (conns != null) {
            for (String name : conns.listConnections()) {
                model.addElement(name);
            }
        }
        setModel(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public JList<String> getListComponent() {
        return this;
    }

    public String getConnectionName() {
        return getSelectedValue();
    }

    public void addActionListener(final ActionListener l) {
        addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "select"));
            }
        });
    }
}
