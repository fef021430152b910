/* Stand-in for the IDE host: NodeFactory, which keeps one node per URL. The node's class is chosen
   by file name; observers attached for a node class are told when a node of that class is cached. */
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.adf.share.dt.config.ADFConfigNode;
import oracle.adfdtinternal.model.ide.navigator.nodes.CpxNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;
import oracle.jdeveloper.xml.wl.ear.WeblogicApplicationNode;
import oracle.jdeveloper.xml.wl.war.WeblogicWebAppNode;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;
import oracle.jdevimpl.webapp.html.XHtmlSourceNode;

public final class NodeFactory {
    /** Message id sent to attached observers when a node has been created and cached. */
    public static final int NODE_CACHED = 1;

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

    /**
     * This stub uses a fixed file-name table, unlike the IDE, which asks its registered
     * recognizers for a node class, so some names may get other classes there.
     */
    private static Node newNode(String name, URL url) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jws")) return new Workspace(url);
        if (n.endsWith(".jpr")) return new Project(url);
        if (n.endsWith(".cpx")) return new CpxNode(url);
        if (n.endsWith(".jsp") || n.endsWith(".jspx")) return new JspSourceNode(url);
        if (n.endsWith(".xhtml")) return new XHtmlSourceNode(url);
        switch (n) {
            case "web.xml": return new WebAppNode(url);
            case "weblogic.xml": return new WeblogicWebAppNode(url);
            case "weblogic-application.xml": return new WeblogicApplicationNode(url);
            case "jazn-data.xml": return new JaznDataNode(url);
            case "adf-config.xml": return new ADFConfigNode(url);
            case "faces-config.xml": return new FacesConfigNode(url);
            default: break;
        }
        if (n.endsWith(".xml")) return new XMLSourceNode(url);
        return new Node(url);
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
            node = newNode(name, url);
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
