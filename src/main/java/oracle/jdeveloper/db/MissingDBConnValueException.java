package oracle.jdeveloper.db;

import javax.swing.JLabel;

import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.jdevimpl.db.DBConnArb;

/**
 * Refuses leaving a connection page while a required field is empty. The message names the
 * field by its label.
 */
public class MissingDBConnValueException extends TraversalException
{
  public MissingDBConnValueException(String fieldLabel)
  {
    super(DBConnArb.format(DBConnArb.MISSING_VALUE, fieldName(fieldLabel)));
  }

  /**
   * The label without its mnemonic marker and trailing colon, e.g. "&Host Name:" gives "Host Name".
   */
  private static String fieldName(String label)
  {
    String name = ResourceUtils.stripMnemonic(label).trim();
    return name.endsWith(":") ? name.substring(0, name.length() - 1) : name;
  }

  /**
   * @throws MissingDBConnValueException when value is null or empty
   */
  public static void check(String value, JLabel label) throws MissingDBConnValueException
  {
    check(value, label.getText());
  }

  /**
   * @throws MissingDBConnValueException when value is null or empty
   */
  public static void check(String value, String label) throws MissingDBConnValueException
  {
    if (value == null || value.length() == 0)
    {
      throw new MissingDBConnValueException(label);
    }
  }
}
