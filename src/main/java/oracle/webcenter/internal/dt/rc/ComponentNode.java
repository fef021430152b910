package oracle.webcenter.internal.dt.rc;

import java.net.URL;

import javax.naming.directory.Attribute;
import javax.swing.Icon;

import oracle.adf.rc.component.ComponentResource;
import oracle.adf.rc.parameter.Parameter;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.services.ResourceIcon;
import oracle.ide.model.DefaultElement;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Contains properties for a WebCenter component resource.
 * @see oracle.adf.rc.component.ComponentResource
 */
public class ComponentNode extends DefaultElement {
    
    /**
     * Name of the component parameter that holds the XML markup.
     */
    public static final String XML_PARAMETER = "xml";
    
    private static final String SOURCE_CLASS = ComponentNode.class.getName();
    private static final ADFLogger sLogger =
      WebCenterFrameworkLogger.getADFLogger();
    
    private ComponentResource mResource     = null;
    private URL               mUrl          = null;
    private String            mTitle        = null;
    private String            mShortTitle   = null;
    private String            mDescription  = null;
    private String            mIconPath     = null;

    /**
     * Attributes are copied once, here, so later changes to the resource do not show up in the
     * labels, tooltip or icon of this node.
     */
    public ComponentNode(URL url,
                         ComponentResource res) {
        assert(res != null);
        mUrl      = url;
        mResource = res;
        populateAttributes();
    }

    /**
     * Returns a resource icon for the component resource.
     * Uses the "IconURI" attribute of the component resource.
     * @return A resource icon.
     * @see oracle.adf.rc.component.ComponentResource
     */
    public Icon getIcon() {
        // mIconPath stays null when the resource has no "IconURI" attribute or its attributes
        // failed to load.
        return new ResourceIcon(mIconPath);
    }

    /**
     * Returns the short label for this node.
     * This is the text displayed for the node in the Resource Catalog.
     * Uses the short label of the component resource.
     * @return the component title
     * @see oracle.adf.rc.component.ComponentResource
     */
    public String getShortLabel() {
        return mShortTitle;
    }
    
    /**
     * Returns the long label for this node.
     * Uses the long label of the component resource.
     * @return the component title
     * @see oracle.adf.rc.component.ComponentResource
     */
    public String getLongLabel() {
        return mTitle;
    }
    
    /**
     * Returns the tooltip text for this node.
     * Uses the "Description" attribute of the component resource.
     * @return a user-friendly description of the component
     * @see oracle.adf.rc.component.ComponentResource
     */
    public String getToolTipText() {
        return mDescription;
    }
    
    /**
     * Returns null when the resource has no parameter with this name.
     */
    public String getParameterValue(String paramName) {
        Parameter param = mResource.getParameters().get(paramName);
        if(param != null) {
           return param.getValue();
        }
        return null;
    }
    
    /**
     * A failure part way through leaves the fields that were not yet read as null. The error is
     * only logged at fine level, so the node is still built.
     */
    private void populateAttributes() {
        final String METHOD_NAME = "populateAttributes";
        try {
            mTitle      = mResource.getLongLabel();
            mShortTitle = mResource.getShortLabel();
            Attribute attr = mResource.getAttributes().get("Description");
            // An attribute whose value is null would throw here, and the catch below would skip
            // the icon lookup as well.
            if (attr != null)
                mDescription = (attr.get()).toString();
            attr = mResource.getAttributes().get("IconURI");
            if (attr != null) 
                mIconPath = (attr.get()).toString();
        } catch (Exception e) {
            sLogger.fine(SOURCE_CLASS, METHOD_NAME, "Error while loading attributes from ComponentResource.", e);
        }
    }
}
