/* Stand-in for the resource catalog: argument checks and the catalog's schema context (an in-memory directory). */
package oracle.adf.rc.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.adf.rc.exception.CatalogException;

public class CatalogUtils {
    /** Name of the schema's subcontext that holds the attribute descriptors by id. */
    public static final String SCHEMA_ATTRIBUTES = "attributes";

    private CatalogUtils() {
    }

    /** Throws a CatalogException naming the argument when value is null. */
    public static void checkNotNull(String sourceClass, String sourceMethod, String argName, Object value) throws CatalogException {
        if (value == null) {
            String msg = "Argument " + argName + " must not be null";
            CatalogLogger.getADFLogger().logp(Level.WARNING, sourceClass, sourceMethod, msg);
            throw new CatalogException(msg);
        }
    }

    /**
     * A new, empty schema context: an in-memory directory with the "attributes" subcontext, where
     * attribute descriptors are bound as "attributes/&lt;id&gt;".
     */
    public static DirContext getSchemaContext(Hashtable env) {
        MemoryDirContext schema = new MemoryDirContext("", env);
        schema.mBindings.put(SCHEMA_ATTRIBUTES, new MemoryDirContext(SCHEMA_ATTRIBUTES, env));
        return schema;
    }

    /** Hierarchical in-memory directory context over composite names ("a/b"). */
    private static final class MemoryDirContext implements DirContext {
        private final Map<String, Object> mBindings = new LinkedHashMap<>();
        private final Hashtable<Object, Object> mEnv = new Hashtable<>();
        private final String mPath;

        MemoryDirContext(String path, Hashtable env) {
            mPath = path;
            if (env != null) {
                mEnv.putAll(env);
            }
        }

        private static final NameParser PARSER = CompositeName::new;

        private static Name toName(String name) throws InvalidNameException {
            return new CompositeName(name);
        }

        /** The context holding the last component of name. */
        private MemoryDirContext parentOf(Name name) throws NamingException {
            if (name.isEmpty()) {
                throw new InvalidNameException("Empty name");
            }
            MemoryDirContext ctx = this;
            for (int i = 0; i < name.size() - 1; i++) {
                Object o = ctx.mBindings.get(name.get(i));
                if (o == null) {
                    throw new NameNotFoundException(name.getPrefix(i + 1).toString());
                }
                if (!(o instanceof MemoryDirContext)) {
                    throw new NotContextException(name.getPrefix(i + 1).toString());
                }
                ctx = (MemoryDirContext) o;
            }
            return ctx;
        }

        private static String last(Name name) {
            return name.get(name.size() - 1);
        }

        private MemoryDirContext contextAt(Name name) throws NamingException {
            Object o = lookup(name);
            if (!(o instanceof MemoryDirContext)) {
                throw new NotContextException(name.toString());
            }
            return (MemoryDirContext) o;
        }

        public Object lookup(Name name) throws NamingException {
            if (name.isEmpty()) {
                return this;
            }
            Object o = parentOf(name).mBindings.get(last(name));
            if (o == null) {
                throw new NameNotFoundException(name.toString());
            }
            return o;
        }

        public Object lookup(String name) throws NamingException {
            return lookup(toName(name));
        }

        public void bind(Name name, Object obj) throws NamingException {
            MemoryDirContext p = parentOf(name);
            if (p.mBindings.containsKey(last(name))) {
                throw new NameAlreadyBoundException(name.toString());
            }
            p.mBindings.put(last(name), obj);
        }

        public void bind(String name, Object obj) throws NamingException {
            bind(toName(name), obj);
        }

        public void rebind(Name name, Object obj) throws NamingException {
            parentOf(name).mBindings.put(last(name), obj);
        }

        public void rebind(String name, Object obj) throws NamingException {
            rebind(toName(name), obj);
        }

        public void unbind(Name name) throws NamingException {
            parentOf(name).mBindings.remove(last(name));
        }

        public void unbind(String name) throws NamingException {
            unbind(toName(name));
        }

        public void rename(Name oldName, Name newName) throws NamingException {
            Object o = lookup(oldName);
            bind(newName, o);
            unbind(oldName);
        }

        public void rename(String oldName, String newName) throws NamingException {
            rename(toName(oldName), toName(newName));
        }

