/* Stand-in for the XML editors: common base of the typed descriptor views (web.xml, weblogic.xml,
   weblogic-application.xml). A view is a thin wrapper over one DOM element: child lists are live
   and in document order, new children take the element's namespace and prefix, and setters place
   a child where the schema orders it. */
package oracle.jdeveloper.javaee.xml;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class ElementView {
    private final Element element;
    private final List<String> order;

    protected ElementView(Element element, String... childOrder) {
        this.element = element;
        this.order = Arrays.asList(childOrder);
    }

    /** The DOM element behind this view. */
    public Element getElement() {
        return element;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ElementView && ((ElementView)o).element == element;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(element);
    }

    private static String localName(Node n) {
        String ln = n.getLocalName();
        if (ln == null) {
            ln = n.getNodeName();
            int colon = ln.indexOf(':');
            if (colon >= 0) ln = ln.substring(colon + 1);
        }
        return ln;
    }

    private boolean matches(Node n, String name) {
        if (n.getNodeType() != Node.ELEMENT_NODE || !name.equals(localName(n)))
            return false;
        String ns = element.getNamespaceURI();
        String cns = n.getNamespaceURI();
        return ns == null ? cns == null : ns.equals(cns);
    }

    /** Child elements of this name, in document order. */
    protected List<Element> children(String name) {
        List<Element> ret = new ArrayList<Element>();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
            if (matches(n, name))
                ret.add((Element)n);
        return ret;
    }

    protected Element firstChild(String name) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
            if (matches(n, name))
                return (Element)n;
        return null;
    }

    /** A new detached element in this element's namespace, with its prefix. */
    protected Element newChild(String name) {
        String prefix = element.getPrefix();
        String qname = prefix == null || prefix.isEmpty() ? name : prefix + ":" + name;
        return element.getOwnerDocument().createElementNS(element.getNamespaceURI(), qname);
    }

    /** Inserts child before the first child element that the schema orders after it. */
    protected void insertOrdered(Element child) {
        int idx = order.indexOf(localName(child));
        if (idx >= 0) {
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE && order.indexOf(localName(n)) > idx) {
                    element.insertBefore(child, n);
                    return;
                }
            }
        }
        element.appendChild(child);
    }

    /** Replaces the first child of that name, or inserts in schema order; null removes them. */
    protected void putChild(String name, Element child) {
        Element old = firstChild(name);
        if (child == null) {
            removeChildren(name);
        } else if (old != null) {
            element.replaceChild(child, old);
        } else {
            insertOrdered(child);
        }
    }

    protected void removeChildren(String name) {
        for (Element e : children(name))
            element.removeChild(e);
    }

    /** Trimmed text of the first child of that name, or null. */
    protected String childText(String name) {
        Element e = firstChild(name);
        return e == null ? null : e.getTextContent().trim();
    }

    /** Sets the text of the child of that name, creating it in schema order; null removes it. */
    protected void setChildText(String name, String value) {
        if (value == null) {
            removeChildren(name);
            return;
        }
        Element e = firstChild(name);
        if (e == null) {
            e = newChild(name);
            insertOrdered(e);
        }
        e.setTextContent(value);
    }

    /** Live list of the children of that name, seen as views. */
    protected <T extends ElementView> List<T> viewList(String name, Function<Element, T> wrap) {
        return new ChildList<T>(name, wrap, v -> v.getElement());
    }

    /** Live list of the trimmed texts of the children of that name. */
    protected List<String> textList(String name) {
        return new ChildList<String>(name, e -> e.getTextContent().trim(), s -> {
            Element e = newChild(name);
            e.setTextContent(s);
            return e;
        });
    }

    private final class ChildList<T> extends AbstractList<T> {
        private final String name;
        private final Function<Element, T> wrap;
        private final Function<T, Element> unwrap;

        ChildList(String name, Function<Element, T> wrap, Function<T, Element> unwrap) {
            this.name = name;
            this.wrap = wrap;
            this.unwrap = unwrap;
        }

        @Override
        public T get(int index) {
            return wrap.apply(children(name).get(index));
        }

        @Override
        public int size() {
            return children(name).size();
        }

        @Override
        public void add(int index, T value) {
            List<Element> current = children(name);
            Element e = unwrap.apply(value);
            if (index == current.size())
                insertOrdered(e);
            else
                element.insertBefore(e, current.get(index));
            modCount++;
        }

        @Override
        public T remove(int index) {
            Element old = children(name).get(index);
            element.removeChild(old);
            modCount++;
            return wrap.apply(old);
        }
    }
}
