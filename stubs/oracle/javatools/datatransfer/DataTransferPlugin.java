/* Stand-in for the IDE host: a plugin that adds data to a transfer. */
package oracle.javatools.datatransfer;

public interface DataTransferPlugin {
    void augment(AugmentableTransferable transferable);
}
