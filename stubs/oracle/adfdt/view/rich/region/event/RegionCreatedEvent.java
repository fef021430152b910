/* Stand-in for the IDE host: the event of a task-flow region dropped on a page. It carries the
   task-flow id and the page's design-time context (its IDE context and XML context). */
package oracle.adfdt.view.rich.region.event;

import oracle.adfdt.ADFDesignTimeContext;

public class RegionCreatedEvent {
    private final String mTaskflowId;
    private final ADFDesignTimeContext mDtContext;

    public RegionCreatedEvent(String taskflowId, ADFDesignTimeContext pageContext) {
        mTaskflowId = taskflowId;
        mDtContext = pageContext;
    }

    public String getTaskflowId() {
        return mTaskflowId;
    }

    public ADFDesignTimeContext getADFDesignTimeContext() {
        return mDtContext;
    }
}
