// Host stand-in: the SQL*Plus extension and its action.
package oracle.jdevimpl.db.sqlplus;

import oracle.ide.controller.IdeAction;

public final class SqlPlusAddin {
    public static final IdeAction SQLPLUS_ACTION = new IdeAction("SQL*Plus");

    private SqlPlusAddin() {
    }
}
