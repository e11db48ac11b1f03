// Host stand-in: an extension's entry point, initialised once by the IDE.
package oracle.ide;

public interface Addin {
    void initialize();
}
