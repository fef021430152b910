package oracle.webcenter.dt.config.ear.writer;

import oracle.webcenter.dt.config.exception.InconsistentConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Static DOM helpers for building adf-config elements without duplicating existing children.
 */
public class AdfConfigWriterUtil {

  public AdfConfigWriterUtil() {
  }

  /**
   * Returns the first child Element of the parent identified by the supplied element name and
   * element namespace (any namespace if elementNamespace is null), or null if there is none.
   * @param parent
   * @param elementName
   * @param elementNamespace
   * @return
   */
  public static Element findChildElement(Element parent, 
                                         String elementName,
                                         String elementNamespace) {
    Element child = null;
    NodeList childNodes = parent.getChildNodes();
    // Only direct children are examined; text and comment nodes are skipped.
    for (int i = 0; i < childNodes.getLength(); i++) {
      Object nextChildObj = childNodes.item(i);
      if (nextChildObj instanceof Element) {
        Element nextChild = (Element)nextChildObj;
        String childElementName = nextChild.getLocalName();
        // Elements created without a namespace have a null local name, so the node name is used
        // for matching instead.
        if (childElementName == null) {
          childElementName = nextChild.getNodeName();
        }
        String childElementNamespace = nextChild.getNamespaceURI();
        // A null elementNamespace matches a child in any namespace, including none.
        if (childElementName != null && childElementName.equals(elementName) &&
            (elementNamespace == null ||  elementNamespace.equals(childElementNamespace))) {
          child = nextChild;
          break;
        }
      }
    }
    return child;
  }
  
  /**
     * Set the specified attribute on the specified element with the
     * specified attribute value. If an attribute with this
     * name already exists, then it must have the specified attribute
     * value; that is, we don't overwrite existing attribute values.
     * @param element
     * @param attrName
     * @param attrValue
     * @throws InconsistentConfigurationException
     */
    public static void setAttribute(Element element, String attrName, String attrValue)
                throws InconsistentConfigurationException {
        // An existing attribute with a different value is a conflict and throws; an equal value is
        // rewritten unchanged.
        if (element.hasAttribute(attrName)) {
            String currentValue = element.getAttribute(attrName);
            if (!currentValue.equals(attrValue)) {
                throw new InconsistentConfigurationException();
            }
        }
        element.setAttribute(attrName, attrValue);    
    }
  
    /**
     * Creates a new element with the specified namespace, name, and value, and inserts it into
     * the parent element if no such child element of the same name already exists. If such
     * an element already exists, it is returned unchanged.
     * @param parent
     * @param namespace
     * @param elementName
     * @param elementValue
     * @return
     */
    public static Element getOrCreateChildElement(Element parent, String namespace, 
                                                  String elementName, 
                                                  String elementValue) {
        return getOrCreateChildElement(parent, namespace, elementName, elementValue, false);
    }

  /**
   * Creates a new child text element with the specified namespace, name, and value, and inserts it into
   * the parent element if no such child element of the same name already exists. If such
   * an element already exists, it is returned unchanged.
   * @param parent
   * @param namespace
   * @param elementName
   * @param elementValue
   * @param applyParentPrefix whether a new child gets the parent's prefix
   * @return
   */
  public static Element getOrCreateChildElement(Element parent, String namespace,
                                                String elementName, String elementValue,
                                                boolean applyParentPrefix) {
    // When the child already exists, elementValue is ignored and the existing text is not
    // replaced.
    Element child = findChildElement(parent, elementName, namespace);
    if (child == null) {
      child = parent.getOwnerDocument().createElementNS(namespace, elementName);
      // The prefix is copied only when asked and only when the parent has one, so the child shares
      // the parent's qualified form.
      if (applyParentPrefix && parent.getPrefix() != null) {
          child.setPrefix(parent.getPrefix());
      }
      // The value becomes a single text child of the new element.
      Text childText = parent.getOwnerDocument().createTextNode(elementValue);
      child.appendChild(childText);
      parent.appendChild(child);
    }
    return child;
  }
  
  /**
   * Ensures that the specified parent element has a child element of the specified namespace
   * and elementName, creating and appending it if it does not exist.
   * @param parent
   * @param namespace The namespace of the child element; null matches any namespace when searching
   * @param elementName The non-null name of the child element within the parent element
   */
  public static Element getOrCreateChildElement(Element parent, String namespace,
                                                String elementName) {
    return getOrCreateChildElement(parent, namespace, elementName, false);
  }

  public static Element getOrCreateChildElement(Element parent, String namespace,
                                                String elementName,
                                                boolean applyParentPrefix) {
    // Same lookup-or-append as the text variant, but the new child is left empty.
    Element child = findChildElement(parent, elementName, namespace);
      if (child == null) {
          child = parent.getOwnerDocument().createElementNS(namespace, elementName);     
          if (applyParentPrefix && parent.getPrefix() != null) {
              child.setPrefix(parent.getPrefix());
          }
          parent.appendChild(child);
      }
      return child;
  }
  
  /**
   * Creates a new child element if no such child exists; otherwise, leaves the
   * document unchanged and returns the existing child. This call is different than
   * its namespace counterpart in that it does not set the child element's namespace
   * and matches an existing child of this name in any namespace.
   * @param parent
   * @param elementName
   * @return 
   */
  public static Element getOrCreateChildElement(Element parent, String elementName) {
    Element child = findChildElement(parent, elementName, null);
      if (child == null) {
          // Created without a namespace, so its local name is null and findChildElement will match
          // it by node name.
          child = parent.getOwnerDocument().createElement(elementName);
          parent.appendChild(child);
      }
      return child;
  }
  
  /**
   * Unconditionally creates a new child element with the specified name.
   * Does not overwrite any existing element of this name, but instead adds a second
   * XML element of the same name contained within the parent element.
   * {@link #getOrCreateChildElement(Element, String)} is preferred to this method.
   * 
   * @param parent
   * @param name
   * @return
   */
  public static Element createChildElement(Element parent, String name) {
      Element child = parent.getOwnerDocument().createElement(name);
      parent.appendChild(child);
      return child;
  }
  
  /**
   * Creates a new child element with the specified namespace and name, even if a child with
   * this name exists. Generally, getOrCreateChildElement() is preferred to this method.
   * @param parent
   * @param name
   * @param namespace
   * @return
   */
  public static Element createChildElementNS(Element parent, String name, String namespace) {
      return createChildElementNS(parent, name, namespace, false);
  }
  
  public static Element createChildElementNS(Element parent, String name, String namespace, boolean applyParentPrefix) {
      // Appends even when a child with the same name exists, so repeated calls add siblings.
      Element child = parent.getOwnerDocument().createElementNS(namespace, name);
      if (applyParentPrefix && parent.getPrefix() != null) {
          child.setPrefix(parent.getPrefix());
      }
      parent.appendChild(child);
      return child;
  }

}
