/* Stand-in for the IDE host: a Transferable that plugins can add data to. It starts with the
   data of a source Transferable; getTransferData answers from the best-ranked data of a flavor. */
package oracle.javatools.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AugmentableTransferable implements Transferable {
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

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        Set<DataFlavor> flavors = new LinkedHashSet<>();
        for (TransferDataInfo i : mInfos)
            if (i.getDataFlavor() != null)
                flavors.add(i.getDataFlavor());
        return flavors.toArray(new DataFlavor[0]);
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return !getTransferDataInfos(flavor).isEmpty();
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        List<TransferDataInfo> infos = getTransferDataInfos(flavor);
        if (infos.isEmpty())
            throw new UnsupportedFlavorException(flavor);
        return infos.get(0).getData(FetchMode.ALLOW_SIDE_EFFECTS, false);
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
