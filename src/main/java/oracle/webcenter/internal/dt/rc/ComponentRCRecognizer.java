/*
 * Lets the Resource Catalog recognize component resources and wrap each one in a ComponentNode,
 * the element that the data transfer classes in this package later read.
 */
package oracle.webcenter.internal.dt.rc;

import java.net.URL;

import oracle.adf.rc.component.ComponentResource;
import oracle.adf.rc.component.ComponentResourceType;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;
import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Element;
import oracle.jdeveloper.rescat2.model.spi.RCRecognizer;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

public class ComponentRCRecognizer implements RCRecognizer
{
    private static final String SOURCE_CLASS = ComponentRCRecognizer.class.getName();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    
    /**
     * @param url URL
     * @param res Resource
     * @return boolean
     */
    public boolean canCreate(URL url, Resource res) {
        
        final String METHOD_NAME = "canCreate";
      ResourceType resType = null;
      // If getType throws, the error is logged at finer level and resType stays null. That fails
      // the instanceof check below, so the answer is false.
      try {
          resType = res.getType();
      } catch (Exception e) {
        sLogger.finer(SOURCE_CLASS, METHOD_NAME,"Cannot get resource type", e);
      }
      if(resType instanceof ComponentResourceType) {
         return true;
      }
      return false;
    }

    /**
     * @param url URL
     * @param res Resource
     * @return Element
     */
    public Element createElement(URL url, Resource res) {
       // Checks the resource's class rather than its type, and returns null for anything that is
       // not a ComponentResource.
       if(res instanceof ComponentResource) {
          return new ComponentNode(url, (ComponentResource)res);
       }
      
       return null;
    }
}
