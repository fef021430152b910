/*
 * Stand-in for the resource catalog: base of a catalog context that cannot be browsed. It answers
 * for itself only (lookup of the empty name, its schema and attributes from the subclass); it has
 * no children and cannot be changed.
 */
package oracle.adf.rc.spi.jndi;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;

public abstract class NonBrowsableContext implements CatalogContext {
    private static final NameParser PARSER = CompositeName::new;

    private final RepositoryReference mRepositoryRef;
    private final CatalogReference mCatalogRef;
    private final Hashtable<Object, Object> mEnv = new Hashtable<>();

    public NonBrowsableContext(RepositoryReference reposRef, CatalogReference catalogRef, Hashtable env) throws NamingException {
        mRepositoryRef = reposRef;
        mCatalogRef = catalogRef;
        if (env != null) {
            mEnv.putAll(env);
        }
    }

    public RepositoryReference getRepositoryReference() {
        return mRepositoryRef;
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

    private static Name toName(String name) throws NamingException {
        return PARSER.parse(name);
    }

    private static NamingException readOnly(String op) {
        return new OperationNotSupportedException(op + " is not supported by a non-browsable context");
    }

    public Object lookup(Name name) throws NamingException {
        checkSelf(name);
        return this;
    }

    public Object lookup(String name) throws NamingException {
        return lookup(toName(name));
    }

    public Object lookupLink(Name name) throws NamingException {
        return lookup(name);
    }

    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        checkSelf(name);
        return new EmptyEnumeration<>();
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        return list(toName(name));
    }

    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        checkSelf(name);
        return new EmptyEnumeration<>();
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        return listBindings(toName(name));
    }

    public DirContext getSchema(Name name) throws NamingException {
        checkSelf(name);
        return getLocalSchema();
    }

    public DirContext getSchema(String name) throws NamingException {
        return getSchema(toName(name));
    }

    public DirContext getSchemaClassDefinition(Name name) throws NamingException {
        throw readOnly("getSchemaClassDefinition");
    }

    public DirContext getSchemaClassDefinition(String name) throws NamingException {
        throw readOnly("getSchemaClassDefinition");
    }

    public Attributes getAttributes(Name name) throws NamingException {
        checkSelf(name);
        return getLocalAttributes(null);
    }

    public Attributes getAttributes(String name) throws NamingException {
        return getAttributes(toName(name));
    }

    public Attributes getAttributes(Name name, String[] attrIds) throws NamingException {
        checkSelf(name);
        return getLocalAttributes(attrIds);
    }

    public Attributes getAttributes(String name, String[] attrIds) throws NamingException {
        return getAttributes(toName(name), attrIds);
    }

    public NameParser getNameParser(Name name) {
        return PARSER;
    }

    public NameParser getNameParser(String name) {
        return PARSER;
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        return ((Name) prefix.clone()).addAll(name);
    }

    public String composeName(String name, String prefix) throws NamingException {
        return composeName(toName(name), toName(prefix)).toString();
    }

    public Object addToEnvironment(String propName, Object propVal) {
        return mEnv.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) {
        return mEnv.remove(propName);
    }

    public Hashtable<?, ?> getEnvironment() {
        return new Hashtable<>(mEnv);
    }

    public void close() {
    }

    public String getNameInNamespace() {
        return mCatalogRef != null ? mCatalogRef.toString() : "";
    }

    public void bind(Name name, Object obj) throws NamingException {
        throw readOnly("bind");
    }

    public void bind(String name, Object obj) throws NamingException {
        throw readOnly("bind");
    }

    public void rebind(Name name, Object obj) throws NamingException {
        throw readOnly("rebind");
    }

    public void rebind(String name, Object obj) throws NamingException {
        throw readOnly("rebind");
    }

    public void unbind(Name name) throws NamingException {
        throw readOnly("unbind");
    }

    public void unbind(String name) throws NamingException {
        throw readOnly("unbind");
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        throw readOnly("rename");
    }

    public void rename(String oldName, String newName) throws NamingException {
        throw readOnly("rename");
    }

    public void destroySubcontext(Name name) throws NamingException {
        throw readOnly("destroySubcontext");
    }

    public void destroySubcontext(String name) throws NamingException {
        throw readOnly("destroySubcontext");
    }

    public DirContext createSubcontext(Name name) throws NamingException {
        throw readOnly("createSubcontext");
    }

    public DirContext createSubcontext(String name) throws NamingException {
        throw readOnly("createSubcontext");
    }

    public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
        throw readOnly("createSubcontext");
    }

    public DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
        throw readOnly("createSubcontext");
    }

    public void bind(Name name, Object obj, Attributes attrs) throws NamingException {
        throw readOnly("bind");
    }

    public void bind(String name, Object obj, Attributes attrs) throws NamingException {
        throw readOnly("bind");
    }

    public void rebind(Name name, Object obj, Attributes attrs) throws NamingException {
        throw readOnly("rebind");
    }

    public void rebind(String name, Object obj, Attributes attrs) throws NamingException {
        throw readOnly("rebind");
    }

    public void modifyAttributes(Name name, int modOp, Attributes attrs) throws NamingException {
        throw readOnly("modifyAttributes");
    }

    public void modifyAttributes(String name, int modOp, Attributes attrs) throws NamingException {
        throw readOnly("modifyAttributes");
    }

    public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException {
        throw readOnly("modifyAttributes");
    }

    public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
        throw readOnly("modifyAttributes");
    }

    public NamingEnumeration<SearchResult> search(Name name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException {
        throw readOnly("search");
    }

    public NamingEnumeration<SearchResult> search(String name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException {
        throw readOnly("search");
    }

    public NamingEnumeration<SearchResult> search(Name name, Attributes matchingAttributes) throws NamingException {
        throw readOnly("search");
    }

    public NamingEnumeration<SearchResult> search(String name, Attributes matchingAttributes) throws NamingException {
        throw readOnly("search");
    }

    public NamingEnumeration<SearchResult> search(Name name, String filter, SearchControls cons) throws NamingException {
        throw readOnly("search");
    }

    public NamingEnumeration<SearchResult> search(String name, String filter, SearchControls cons) throws NamingException {
        throw readOnly("search");
    }

    public NamingEnumeration<SearchResult> search(Name name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
        throw readOnly("search");
    }

    public NamingEnumeration<SearchResult> search(String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
        throw readOnly("search");
    }

    private static final class EmptyEnumeration<T> implements NamingEnumeration<T> {
        private final Iterator<T> mIt = Collections.emptyIterator();

        public T next() {
            return mIt.next();
        }

        public boolean hasMore() {
            return false;
        }

        public void close() {
        }

        public boolean hasMoreElements() {
            return false;
        }

        public T nextElement() {
            return mIt.next();
        }
    }
}
