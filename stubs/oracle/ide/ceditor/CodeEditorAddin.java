// Host stand-in: the code editor's addin.
package oracle.ide.ceditor;

import oracle.ide.editor.EditorAddin;

public class CodeEditorAddin extends EditorAddin {
}
