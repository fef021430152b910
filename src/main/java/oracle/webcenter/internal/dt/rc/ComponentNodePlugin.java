/*
 * Turns IDE context transfers into XML-key transfers. For each source item it unwraps the IDE
 * context, and when the selected element is a ComponentNode it adds a ComponentNodePluginInfo to
 * the transferable so the XML layer can read the root of the component's markup. Any other element
 * adds nothing.
 */
package oracle.webcenter.internal.dt.rc;

import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.util.Collection;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Context;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.model.Element;
import oracle.javatools.datatransfer.AbstractTransformingDataTransferPlugin;
import oracle.javatools.datatransfer.AugmentableTransferable;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * WebCenter XML Data Transfer Plugin implementation.
 * Converts data from the Data Transfer subsystem to XML.
 */
public class ComponentNodePlugin extends AbstractTransformingDataTransferPlugin {

    private static final String SOURCE_CLASS = ComponentNodePlugin.class.getName();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    
    protected void augmentImpl(AugmentableTransferable trans, 
                               Collection sourceTransferDataInfos) {
        
        final String METHOD_NAME = "augmentImpl";
        
        for (Object dataInfo : sourceTransferDataInfos) {
            TransferDataInfo sourceTransferDataInfo = (TransferDataInfo)dataInfo;
            TransferableContext transferableContext = null;
            // Entries are fetched with NO_SIDE_EFFECTS and not as a reference. An IOException on
            // any entry is logged and ends the whole method, so later entries are not augmented.
            try {
                transferableContext =
                    (TransferableContext)sourceTransferDataInfo.getData(FetchMode.NO_SIDE_EFFECTS,
                                                                        false);
            } catch (IOException e) {
                 sLogger.fine(SOURCE_CLASS,METHOD_NAME, "Error while getting TransferableContext from TransferDataInfo", e);
                return;
            }
            // A null context or an element of another type is skipped, which leaves the
            // transferable unchanged for that entry.
            if (transferableContext != null) {
                Context context = transferableContext.getContext();
                Element element = context.getElement();
                if (element != null && element instanceof ComponentNode) {
                    ComponentNode compNode = (ComponentNode)element;
                    trans.augment(new ComponentNodePluginInfo(compNode));
                }
            }
        }
    }


    /**
     * Declaring the context flavor is what makes the items passed to augmentImpl castable to
     * TransferableContext.
     */
    @Override
    protected DataFlavor getSourceFlavor() {
        return TransferableContext.contextFlavor;
    }
}
