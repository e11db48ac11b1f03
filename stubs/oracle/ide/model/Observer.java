// Host stand-in: hears the changes of an observed IDE object.
package oracle.ide.model;

public interface Observer {
    void update(Object observed, UpdateMessage change);
}
