/* Stand-in for the resource catalog: argument checks and the catalog's schema context (an in-memory directory). */
package oracle.adf.rc.util;

import java.util.ArrayList;
import java.util.Hashtable;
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
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.spi.jndi.AbstractDirContext;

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
    private static final class MemoryDirContext extends AbstractDirContext {
        private final Map<String, Object> mBindings = new LinkedHashMap<>();
        private final String mPath;

        MemoryDirContext(String path, Hashtable env) {
            super(env);
            mPath = path;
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

        public void bind(Name name, Object obj) throws NamingException {
            MemoryDirContext p = parentOf(name);
            if (p.mBindings.containsKey(last(name))) {
                throw new NameAlreadyBoundException(name.toString());
            }
            p.mBindings.put(last(name), obj);
        }

        public void rebind(Name name, Object obj) throws NamingException {
            parentOf(name).mBindings.put(last(name), obj);
        }

        public void unbind(Name name) throws NamingException {
            parentOf(name).mBindings.remove(last(name));
        }

        public void rename(Name oldName, Name newName) throws NamingException {
            Object o = lookup(oldName);
            bind(newName, o);
            unbind(oldName);
        }

        public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
            List<NameClassPair> l = new ArrayList<>();
            for (Map.Entry<String, Object> e : contextAt(name).mBindings.entrySet()) {
                l.add(new NameClassPair(e.getKey(), e.getValue().getClass().getName()));
            }
            return new ListEnumeration<>(l);
        }

        public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
            List<Binding> l = new ArrayList<>();
            for (Map.Entry<String, Object> e : contextAt(name).mBindings.entrySet()) {
                l.add(new Binding(e.getKey(), e.getValue()));
            }
            return new ListEnumeration<>(l);
        }

        public void destroySubcontext(Name name) throws NamingException {
            unbind(name);
        }

        public DirContext createSubcontext(Name name) throws NamingException {
            String path = composeName(name, new CompositeName(mPath)).toString();
            MemoryDirContext sub = new MemoryDirContext(path, getEnvironment());
            bind(name, sub);
            return sub;
        }

        public String getNameInNamespace() {
            return mPath;
        }

        public Attributes getAttributes(Name name) throws NamingException {
            lookup(name);
            return new BasicAttributes();
        }

        public Attributes getAttributes(Name name, String[] attrIds) throws NamingException {
            return getAttributes(name);
        }
    }
}
