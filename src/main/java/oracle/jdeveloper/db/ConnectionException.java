package oracle.jdeveloper.db;

/**
 * A connection could not be found, read, saved or closed.
 */
public class ConnectionException extends Exception
{
  public ConnectionException(String message)
  {
    super(message);
  }

  public ConnectionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
