/* Stand-in for the IDE host: the data-transfer plugin factories of one XML context; a transfer
   into that context is augmented by a plugin of each factory, in registration order. */
package oracle.javatools.datatransfer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataTransferPluginRegistry {
    private final List<DataTransferPluginFactory> mFactories = new CopyOnWriteArrayList<>();

    public DataTransferPluginRegistry() {
    }

    public void registerFactory(DataTransferPluginFactory factory) {
        if (factory != null)
            mFactories.add(factory);
    }

    /** Host side: lets each factory's plugin add its data to the transfer; returns the transfer. */
    public AugmentableTransferable augment(AugmentableTransferable transferable) {
        for (DataTransferPluginFactory f : mFactories) {
            DataTransferPlugin p = f.createPlugin(transferable);
            if (p != null)
                p.augment(transferable);
        }
        return transferable;
    }
}
