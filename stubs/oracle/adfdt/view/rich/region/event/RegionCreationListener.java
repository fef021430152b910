/* Stand-in for the IDE host: the page editor's listener for task-flow regions dropped on a page. */
package oracle.adfdt.view.rich.region.event;

import java.util.EventListener;

public interface RegionCreationListener extends EventListener {
    void regionCreated(RegionCreatedEvent evt);
}
