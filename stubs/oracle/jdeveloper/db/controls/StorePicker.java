// Host stand-in: a combo box of the connection stores the current StoreContext offers.
package oracle.jdeveloper.db.controls;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import oracle.ide.Context;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdevimpl.db.StoreContext;

public class StorePicker extends JComboBox<String> implements PropertyChangeListener {
    public StorePicker() {
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                          boolean selected, boolean focus) {
                JLabel l = (JLabel) super.getListCellRendererComponent(list, value, index, selected, focus);
                if (value != null) {
                    DatabaseConnectionStores stores = DatabaseConnectionStores.getInstance();
                    l.setText(stores.getShortLabel((String) value));
                    l.setToolTipText(stores.getToolTipText((String) value));
                    l.setIcon(stores.getIcon((String) value));
                }
                return l;
            }
        });
        refresh();
        DatabaseConnectionStores.getInstance().addPropertyChangeListener(this);
    }

    private void refresh() {
        Object selected = getSelectedItem();
        removeAllItems();
        for (String store : StoreContext.getContext().listStores(Context.newIdeContext())) {
            addItem(store);
        }
        if (selected != null) {
            setSelectedItem(selected);
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        refresh();
    }

    public void setStore(String storeName) {
        setSelectedItem(storeName);
    }

    public String getStore() {
        return (String) getSelectedItem();
    }
}
