/*
 * Runs as a setup hook for XML contexts. Only for IDE contexts backed by a JSP or XHTML source
 * document does it register a factory that gives each transferable a new ComponentNodePlugin. That
 * plugin is how catalog components dragged into those editors arrive as XML keys.
 */
package oracle.webcenter.internal.dt.rc;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlContextSetupHook;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.DataTransferPlugin;
import oracle.javatools.datatransfer.DataTransferPluginFactory;
import oracle.javatools.datatransfer.DataTransferPluginRegistry;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdevimpl.webapp.html.XHtmlSourceNode;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * WebCenter XML Data Transfer PluginFactory implementation.
 */
public class ComponentXmlContextListener implements XmlContextSetupHook {
    
    private static final String SOURCE_CLASS = ComponentXmlContextListener.class.getName();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    
    public void setup(XmlContext xmlContext) {
        
        // Limit registration to JDevXmlContext
        if (!(xmlContext instanceof JDevXmlContext)) {
            return;
        }
        final String METHOD_NAME = "setup";
        JDevXmlContext ctx = (JDevXmlContext)xmlContext;
        // Any other IDE document type gets no registration, and so no component plugin.
        if (!(ctx.getIdeDocument() instanceof JspSourceNode) &&
            !(ctx.getIdeDocument() instanceof XHtmlSourceNode)) {
               return;
        }
        // A failure to reach the registry or to register the factory is logged as a warning and
        // leaves the context without the plugin.
        try {
            DataTransferPluginRegistry dtRegistry = xmlContext.getDataTransferPluginRegistry();
            dtRegistry.registerFactory(new ComponentNodePluginFactory());
        } catch(Exception e) {
            sLogger.warning(SOURCE_CLASS, METHOD_NAME, "Error registering DataTransferPluginFactory", e);
        }
    }
    
    /**
     * The transferable argument is ignored, and each call makes a new plugin.
     */
    private class ComponentNodePluginFactory implements DataTransferPluginFactory {
        public DataTransferPlugin createPlugin(AugmentableTransferable augmentableTransferable)  {
            return new ComponentNodePlugin();
        }
    }
}
