/*
 * Stand-in for the resource catalog: base of a catalog context that cannot be browsed. It answers
 * for itself only (lookup of the empty name, its schema and attributes from the subclass); it has
 * no children and cannot be changed.
 */
package oracle.adf.rc.spi.jndi;

import java.util.Collections;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;

public abstract class NonBrowsableContext extends AbstractDirContext implements CatalogContext {
    private final CatalogReference mCatalogRef;

    public NonBrowsableContext(RepositoryReference reposRef, CatalogReference catalogRef, Hashtable env) throws NamingException {
        super(env);
        mCatalogRef = catalogRef;
    }

    public CatalogReference getCatalogReference() {
        return mCatalogRef;
    }

    /** The schema of this context. */
    protected abstract DirContext getLocalSchema() throws NamingException;

    /** The attributes of this context; columns are the requested ids, null for all. */
    protected abstract Attributes getLocalAttributes(String[] columns) throws NamingException;

    private static void checkSelf(Name name) throws NamingException {
        if (!name.isEmpty()) {
            throw new NameNotFoundException(name + " (context is not browsable)");
        }
    }

    public Object lookup(Name name) throws NamingException {
        checkSelf(name);
        return this;
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        checkSelf(name);
        return new ListEnumeration<>(Collections.emptyList());
    }

    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        checkSelf(name);
        return new ListEnumeration<>(Collections.emptyList());
    }

    public DirContext getSchema(Name name) throws NamingException {
        checkSelf(name);
        return getLocalSchema();
    }

    public DirContext getSchema(String name) throws NamingException {
        return getSchema(toName(name));
    }

    public Attributes getAttributes(Name name) throws NamingException {
        checkSelf(name);
        return getLocalAttributes(null);
    }

    public Attributes getAttributes(Name name, String[] attrIds) throws NamingException {
        checkSelf(name);
        return getLocalAttributes(attrIds);
    }

    public String getNameInNamespace() {
        return mCatalogRef != null ? mCatalogRef.toString() : "";
    }

    public void bind(Name name, Object obj) throws NamingException {
        throw unsupported("bind");
    }

    public void rebind(Name name, Object obj) throws NamingException {
        throw unsupported("rebind");
    }

    public void unbind(Name name) throws NamingException {
        throw unsupported("unbind");
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        throw unsupported("rename");
    }

    public void destroySubcontext(Name name) throws NamingException {
        throw unsupported("destroySubcontext");
    }

    public DirContext createSubcontext(Name name) throws NamingException {
        throw unsupported("createSubcontext");
    }
}
