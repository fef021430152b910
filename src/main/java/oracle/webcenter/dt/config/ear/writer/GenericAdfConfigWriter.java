/*
 * Makes AbstractConfigWriter work without a wrapper. The base merge then returns currentConfig
 * when one is given, or else reads the element named elementName from the sourcePath resource. The
 * wrapper hooks below are never reached on that path.
 */
package oracle.webcenter.dt.config.ear.writer;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Element;

public class GenericAdfConfigWriter extends AbstractConfigWriter{

    private static String SOURCE_CLASS = GenericAdfConfigWriter.class.getName();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

    public GenericAdfConfigWriter() {
    }

    /**
     * Returning false selects the base class's top-level branch and skips the sourceElement check.
     */
    protected boolean hasWrapperElement() {
        return false;
    }

    protected Element createWrapperElement() {
        return null;
    }
  
    protected boolean elementExistsInWrapper(Element configElement,
                                             Element newElement) throws ConfigurationException {            
        return false;
    }


    protected void insertElementInWrapper(Element configElement,
                                              Element newElement) throws ConfigurationException {
                                                
    }

}
