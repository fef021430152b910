/* Stand-in for the XML editors: the data flavor and metadata key of an element key transfer. */
package oracle.bali.xml.model.datatransfer;

import java.awt.datatransfer.DataFlavor;

import oracle.bali.xml.metadata.XmlKey;

public final class XmlTransferUtils {

  /** Flavor of a transfer whose data is an XmlKey. */
  public static final DataFlavor FLAVOR_XMLKEY = new DataFlavor(XmlKey.class, "XML element key");

  /** Metadata key under which a transfer lists its XmlKeys. */
  public static final Object KEY_XMLKEY_LIST = "oracle.bali.xml.XmlKeyList";

  private XmlTransferUtils() {
  }
}
