/* Stand-in for the IDE host: the help system, where a component's help topic is registered (no help is shown here, so none is kept). */
package oracle.ide.help;

import java.awt.Component;

public class HelpSystem {
    private static final HelpSystem sInstance = new HelpSystem();

    public static HelpSystem getHelpSystem() {
        return sInstance;
    }

    public void registerTopic(Component c, String topicId) {
    }
}
