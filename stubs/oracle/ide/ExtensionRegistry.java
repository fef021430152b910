/*
 * Stand-in for the IDE host: the registry of loaded extensions. It reads each extension manifest
 * found on the class path as the resource META-INF/extension.xml (none found is fine):
 *
 *   <extension id="EXTENSION-ID" version="1.2.3.4">
 *     <hooks>
 *       <some-hook xmlns="HOOK-NAMESPACE">
 *         ...the hook's data: child elements, read as a HashStructure...
 *       </some-hook>
 *     </hooks>
 *   </extension>
 *
 * Each element under <hooks> is a hook's data, named by its namespace and local name. In the data,
 * a child element is found by its local name and "#text" is an element's trimmed text, so
 * getString("service-id/#text") reads <service-id>x</service-id> and getAsList("service-migrator")
 * gives every <service-migrator> child.
 */
package oracle.ide;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ide.extension.ElementName;
import javax.ide.extension.Extension;
import javax.ide.util.Version;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.extension.HashStructureHook;
import oracle.ide.extension.RoleManager;
import oracle.javatools.data.HashStructure;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ExtensionRegistry {
    public static final String MANIFEST = "META-INF/extension.xml";

    private static ExtensionRegistry sInstance;

    private final Map<String, ClassLoader> loadersById = new LinkedHashMap<String, ClassLoader>();
    private final Map<ClassLoader, Extension> extensionsByLoader = new IdentityHashMap<ClassLoader, Extension>();
    private final Map<ElementName, List<Element>> hookElements = new LinkedHashMap<ElementName, List<Element>>();
    private final Map<ElementName, HashStructureHook> hooks = new LinkedHashMap<ElementName, HashStructureHook>();
    private final RoleManager roleManager = new RoleManager();

    public static synchronized ExtensionRegistry getExtensionRegistry() {
        if (sInstance == null) {
            sInstance = new ExtensionRegistry();
            sInstance.readManifests();
        }
        return sInstance;
    }

    /** The class loader of the extension with that id, or null when no manifest names it. */
    public synchronized ClassLoader getClassLoader(String extensionId) {
        return loadersById.get(extensionId);
    }

    public synchronized Extension findExtensionByClassLoader(ClassLoader loader) {
        return loader == null ? null : extensionsByLoader.get(loader);
    }

    /** The hook of that name, over the data of every manifest that has it (empty data when none has). */
    public synchronized HashStructureHook getHook(ElementName name) {
        HashStructureHook hook = hooks.get(name);
        if (hook == null) {
            List<Element> elements = hookElements.get(name);
            hook = new HashStructureHook(new ElementStructure(
                elements == null ? Collections.<Element>emptyList() : elements));
            hooks.put(name, hook);
        }
        return hook;
    }

    public RoleManager getRoleManager() {
        return roleManager;
    }

    private void readManifests() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
            cl = ExtensionRegistry.class.getClassLoader();
        }
        try {
            Enumeration<URL> urls = cl.getResources(MANIFEST);
            while (urls.hasMoreElements()) {
                readManifest(urls.nextElement(), cl);
            }
        } catch (Exception e) {
            System.err.println("ExtensionRegistry: cannot list " + MANIFEST + ": " + e);
        }
    }

    private void readManifest(URL url, ClassLoader parent) {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            doc = f.newDocumentBuilder().parse(url.toString());
        } catch (Exception e) {
            System.err.println("ExtensionRegistry: cannot read " + url + ": " + e);
            return;
        }
        Element root = doc.getDocumentElement();
        String id = root.getAttribute("id").trim();
        if (!id.isEmpty() && !loadersById.containsKey(id)) {
            // Each extension gets a loader of its own, which delegates all loading to the class path.
            ClassLoader loader = new ClassLoader(parent) { };
            loadersById.put(id, loader);
            extensionsByLoader.put(loader, new Extension(id, new Version(root.getAttribute("version"))));
        }
        for (Element hooksElement : ElementStructure.children(root, "hooks")) {
            for (Node n = hooksElement.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    Element hook = (Element) n;
                    String ns = hook.getNamespaceURI() == null ? "" : hook.getNamespaceURI();
                    hookElements.computeIfAbsent(new ElementName(ns, localName(hook)), k -> new ArrayList<Element>())
                                .add(hook);
                }
            }
        }
    }

    private static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    /**
     * A read-only HashStructure over manifest elements (one, or several read as one): child
     * elements by local name, "#text" for an element's trimmed text.
     */
    private static final class ElementStructure extends HashStructure {
        private final List<Element> elements;

        ElementStructure(List<Element> elements) {
            this.elements = elements;
        }

        static List<Element> children(Element parent, String name) {
            List<Element> result = new ArrayList<Element>();
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && localName(n).equals(name)) {
                    result.add((Element) n);
                }
            }
            return result;
        }

        /** The elements that the path's keys but the last lead to (the first match at each step). */
        private List<Element> parents(String[] keys) {
            List<Element> current = elements;
            for (int i = 0; i < keys.length - 1; i++) {
                Element next = null;
                for (Element e : current) {
                    List<Element> c = children(e, keys[i]);
                    if (!c.isEmpty()) {
                        next = c.get(0);
                        break;
                    }
                }
                if (next == null) {
                    return Collections.emptyList();
                }
                current = Collections.singletonList(next);
            }
            return current;
        }

        private List<Element> find(String path) {
            if (path == null || path.isEmpty()) {
                return Collections.emptyList();
            }
            String[] keys = path.split("/");
            List<Element> result = new ArrayList<Element>();
            for (Element e : parents(keys)) {
                result.addAll(children(e, keys[keys.length - 1]));
            }
            return result;
        }

        @Override
        public String getString(String path) {
            if (path == null) {
                return null;
            }
            String[] keys = path.split("/");
            if (keys[keys.length - 1].equals("#text")) {
                List<Element> p = parents(keys);
                return p.isEmpty() ? null : p.get(0).getTextContent().trim();
            }
            List<Element> found = find(path);
            return found.isEmpty() ? null : found.get(0).getTextContent().trim();
        }

        @Override
        public boolean containsKey(String path) {
            return getString(path) != null;
        }

        @Override
        public HashStructure getHashStructure(String path) {
            List<Element> found = find(path);
            return found.isEmpty() ? null : new ElementStructure(Collections.singletonList(found.get(0)));
        }

        @Override
        public List<HashStructure> getAsList(String path) {
            List<Element> found = find(path);
            if (found.isEmpty()) {
                return null;
            }
            List<HashStructure> result = new ArrayList<HashStructure>();
            for (Element e : found) {
                result.add(new ElementStructure(Collections.singletonList(e)));
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (Element e : elements) {
                sb.append('<').append(localName(e)).append('>');
            }
            return sb.toString();
        }
    }
}
