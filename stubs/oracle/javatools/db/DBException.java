// Host stand-in: a database failure.
package oracle.javatools.db;

public class DBException extends Exception {
    public DBException(String message) {
        super(message);
    }

    public DBException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
