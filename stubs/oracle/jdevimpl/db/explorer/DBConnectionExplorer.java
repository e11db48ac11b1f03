// Host stand-in: the explorer that shows a database connection node's objects.
package oracle.jdevimpl.db.explorer;

public class DBConnectionExplorer {
}
