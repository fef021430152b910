/* Stand-in for the resource catalog: the adapters (initial context factories) of the repositories, by repository id. */
package oracle.adf.rc.adapter;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.adf.rc.EnvironmentConstants;
import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.RCSession;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.exception.CatalogException;

public class RCAdapterManager {
    private final Map<String, InitialContextFactory> mAdapters = new ConcurrentHashMap<>();

    /** Host side: the adapter that opens the repository of this id. */
    public void registerAdapter(String repositoryId, InitialContextFactory factory) {
        mAdapters.put(repositoryId, factory);
    }

    /**
     * Opens the repository's catalog context through its adapter; the environment gets the repository
     * reference when it has none.
     */
    public CatalogContext getInitialContext(RCSession session, String repositoryId, Hashtable env) throws NamingException {
        InitialContextFactory factory = mAdapters.get(repositoryId);
        if (factory == null) {
            throw new CatalogException("No adapter for repository " + repositoryId);
        }
        Hashtable<Object, Object> ctxEnv = new Hashtable<>();
        if (env != null) {
            ctxEnv.putAll(env);
        }
        ctxEnv.putIfAbsent(EnvironmentConstants.REPOSITORY_REFERENCE, new RepositoryReference(repositoryId));
        Context ctx = factory.getInitialContext(ctxEnv);
        if (!(ctx instanceof CatalogContext)) {
            throw new CatalogException("Adapter of repository " + repositoryId + " gave no catalog context");
        }
        return (CatalogContext) ctx;
    }
}
