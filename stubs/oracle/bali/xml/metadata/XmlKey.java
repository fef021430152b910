/* Stand-in for the XML editors: the key of an element, its namespace and local name. */
package oracle.bali.xml.metadata;

import java.util.Objects;

public abstract class XmlKey {

  public abstract String getNamespace();

  public abstract String getLocalName();

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof XmlKey)) {
      return false;
    }
    XmlKey other = (XmlKey) o;
    return Objects.equals(getNamespace(), other.getNamespace()) && Objects.equals(getLocalName(), other.getLocalName());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getNamespace(), getLocalName());
  }

  @Override
  public String toString() {
    return "{" + getNamespace() + "}" + getLocalName();
  }
}
