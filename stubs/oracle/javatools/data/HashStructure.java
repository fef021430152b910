/* Stand-in for the IDE host: HashStructure, a tree of nested maps, lists and strings that holds a
   node's properties. A change anywhere in the tree is reported to the listener of its root, which a
   workspace or project uses to write its file. */
package oracle.javatools.data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HashStructure {
    private final Map<String, Object> mMap = new LinkedHashMap<>();
    private HashStructure mParent;
    private Runnable mListener;

    protected HashStructure() {
    }

    public static HashStructure newInstance() {
        return new HashStructure();
    }

    /** Sets the listener told of every change made in this tree (one per root). */
    public void setChangeListener(Runnable listener) {
        mListener = listener;
    }

    private void changed() {
        HashStructure h = this;
        while (h.mParent != null) {
            h = h.mParent;
        }
        if (h.mListener != null) {
            h.mListener.run();
        }
    }

    /** Follows a path of keys separated by "/"; returns the value of the last key, or null. */
    private Object lookup(String path) {
        if (path == null) {
            return null;
        }
        HashStructure h = this;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            Object o = h.mMap.get(keys[i]);
            if (o instanceof List && !((List<?>) o).isEmpty()) {
                o = ((List<?>) o).get(0);
            }
            if (!(o instanceof HashStructure)) {
                return null;
            }
            h = (HashStructure) o;
        }
        return h.mMap.get(keys[keys.length - 1]);
    }

    public boolean containsKey(String key) {
        return lookup(key) != null;
    }

    public String getString(String path) {
        Object o = lookup(path);
        if (o instanceof List && !((List<?>) o).isEmpty()) {
            o = ((List<?>) o).get(0);
        }
        if (o instanceof HashStructure) {
            o = ((HashStructure) o).mMap.get("#text");
        }
        return o instanceof String ? (String) o : null;
    }

    public boolean getBoolean(String path) {
        return Boolean.parseBoolean(getString(path));
    }

    public HashStructure getHashStructure(String path) {
        Object o = lookup(path);
        if (o instanceof List && !((List<?>) o).isEmpty()) {
            o = ((List<?>) o).get(0);
        }
        return o instanceof HashStructure ? (HashStructure) o : null;
    }

    /** The hash structures under a key: all of a list's, the one hash, or null when absent. */
    public List<HashStructure> getAsList(String path) {
        Object o = lookup(path);
        if (o == null) {
            return null;
        }
        List<HashStructure> result = new ArrayList<>();
        if (o instanceof List) {
            for (Object e : (List<?>) o) {
                if (e instanceof HashStructure) {
                    result.add((HashStructure) e);
                } else if (e instanceof String) {
                    result.add(textHash((String) e));
                }
            }
        } else if (o instanceof HashStructure) {
            result.add((HashStructure) o);
        } else if (o instanceof String) {
            result.add(textHash((String) o));
        }
        return result;
    }

    private HashStructure textHash(String text) {
        HashStructure h = new HashStructure();
        h.mMap.put("#text", text);
        h.mParent = this;
        return h;
    }

    /** A copy of the list under a key (strings and hash structures), or null when absent. */
    public List<Object> getList(String key) {
        Object o = mMap.get(key);
        if (o instanceof List) {
            return new ArrayList<Object>((List<?>) o);
        }
        return null;
    }

    public void putString(String key, String value) {
        if (value == null) {
            mMap.remove(key);
        } else {
            mMap.put(key, value);
        }
        changed();
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public void putHashStructure(String key, HashStructure value) {
        if (value == null) {
            mMap.remove(key);
        } else {
            value.mParent = this;
            mMap.put(key, value);
        }
        changed();
    }

    /** Puts a list of strings and hash structures under a key (a copy is kept). */
    public void putList(String key, List<?> values) {
        if (values == null) {
            mMap.remove(key);
        } else {
            List<Object> copy = new ArrayList<>();
            for (Object v : values) {
                if (v instanceof HashStructure) {
                    ((HashStructure) v).mParent = this;
                    copy.add(v);
                } else if (v != null) {
                    copy.add(v.toString());
                }
            }
            mMap.put(key, copy);
        }
        changed();
    }

    // ---- plain XML form: <value n="k" v="s"/>, <hash n="k">...</hash>, <list n="k">...</list>

    /** Reads a hash from a file in the plain XML form; an absent file gives an empty hash. */
    public static HashStructure read(File file) throws IOException {
        if (file == null || !file.isFile()) {
            return new HashStructure();
        }
        try {
            javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(file);
            return fromXml(doc.getDocumentElement());
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException("Cannot read " + file + ": " + e.getMessage(), e);
        }
    }

    /** Writes this hash to a file in the plain XML form, under a root element of the given name. */
    public void write(File file, String rootName) throws IOException {
        try {
            javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            Document doc = f.newDocumentBuilder().newDocument();
            Element root = doc.createElement(rootName);
            doc.appendChild(root);
            toXml(root);
            javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
            t.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(file));
        } catch (javax.xml.parsers.ParserConfigurationException | javax.xml.transform.TransformerException e) {
            throw new IOException("Cannot write " + file + ": " + e.getMessage(), e);
        }
    }

    private static HashStructure fromXml(Element element) {
        HashStructure h = new HashStructure();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n instanceof Element) {
                Element e = (Element) n;
                if (e.hasAttribute("n")) {
                    Object v = readValue(e, h);
                    if (v != null) {
                        h.mMap.put(e.getAttribute("n"), v);
                    }
                }
            }
        }
        return h;
    }

    private static Object readValue(Element e, HashStructure parent) {
        String tag = e.getLocalName() != null ? e.getLocalName() : e.getTagName();
        switch (tag) {
            case "value":
                return e.hasAttribute("v") ? e.getAttribute("v") : e.getTextContent();
            case "hash": {
                HashStructure child = fromXml(e);
                child.mParent = parent;
                return child;
            }
            case "list": {
                List<Object> list = new ArrayList<>();
                NodeList items = e.getChildNodes();
                for (int i = 0; i < items.getLength(); i++) {
                    if (items.item(i) instanceof Element) {
                        Object v = readValue((Element) items.item(i), parent);
                        if (v != null) {
                            list.add(v);
                        }
                    }
                }
                return list;
            }
            default:
                return null;
        }
    }

    private void toXml(Element element) {
        Document doc = element.getOwnerDocument();
        for (Map.Entry<String, Object> en : mMap.entrySet()) {
            Element child = writeValue(doc, en.getValue());
            child.setAttribute("n", en.getKey());
            element.appendChild(child);
        }
    }

    private static Element writeValue(Document doc, Object value) {
        Element e;
        if (value instanceof HashStructure) {
            e = doc.createElement("hash");
            ((HashStructure) value).toXml(e);
        } else if (value instanceof List) {
            e = doc.createElement("list");
            for (Object item : (List<?>) value) {
                e.appendChild(writeValue(doc, item));
            }
        } else {
            e = doc.createElement("value");
            e.setAttribute("v", String.valueOf(value));
        }
        return e;
    }

    @Override
    public String toString() {
        return mMap.toString();
    }
}
