// Host stand-in: an application workspace, a .jws file.
package oracle.ide.model;

public class Workspace extends Node {
}
