/* Stand-in for the resource catalog: the standard attribute descriptors. */
package oracle.adf.rc.attribute;

public class AttributeConstants {
    public static final AttributeDescriptor TITLE_DESCRIPTOR = new AttributeDescriptor("Title", String.class);

    private AttributeConstants() {
    }
}
