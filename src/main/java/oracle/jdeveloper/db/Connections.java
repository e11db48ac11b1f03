package oracle.jdeveloper.db;

/**
 * A store of named connections.
 *
 * @see DatabaseConnections
 */
public interface Connections
{
}