        public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
            List<NameClassPair> l = new ArrayList<>();
            for (Map.Entry<String, Object> e : contextAt(name).mBindings.entrySet()) {
                l.add(new NameClassPair(e.getKey(), e.getValue().getClass().getName()));
            }
            return new ListEnumeration<>(l);
        }

        public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
            return list(toName(name));
        }

        public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
            List<Binding> l = new ArrayList<>();
            for (Map.Entry<String, Object> e : contextAt(name).mBindings.entrySet()) {
                l.add(new Binding(e.getKey(), e.getValue()));
            }
            return new ListEnumeration<>(l);
        }

        public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
            return listBindings(toName(name));
        }

        public void destroySubcontext(Name name) throws NamingException {
            unbind(name);
        }

        public void destroySubcontext(String name) throws NamingException {
            destroySubcontext(toName(name));
        }

        public DirContext createSubcontext(Name name) throws NamingException {
            String path = composeName(name, new CompositeName(mPath)).toString();
            MemoryDirContext sub = new MemoryDirContext(path, mEnv);
            bind(name, sub);
            return sub;
        }

        public DirContext createSubcontext(String name) throws NamingException {
            return createSubcontext(toName(name));
        }

        public Object lookupLink(Name name) throws NamingException {
            return lookup(name);
        }

        public Object lookupLink(String name) throws NamingException {
            return lookup(name);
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
            return mPath;
        }

        public Attributes getAttributes(Name name) throws NamingException {
            lookup(name);
            return new BasicAttributes();
        }

        public Attributes getAttributes(String name) throws NamingException {
            return getAttributes(toName(name));
        }

        public Attributes getAttributes(Name name, String[] attrIds) throws NamingException {
            return getAttributes(name);
        }

        public Attributes getAttributes(String name, String[] attrIds) throws NamingException {
            return getAttributes(toName(name));
        }

        public void modifyAttributes(Name name, int modOp, Attributes attrs) throws NamingException {
            throw new OperationNotSupportedException("modifyAttributes");
        }

        public void modifyAttributes(String name, int modOp, Attributes attrs) throws NamingException {
            throw new OperationNotSupportedException("modifyAttributes");
        }

        public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException {
            throw new OperationNotSupportedException("modifyAttributes");
        }

        public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
            throw new OperationNotSupportedException("modifyAttributes");
        }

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

        public DirContext getSchema(Name name) throws NamingException {
            throw new OperationNotSupportedException("getSchema");
        }

        public DirContext getSchema(String name) throws NamingException {
            throw new OperationNotSupportedException("getSchema");
        }

        public DirContext getSchemaClassDefinition(Name name) throws NamingException {
            throw new OperationNotSupportedException("getSchemaClassDefinition");
        }

        public DirContext getSchemaClassDefinition(String name) throws NamingException {
            throw new OperationNotSupportedException("getSchemaClassDefinition");
        }

        public NamingEnumeration<SearchResult> search(Name name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException {
            throw new OperationNotSupportedException("search");
        }

        public NamingEnumeration<SearchResult> search(String name, Attributes matchingAttributes, String[] attributesToReturn) throws NamingException {
            throw new OperationNotSupportedException("search");
        }

        public NamingEnumeration<SearchResult> search(Name name, Attributes matchingAttributes) throws NamingException {
            throw new OperationNotSupportedException("search");
        }

        public NamingEnumeration<SearchResult> search(String name, Attributes matchingAttributes) throws NamingException {
            throw new OperationNotSupportedException("search");
        }

        public NamingEnumeration<SearchResult> search(Name name, String filter, SearchControls cons) throws NamingException {
            throw new OperationNotSupportedException("search");
        }

        public NamingEnumeration<SearchResult> search(String name, String filter, SearchControls cons) throws NamingException {
            throw new OperationNotSupportedException("search");
        }

        public NamingEnumeration<SearchResult> search(Name name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
            throw new OperationNotSupportedException("search");
        }

        public NamingEnumeration<SearchResult> search(String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
            throw new OperationNotSupportedException("search");
        }
    }

    private static final class ListEnumeration<T> implements NamingEnumeration<T> {
        private final Iterator<T> mIt;

        ListEnumeration(List<T> list) {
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
