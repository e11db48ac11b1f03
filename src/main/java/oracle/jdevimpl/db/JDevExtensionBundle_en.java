/*
 * English-locale bundle reusing the inherited contents, so lookups return the base strings.
 */
package oracle.jdevimpl.db;

public class JDevExtensionBundle_en
  extends JDevExtensionBundle {
  public JDevExtensionBundle_en() {
  }
}
