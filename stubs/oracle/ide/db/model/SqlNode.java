// Host stand-in: a SQL script document.
package oracle.ide.db.model;

import oracle.ide.model.Node;

public class SqlNode extends Node {
}
