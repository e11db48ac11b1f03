// Host stand-in: the sections of the IDE's menus.
package oracle.jdeveloper;

public final class JDeveloperMenuConstants {
    public static final float SECTION_EDIT_PROPERTIES_CTXT_MENU = 9.0f;

    private JDeveloperMenuConstants() {
    }
}
