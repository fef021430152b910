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
 * Each element under <hooks> is a hook's data, named by its namespace and local name, read as a
 * HashStructure: a child element is found by its local name and "#text" is an element's trimmed text, so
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
        return new HashStructureHook(toHash(hookElements.getOrDefault(name, Collections.<Element>emptyList())));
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
        for (Node h = root.getFirstChild(); h != null; h = h.getNextSibling()) {
            if (!(h instanceof Element) || !localName(h).equals("hooks")) {
                continue;
            }
            for (Node n = h.getFirstChild(); n != null; n = n.getNextSibling()) {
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
     * The data of manifest elements (several read as one) as a HashStructure: each child element
     * under its local name, in a list of the elements of that name, with "#text" its trimmed text.
     */
    private static HashStructure toHash(List<Element> elements) {
        HashStructure h = HashStructure.newInstance();
        Map<String, List<HashStructure>> children = new LinkedHashMap<String, List<HashStructure>>();
        for (Element e : elements) {
            if (h.getString("#text") == null) {
                h.putString("#text", e.getTextContent().trim());
            }
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    children.computeIfAbsent(localName(n), k -> new ArrayList<HashStructure>())
                            .add(toHash(Collections.singletonList((Element) n)));
                }
            }
        }
        children.forEach(h::putList);
        return h;
    }
}
