/* Stand-in for the IDE host: a Context being dragged, as a Transferable of the context flavor. */
package oracle.ide.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import oracle.ide.Context;

public class TransferableContext implements Transferable {
    public static final DataFlavor contextFlavor =
        new DataFlavor(TransferableContext.class, "IDE Context");

    private final Context mContext;

    public TransferableContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { contextFlavor };
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return contextFlavor.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor))
            throw new UnsupportedFlavorException(flavor);
        return this;
    }
}
