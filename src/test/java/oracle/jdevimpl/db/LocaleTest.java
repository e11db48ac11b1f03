/*
 * Checks that the message bundles return Japanese texts when the default locale is Japan. The
 * bundle classes are loaded again from their code location in a new class loader whose parent is
 * the system loader's parent. Those classes are therefore defined apart from the test's loader,
 * and their static state is set up after the locale change. Each static lookup is compared with a
 * direct instance of the bundle's _ja class. The default locale is restored in finally so later
 * tests keep theirs.
 */
package oracle.jdevimpl.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.ide.util.ArrayResourceBundle;
import oracle.jdevimpl.db.driver.DriverArb;

import org.junit.jupiter.api.Test;

class LocaleTest {
    /**
     * Invokes a one-argument static method by reflection on a class taken from the given loader.
     */
    private static Object call(ClassLoader loader, String cls, String method, Class<?> type, Object arg)
        throws Exception {
        return loader.loadClass(cls).getMethod(method, type).invoke(null, arg);
    }

    private static Object japanese(ClassLoader loader, String cls, String method, Class<?> type, Object arg)
        throws Exception {
        // Instantiates the _ja class directly through its no-argument constructor, giving the
        // Japanese text with no locale lookup involved.
        Object bundle = loader.loadClass(cls + "_ja").getDeclaredConstructor().newInstance();
        return bundle.getClass().getMethod(method, type).invoke(bundle, arg);
    }

    @Test
    void japaneseLocaleShowsJapaneseTexts() throws Exception {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.JAPAN);
        URL classes = DriverArb.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader fresh = new URLClassLoader(new URL[] { classes },
                                                       ClassLoader.getSystemClassLoader().getParent())) {
            String driverCls = DriverArb.class.getName();
            Object driverText = call(fresh, driverCls, "getString", int.class, 0);
            assertEquals(japanese(fresh, driverCls, "getStringImpl", int.class, 0), driverText);
            // The English bundle must differ at the same key; otherwise the equality above would
            // also pass if no Japanese text had been chosen.
            assertNotEquals(((ArrayResourceBundle) ResourceBundle.getBundle(driverCls, Locale.ENGLISH)).getStringImpl(0),
                            driverText);

            String dbCls = JDevDBArb.class.getName();
            // The same check is made for the JDevDBArb bundle at another index.
            assertEquals(japanese(fresh, dbCls, "getStringImpl", int.class, 15),
                         call(fresh, dbCls, "getString", int.class, 15));

            String extCls = JDevExtensionBundle.class.getName();
            Object name = call(fresh, extCls, "get", String.class, JDevExtensionBundle.EXTENSION_NAME);
            assertEquals(japanese(fresh, extCls, "getString", String.class, JDevExtensionBundle.EXTENSION_NAME), name);
            // The localized extension name must differ from the value of the first contents entry.
            assertNotEquals(JDevExtensionBundle.contents[0][1], name);
        } finally {
            Locale.setDefault(saved);
        }
    }
}
