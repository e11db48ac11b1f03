// Host stand-in: a resource catalog failure.
package oracle.adf.rc.exception;

public class CatalogException extends Exception {
    public CatalogException(String message, Throwable cause) {
        super(message, cause);
    }
}
