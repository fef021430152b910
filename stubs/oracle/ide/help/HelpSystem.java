/* Stand-in for the IDE host: the help system, which keeps the help topic of a component. */
package oracle.ide.help;

import java.awt.Component;
import java.util.Map;
import java.util.WeakHashMap;

public class HelpSystem {
    private static final HelpSystem sInstance = new HelpSystem();
    private final Map<Component, String> mTopics = new WeakHashMap<>();

    public static HelpSystem getHelpSystem() {
        return sInstance;
    }

    public synchronized void registerTopic(Component c, String topicId) {
        mTopics.put(c, topicId);
    }
}
