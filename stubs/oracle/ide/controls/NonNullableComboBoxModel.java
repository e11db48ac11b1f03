// Host stand-in: a combo box model whose selection cannot be cleared while it has items.
package oracle.ide.controls;

import javax.swing.DefaultComboBoxModel;

public class NonNullableComboBoxModel extends DefaultComboBoxModel<Object> {
    public void setSelectedItem(Object item) {
        if (item != null || getSize() == 0) {
            super.setSelectedItem(item);
        }
    }
}
