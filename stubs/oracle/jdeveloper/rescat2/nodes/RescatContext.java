// Host stand-in: a resource catalog context: the IDE-wide one, or one of an application.
package oracle.jdeveloper.rescat2.nodes;

import oracle.adf.rc.core.RCInstance;

public class RescatContext {
    private static final RescatContext s_instance = new RescatContext(new RCInstance());

    private final RCInstance m_rcInstance;

    public RescatContext(RCInstance rcInstance) {
        m_rcInstance = rcInstance;
    }

    /**
     * The IDE-wide context, shown in the resource palette.
     */
    public static RescatContext getInstance() {
        return s_instance;
    }

    public RCInstance getRcInstance() {
        return m_rcInstance;
    }
}
