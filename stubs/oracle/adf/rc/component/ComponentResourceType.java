/* Stand-in for the resource catalog: the type of component resources. */
package oracle.adf.rc.component;

import oracle.adf.rc.resource.ResourceType;

public class ComponentResourceType extends ResourceType {
    public static final String ID = "component";

    public ComponentResourceType() {
        super(ID);
    }
}
