// Host stand-in: whether SQL*Plus can run for a context.
package oracle.jdevimpl.db.sqlplus;

import java.io.File;

import oracle.ide.Context;

public final class SqlPlusUtils {
    /** The system property naming the SQL*Plus executable. */
    public static final String EXECUTABLE_PROPERTY = "sqlplus.executable";

    private SqlPlusUtils() {
    }

    /**
     * True when an element is selected and the SQL*Plus executable named by the system property
     * exists.
     */
    public static boolean canInvokeSqlPlus(Context context) {
        String exe = System.getProperty(EXECUTABLE_PROPERTY);
        return context.getElement() != null && exe != null && new File(exe).isFile();
    }
}
