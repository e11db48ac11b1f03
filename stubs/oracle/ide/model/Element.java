// Host stand-in: anything that can be selected in the IDE.
package oracle.ide.model;

public interface Element {
}
