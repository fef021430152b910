/*
 * Builds the JNDI context for a repository: getInitialContext reads a repository reference and an
 * optional catalog reference from the environment table and passes both, with the table, to
 * createContext, which subclasses may override to return another Context type.
 */
package oracle.webcenter.dt.rc.adapter;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.adf.rc.EnvironmentConstants;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.util.CatalogUtils;

/**
 * InitialContextFactory that creates a CommonNonBrowsableContext for a repository reference.
 * 
 * @see oracle.adf.rc.spi.jndi.NonBrowsableContext
 */
public class CommonInitialContextFactory implements InitialContextFactory, EnvironmentConstants {

    private static final String SOURCE_CLASS = CommonInitialContextFactory.class.getName();

    private static final String GET_INITIAL_CONTEXT = "getInitialContext()";

    public CommonInitialContextFactory() {
    }

    public Context getInitialContext(Hashtable env) throws NamingException {
        RepositoryReference reposRef = (RepositoryReference) env.get("oracle.adf.rc.repositoryReference");
        // A missing repository reference is rejected here; a value of the wrong type already fails
        // the cast above.
        CatalogUtils.checkNotNull(SOURCE_CLASS, GET_INITIAL_CONTEXT, "oracle.adf.rc.repositoryReference", reposRef);

        // The catalog reference may be absent and is then passed on as null.
        CatalogReference catalogRef = (CatalogReference) env.get("oracle.adf.rc.catalogReference");

        return createContext(reposRef, catalogRef, env);
    }

    /**
     * Creates the Context. Can be overridden so that a different type of Context may be used.
     */
    protected Context createContext(RepositoryReference reposRef, CatalogReference catalogRef, Hashtable env) throws NamingException {
        return new CommonNonBrowsableContext(reposRef, catalogRef, env);
    }
}
