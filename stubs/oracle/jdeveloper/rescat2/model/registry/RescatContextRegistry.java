/*
 * Stand-in for the resource catalog: the registry of catalog contexts, one per open workspace
 * (registered by the host with registerWorkspace) and one for the resource palette. Listeners are
 * told when a context is registered or unregistered.
 *
 * Setting: system property oracle.rescat.paletteConnections = the resource palette's connections.xml
 * (default: <java.io.tmpdir>/resource-palette/connections.xml).
 */
package oracle.jdeveloper.rescat2.model.registry;

import java.io.File;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.NamingException;

import oracle.adf.rc.core.RCInstance;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.ApplicationContent;

public class RescatContextRegistry {
    public static final String RESOURCE_PALETTE_CONTEXT_NAME = "ResourcePalette";
    public static final String PALETTE_CONNECTIONS_PROPERTY = "oracle.rescat.paletteConnections";

    private static final RescatContextRegistry sInstance = new RescatContextRegistry();

    private final RCInstance mRcInstance = new RCInstance();
    private final Map<String, RescatContext> mContexts = new LinkedHashMap<>();
    private final List<RegistryListener> mListeners = new CopyOnWriteArrayList<>();
    private RescatContext mPaletteContext;

    public static RescatContextRegistry getInstance() {
        return sInstance;
    }

    public void addRegistryListener(RegistryListener listener) {
        mListeners.add(listener);
    }

    /** The key of a workspace's context: its URL. */
    public String getRegistryKey(Workspace workspace) {
        return workspace == null || workspace.getURL() == null ? null : workspace.getURL().toString();
    }

    /**
     * Host side, when a workspace is opened: creates the workspace's context (its connection context
     * loaded from W/.adf/META-INF/connections.xml), registers it and tells the listeners; returns the
     * context already registered for it otherwise.
     */
    public RescatContext registerWorkspace(Workspace workspace) {
        String key = getRegistryKey(workspace);
        RescatContext ctx;
        synchronized (this) {
            ctx = mContexts.get(key);
            if (ctx != null) {
                return ctx;
            }
            URL metaInf = ApplicationContent.getInstance(workspace).getMetaInfURL();
            URL connFile = URLFactory.newURL(metaInf, "connections.xml");
            ctx = newContext(key, workspace, URLFileSystem.toFile(connFile));
            mContexts.put(key, ctx);
        }
        fireRegistered(ctx);
        return ctx;
    }

    /** Host side, when a workspace is closed. */
    public void unregisterWorkspace(Workspace workspace) {
        RescatContext ctx;
        synchronized (this) {
            ctx = mContexts.remove(getRegistryKey(workspace));
        }
        if (ctx != null) {
            RegistryEvent e = new RegistryEvent(this, ctx);
            for (RegistryListener l : mListeners) {
                l.rescatContextUnregistered(e);
            }
        }
    }

    /** The context registered under this name (a workspace's registry key, or the palette's name). */
    public RescatContext getRescatContext(String name) {
        if (RESOURCE_PALETTE_CONTEXT_NAME.equals(name)) {
            return getResourcePaletteContext();
        }
        synchronized (this) {
            return mContexts.get(name);
        }
    }

    /** The context of the IDE context's workspace (null when not registered); the palette's when it has no workspace. */
    public RescatContext getRescatContext(oracle.ide.Context ideContext) {
        if (ideContext == null) {
            return null;
        }
        Workspace ws = ideContext.getWorkspace();
        if (ws == null) {
            return getResourcePaletteContext();
        }
        return getRescatContext(getRegistryKey(ws));
    }

    /** The context of the active workspace, null when there is none or it is not registered. */
    public RescatContext getActiveWorkspaceContext() {
        Workspace ws = Ide.getActiveWorkspace();
        if (ws == null) {
            return null;
        }
        return getRescatContext(getRegistryKey(ws));
    }

    /** The resource palette's context, created (and announced) on first use. */
    public RescatContext getResourcePaletteContext() {
        RescatContext ctx;
        synchronized (this) {
            if (mPaletteContext != null) {
                return mPaletteContext;
            }
            String path = System.getProperty(PALETTE_CONNECTIONS_PROPERTY);
            File file = path != null ? new File(path) :
                        new File(new File(System.getProperty("java.io.tmpdir"), "resource-palette"), "connections.xml");
            ctx = newContext(RESOURCE_PALETTE_CONTEXT_NAME, null, file);
            mPaletteContext = ctx;
        }
        fireRegistered(ctx);
        return ctx;
    }

    public boolean isResourcePaletteContext(RescatContext rescatContext) {
        synchronized (this) {
            return rescatContext != null && rescatContext == mPaletteContext;
        }
    }

    private RescatContext newContext(String name, Workspace ws, File connectionsFile) {
        try {
            return new RescatContext(name, ws, connectionsFile, mRcInstance);
        } catch (NamingException e) {
            throw new IllegalStateException("Cannot open the connections of " + name + ": " + e.getMessage(), e);
        }
    }

    private void fireRegistered(RescatContext ctx) {
        RegistryEvent e = new RegistryEvent(this, ctx);
        for (RegistryListener l : mListeners) {
            l.rescatContextRegistered(e);
        }
    }
}
