/* Stand-in for the resource catalog: a component resource (markup in its "xml" parameter). */
package oracle.adf.rc.component;

import oracle.adf.rc.resource.Resource;

public class ComponentResource extends Resource {
    public ComponentResource(String shortLabel, String longLabel) {
        super(new ComponentResourceType(), shortLabel, longLabel);
    }
}
