// Host stand-in: a resource bundle whose entries are addressed by index.
package oracle.ide.util;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

public abstract class ArrayResourceBundle extends java.util.ResourceBundle {
    protected abstract Object[] getContents();

    public String getStringImpl(int key) {
        return (String) getContents()[key];
    }

    public char getCharImpl(int key) {
        Object value = getContents()[key];
        return value instanceof Character ? (Character) value : value.toString().charAt(0);
    }

    public Integer getIntegerImpl(int key) {
        Object value = getContents()[key];
        return value instanceof Integer ? (Integer) value : Integer.valueOf(value.toString());
    }

    public String formatImpl(int key, Object... args) {
        return MessageFormat.format(getStringImpl(key), args);
    }

    protected Object handleGetObject(String key) {
        try {
            int index = Integer.parseInt(key);
            Object[] contents = getContents();
            return index >= 0 && index < contents.length ? contents[index] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Enumeration<String> getKeys() {
        Vector<String> keys = new Vector<String>();
        Object[] contents = getContents();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                keys.add(Integer.toString(i));
            }
        }
        return Collections.enumeration(keys);
    }
}
