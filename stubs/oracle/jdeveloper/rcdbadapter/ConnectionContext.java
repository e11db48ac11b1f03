// Host stand-in: the catalog context of a database connection node.
package oracle.jdeveloper.rcdbadapter;

public class ConnectionContext {
}
