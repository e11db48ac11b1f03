// Host stand-in: base of typed views over a HashStructure.
package oracle.javatools.data;

import java.lang.reflect.Constructor;

public abstract class HashStructureAdapter {
    protected final HashStructure _hash;

    protected HashStructureAdapter(HashStructure hash) {
        _hash = hash;
    }

    protected static HashStructure findOrCreate(PropertyStorage storage, String key) {
        return storage.getProperties().getOrCreateHashStructure(key);
    }

    /**
     * Copies this adapter's structure deeply into target; a null target gets a new adapter of this
     * adapter's own class over a new structure.
     */
    public Object copyTo(Object target) {
        if (target == null) {
            try {
                Constructor<? extends HashStructureAdapter> c =
                    getClass().getDeclaredConstructor(HashStructure.class);
                c.setAccessible(true);
                target = c.newInstance(HashStructure.newInstance());
            } catch (Exception e) {
                throw new IllegalStateException(getClass() + " cannot be copied", e);
            }
        }
        _hash.copyTo(((HashStructureAdapter) target)._hash);
        return target;
    }
}
