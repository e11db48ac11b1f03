// Host stand-in: a project of a workspace.
package oracle.ide.model;

public class Project extends Node {
}
