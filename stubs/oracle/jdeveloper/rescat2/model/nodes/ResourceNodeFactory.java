/*
 * Stand-in for the resource catalog: makes the elements of catalog resources through the registered
 * recognizers, resolves an item's URL to its element, and encodes/decodes catalog item URLs
 * (rescat:<context name>/<repository id>/<repository path>, each part URL-encoded).
 */
package oracle.jdeveloper.rescat2.model.nodes;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.adf.rc.resource.Resource;
import oracle.ide.model.Element;
import oracle.jdeveloper.rescat2.model.spi.RCRecognizer;

public class ResourceNodeFactory {
    public static final String PROTOCOL = "rescat";

    private static final ResourceNodeFactory sInstance = new ResourceNodeFactory();

    private static final URLStreamHandler HANDLER = new URLStreamHandler() {
        protected URLConnection openConnection(URL u) throws IOException {
            throw new IOException("A catalog item URL cannot be opened: " + u);
        }
    };

    private final List<RCRecognizer> mRecognizers = new CopyOnWriteArrayList<>();
    private final Map<String, Element> mNodes = new ConcurrentHashMap<>();

    public static ResourceNodeFactory getInstance() {
        return sInstance;
    }

    /** Where the catalog finds its recognizers: each is asked, in the order registered. */
    public void registerRecognizer(RCRecognizer recognizer) {
        mRecognizers.add(recognizer);
    }

    /**
     * The element of a resource at url: made by the first recognizer that can create it and gives
     * one; kept for resolveURL. Null when no recognizer makes one.
     */
    public Element createNode(URL url, Resource res) {
        for (RCRecognizer r : mRecognizers) {
            if (r.canCreate(url, res)) {
                Element e = r.createElement(url, res);
                if (e != null) {
                    mNodes.put(url.toExternalForm(), e);
                    return e;
                }
            }
        }
        return null;
    }

    /** The element made for url by createNode, or null. */
    public Object resolveURL(URL url) {
        return url == null ? null : mNodes.get(url.toExternalForm());
    }

    /** The URL of a catalog item. */
    public URL encodeURL(String repositoryId, String repositoryPath, String rescatContextName) {
        String spec = PROTOCOL + ":" + enc(rescatContextName) + "/" + enc(repositoryId) + "/" + enc(repositoryPath);
        try {
            return new URL(null, spec, HANDLER);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(spec, e);
        }
    }

    /** {repository id, repository path, rescat context name} of a catalog item URL; null for another URL. */
    public String[] decodeURL(URL url) {
        if (url == null || !PROTOCOL.equals(url.getProtocol())) {
            return null;
        }
        String[] parts = url.getPath().split("/", -1);
        if (parts.length != 3) {
            return null;
        }
        return new String[] { dec(parts[1]), dec(parts[2]), dec(parts[0]) };
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
