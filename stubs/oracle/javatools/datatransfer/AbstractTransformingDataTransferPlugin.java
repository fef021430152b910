/* Stand-in for the IDE host: a plugin that turns the transfer's data of one source flavor into
   other data. */
package oracle.javatools.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.util.Collection;
import java.util.List;

public abstract class AbstractTransformingDataTransferPlugin implements DataTransferPlugin {
    protected abstract DataFlavor getSourceFlavor();

    protected abstract void augmentImpl(AugmentableTransferable transferable,
                                        Collection sourceTransferDataInfos);

    @Override
    public void augment(AugmentableTransferable transferable) {
        List<TransferDataInfo> sources = transferable.getTransferDataInfos(getSourceFlavor());
        if (!sources.isEmpty())
            augmentImpl(transferable, sources);
    }
}
