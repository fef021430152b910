/*
 * Stand-in for the resource catalog: base of a directory context over composite names. It keeps the
 * environment, passes the String forms of the naming calls to their Name forms and the calls with
 * attributes to those without, and refuses schema, search and attribute changes (see unsupported).
 */
package oracle.adf.rc.spi.jndi;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public abstract class AbstractDirContext implements DirContext {
    private static final NameParser PARSER = CompositeName::new;

    private final Hashtable<Object, Object> mEnv = new Hashtable<>();

    /** @param env the environment (copied), may be null */
    protected AbstractDirContext(Hashtable env) {
        if (env != null) {
            mEnv.putAll(env);
        }
    }

    protected static Name toName(String name) throws InvalidNameException {
        return new CompositeName(name);
    }

    /** The exception thrown by an operation this context does not support; op is the method's name. */
    protected OperationNotSupportedException unsupported(String op) {
        return new OperationNotSupportedException(op);
    }

    public abstract DirContext createSubcontext(Name name) throws NamingException;

    public Object lookup(String name) throws NamingException {
        return lookup(toName(name));
    }

    /**
     * Unlike DirContext.lookupLink, which leaves a final link unfollowed, this stub handles the
     * name exactly as lookup does.
     */
    public Object lookupLink(Name name) throws NamingException {
        return lookup(name);
    }

    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    public void bind(String name, Object obj) throws NamingException {
        bind(toName(name), obj);
    }

    public void rebind(String name, Object obj) throws NamingException {
        rebind(toName(name), obj);
    }

    public void unbind(String name) throws NamingException {
        unbind(toName(name));
    }

    public void rename(String oldName, String newName) throws NamingException {
        rename(toName(oldName), toName(newName));
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        return list(toName(name));
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        return listBindings(toName(name));
    }

    public void destroySubcontext(String name) throws NamingException {
        destroySubcontext(toName(name));
    }

    public DirContext createSubcontext(String name) throws NamingException {
        return createSubcontext(toName(name));
    }

    public Attributes getAttributes(String name) throws NamingException {
        return getAttributes(toName(name));
    }

    public Attributes getAttributes(String name, String[] attrIds) throws NamingException {
        return getAttributes(toName(name), attrIds);
    }

    /**
     * The attributes are dropped and only the object is bound, whereas DirContext specifies that
     * bind with attributes binds them along with the object.
     */
    public void bind(Name name, Object obj, Attributes attrs) throws NamingException {
        bind(name, obj);
    }

    public void bind(String name, Object obj, Attributes attrs) throws NamingException {
        bind(name, obj);
    }

    public void rebind(Name name, Object obj, Attributes attrs) throws NamingException {
        rebind(name, obj);
    }

    public void rebind(String name, Object obj, Attributes attrs) throws NamingException {
        rebind(name, obj);
    }

    public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
        return createSubcontext(name);
    }

    public DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
        return createSubcontext(name);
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

    public DirContext getSchema(Name name) throws NamingException {
        throw unsupported("getSchema");
    }

    public DirContext getSchema(String name) throws NamingException {
        throw unsupported("getSchema");
    }

    public DirContext getSchemaClassDefinition(Name name) throws NamingException {
        throw unsupported("getSchemaClassDefinition");
    }

    public DirContext getSchemaClassDefinition(String name) throws NamingException {
        throw unsupported("getSchemaClassDefinition");
    }

    public void modifyAttributes(Name name, int modOp, Attributes attrs) throws NamingException {
        throw unsupported("modifyAttributes");
    }

    public void modifyAttributes(String name, int modOp, Attributes attrs) throws NamingException {
        throw unsupported("modifyAttributes");
    }

    public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException {
        throw unsupported("modifyAttributes");
    }

    public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
        throw unsupported("modifyAttributes");
    }

    public NamingEnumeration<SearchResult> search(Name name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException {
        throw unsupported("search");
    }

    public NamingEnumeration<SearchResult> search(String name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException {
        throw unsupported("search");
    }

    public NamingEnumeration<SearchResult> search(Name name, Attributes matchingAttributes) throws NamingException {
        throw unsupported("search");
    }

    public NamingEnumeration<SearchResult> search(String name, Attributes matchingAttributes) throws NamingException {
        throw unsupported("search");
    }

    public NamingEnumeration<SearchResult> search(Name name, String filter, SearchControls cons) throws NamingException {
        throw unsupported("search");
    }

    public NamingEnumeration<SearchResult> search(String name, String filter, SearchControls cons) throws NamingException {
        throw unsupported("search");
    }

    public NamingEnumeration<SearchResult> search(Name name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
        throw unsupported("search");
    }

    public NamingEnumeration<SearchResult> search(String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
        throw unsupported("search");
    }

    /** A NamingEnumeration over the elements of a list, in order. */
    public static final class ListEnumeration<T> implements NamingEnumeration<T> {
        private final Iterator<T> mIt;

        public ListEnumeration(List<T> list) {
            mIt = list.iterator();
        }

        public T next() {
            return mIt.next();
        }

        public boolean hasMore() {
            return mIt.hasNext();
        }

        public void close() {
        }

        public boolean hasMoreElements() {
            return mIt.hasNext();
        }

        public T nextElement() {
            return mIt.next();
        }
    }
}
