// Host stand-in: the message that a node was renamed, with its old URL.
package oracle.ide.cmd;

import java.net.URL;
import java.util.Collections;

import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;

public class RenameMessage extends UpdateMessage {
    private final Node m_node;
    private final URL m_oldURL;

    public RenameMessage(Node node, URL oldURL) {
        super(CHILD_RENAMED, Collections.<Object>singletonList(node), null);
        m_node = node;
        m_oldURL = oldURL;
    }

    public static URL getOldURL(UpdateMessage msg) {
        return msg instanceof RenameMessage ? ((RenameMessage) msg).m_oldURL : null;
    }

    public static Node getRenamedNode(UpdateMessage msg) {
        return msg instanceof RenameMessage ? ((RenameMessage) msg).m_node : null;
    }
}
