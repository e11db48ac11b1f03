// Host stand-in: an addin that provides an editor.
package oracle.ide.editor;

import oracle.ide.Addin;

public abstract class EditorAddin implements Addin {
    public void initialize() {
    }
}
