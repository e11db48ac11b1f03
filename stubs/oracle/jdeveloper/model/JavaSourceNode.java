// Host stand-in: a Java source document.
package oracle.jdeveloper.model;

import oracle.ide.model.Node;

public class JavaSourceNode extends Node {
}
