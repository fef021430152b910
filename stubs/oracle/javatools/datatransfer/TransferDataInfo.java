/* Stand-in for the IDE host: one piece of data of a transfer, in one flavor. */
package oracle.javatools.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.io.IOException;

public abstract class TransferDataInfo {
    protected TransferDataInfo() {
    }

    public abstract DataFlavor getDataFlavor();

    public abstract Object getData(FetchMode fetchMode, boolean asReference) throws IOException;

    /** Extra information under a key; none by default. */
    public Object getMetadata(Object key) {
        return null;
    }

    /** How suitable this data is among the data of the same flavor (higher is better). */
    public float getSuitabilityRank() {
        return 0.5f;
    }
}
