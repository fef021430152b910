/* Stand-in for the IDE host: ElementName, the qualified name (namespace, local name) of an element
   of an extension manifest. */
package javax.ide.extension;

import java.util.Objects;

public final class ElementName {
    private final String mNamespaceURI;
    private final String mLocalName;

    public ElementName(String namespaceURI, String localName) {
        mNamespaceURI = namespaceURI;
        mLocalName = localName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ElementName && Objects.equals(((ElementName) o).mNamespaceURI, mNamespaceURI)
            && Objects.equals(((ElementName) o).mLocalName, mLocalName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mNamespaceURI, mLocalName);
    }
}
