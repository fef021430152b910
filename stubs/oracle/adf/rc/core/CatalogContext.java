/* Stand-in for the resource catalog: a catalog context is a JNDI directory context. */
package oracle.adf.rc.core;

import javax.naming.directory.DirContext;

public interface CatalogContext extends DirContext {
}
