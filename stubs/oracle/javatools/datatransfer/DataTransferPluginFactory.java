/* Stand-in for the IDE host: makes a data-transfer plugin for one transfer. */
package oracle.javatools.datatransfer;

public interface DataTransferPluginFactory {
    DataTransferPlugin createPlugin(AugmentableTransferable transferable);
}
