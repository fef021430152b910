/* Stand-in for the XML editors: an element key that does not change. */
package oracle.bali.xml.metadata;

public final class ImmutableXmlKey extends XmlKey {

  private final String mNamespace;
  private final String mLocalName;

  private ImmutableXmlKey(String namespace, String localName) {
    mNamespace = namespace;
    mLocalName = localName;
  }

  public static XmlKey createElementKey(String namespace, String localName) {
    return new ImmutableXmlKey(namespace, localName);
  }

  @Override
  public String getNamespace() {
    return mNamespace;
  }

  @Override
  public String getLocalName() {
    return mLocalName;
  }
}
