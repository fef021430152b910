/* Stand-in for the IDE host: the data of a drag that plugins can add to. It starts with the
   data of a source Transferable; getTransferDataInfos lists a flavor's data, best-ranked first. */
package oracle.javatools.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AugmentableTransferable {
    private final List<TransferDataInfo> mInfos = new ArrayList<>();

    public AugmentableTransferable(Transferable source) {
        if (source == null)
            return;
        for (DataFlavor f : source.getTransferDataFlavors())
            mInfos.add(new SourceInfo(source, f));
    }

    public void augment(TransferDataInfo info) {
        if (info != null)
            mInfos.add(info);
    }

    /** The data of the flavor, best-ranked first. */
    public List<TransferDataInfo> getTransferDataInfos(DataFlavor flavor) {
        List<TransferDataInfo> out = new ArrayList<>();
        for (TransferDataInfo i : mInfos)
            if (i.getDataFlavor() != null && i.getDataFlavor().equals(flavor))
                out.add(i);
        out.sort((a, b) -> Float.compare(b.getSuitabilityRank(), a.getSuitabilityRank()));
        return out;
    }

    private static final class SourceInfo extends TransferDataInfo {
        private final Transferable mSource;
        private final DataFlavor mFlavor;

        SourceInfo(Transferable source, DataFlavor flavor) {
            mSource = source;
            mFlavor = flavor;
        }

        @Override
        public DataFlavor getDataFlavor() {
            return mFlavor;
        }

        @Override
        public Object getData(FetchMode fetchMode, boolean asReference) throws IOException {
            try {
                return mSource.getTransferData(mFlavor);
            } catch (UnsupportedFlavorException e) {
                throw new IOException(e);
            }
        }
    }
}
