/* Stand-in for the IDE host: NodeFactory, which keeps one node per URL. The node's class is chosen
   by file name and created reflectively through its public (java.net.URL) constructor; observers
   attached for a node class are told when a node of that class is cached. */
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NodeFactory {
    /** Message id sent to attached observers when a node has been created and cached. */
    public static final int NODE_CACHED = 1;

    private static final String XML_SOURCE_NODE = "oracle.bali.xml.addin.XMLSourceNode";

    private static final Map<String, Node> sCache = new HashMap<>();
    private static final List<Observer> sObservers = new ArrayList<>();
    private static final List<Class<?>> sObservedClasses = new ArrayList<>();

    private NodeFactory() {
    }

    private static String key(URL url) {
        if ("file".equals(url.getProtocol())) {
            return "file:" + new File(url.getPath()).toPath().toAbsolutePath().normalize()
                + (url.getPath().endsWith("/") ? "/" : "");
        }
        return url.toString();
    }

    private static String classFor(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jws")) return "oracle.ide.model.Workspace";
        if (n.endsWith(".jpr")) return "oracle.ide.model.Project";
        if (n.endsWith(".cpx")) return "oracle.adfdtinternal.model.ide.navigator.nodes.CpxNode";
        if (n.endsWith(".jsp") || n.endsWith(".jspx")) return "oracle.jdeveloper.model.JspSourceNode";
        if (n.endsWith(".xhtml")) return "oracle.jdevimpl.webapp.html.XHtmlSourceNode";
        switch (n) {
            case "web.xml": return "oracle.jdeveloper.xml.j2ee.war.WebAppNode";
            case "weblogic.xml": return "oracle.jdeveloper.xml.wl.war.WeblogicWebAppNode";
            case "weblogic-application.xml": return "oracle.jdeveloper.xml.wl.ear.WeblogicApplicationNode";
            case "jazn-data.xml": return "oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode";
            case "adf-config.xml": return "oracle.adf.share.dt.config.ADFConfigNode";
            case "faces-config.xml": return "oracle.jdevimpl.webapp.faces.config.FacesConfigNode";
            default: break;
        }
        if (n.endsWith(".xml")) return XML_SOURCE_NODE;
        return Node.class.getName();
    }

    private static Node create(String className, URL url) {
        try {
            Class<?> c = Class.forName(className);
            return (Node) c.getConstructor(URL.class).newInstance(url);
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            return null;
        }
    }

    /** The node for a URL: the cached one, or a new one (for a file that may not exist yet). */
    public static Node findOrCreate(URL url) {
        if (url == null) {
            return null;
        }
        Node node;
        synchronized (sCache) {
            String k = key(url);
            node = sCache.get(k);
            if (node != null) {
                return node;
            }
            String path = url.getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String className = classFor(name);
            if (className.equals(Workspace.class.getName())) {
                node = new Workspace(url);
            } else if (className.equals(Project.class.getName())) {
                node = new Project(url);
            } else {
                node = create(className, url);
            }
            if (node == null && name.toLowerCase(Locale.ROOT).endsWith(".xml") && !className.equals(XML_SOURCE_NODE)) {
                node = create(XML_SOURCE_NODE, url);
            }
            if (node == null) {
                node = new Node(url);
            }
            sCache.put(k, node);
        }
        List<Observer> toTell = new ArrayList<>();
        synchronized (sObservers) {
            for (int i = 0; i < sObservers.size(); i++) {
                if (sObservedClasses.get(i).isInstance(node)) {
                    toTell.add(sObservers.get(i));
                }
            }
        }
        for (Observer o : toTell) {
            o.update(node, new UpdateMessage(NODE_CACHED));
        }
        return node;
    }

    /** Attaches an observer told of each node of the class (or a subclass) that gets cached. */
    public static void attach(Observer observer, Class<?> nodeClass) {
        synchronized (sObservers) {
            sObservers.add(observer);
            sObservedClasses.add(nodeClass);
        }
    }
}
