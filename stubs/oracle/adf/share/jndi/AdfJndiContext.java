/*
 * Stand-in for the resource catalog: a connection context. A flat javax.naming EventContext whose
 * bindings are javax.naming.References, loaded from and saved (flush) to a connections.xml file.
 *
 * File format (the stand-in's own):
 *   <References>
 *     <Reference name="HR" className="..." factoryClassName="..." factoryClassLocation="...">
 *       <StringRefAddr addrType="url"><Contents>jdbc:...</Contents></StringRefAddr>
 *     </Reference>
 *   </References>
 * Names are flat: not empty, no leading or trailing blank, no control character and none of
 * / \ " ' < > & ; , = + # % : * ? | { } [ ] (refused with InvalidNameException).
 */
package oracle.adf.share.jndi;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.naming.event.EventContext;
import javax.naming.event.NamespaceChangeListener;
import javax.naming.event.NamingEvent;
import javax.naming.event.NamingListener;
import javax.naming.event.ObjectChangeListener;
import javax.naming.spi.NamingManager;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.rc.spi.jndi.AbstractDirContext.ListEnumeration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AdfJndiContext implements EventContext {
    private static final String INVALID_CHARS = "/\\\"'<>&;,=+#%:*?|{}[]";
    private static final Properties FLAT_SYNTAX = new Properties();
    static {
        FLAT_SYNTAX.put("jndi.syntax.direction", "flat");
    }
    private static final NameParser PARSER = AdfJndiContext::parseName;

    private final File mFile;
    private final boolean mReadOnly;
    private final Hashtable<Object, Object> mEnv = new Hashtable<>();
    private final Map<String, Reference> mBindings = new LinkedHashMap<>();
    private final List<NamingListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * @param file the connections.xml that the bindings are loaded from (when it exists) and flushed to
     * @param readOnly true refuses every change with OperationNotSupportedException
     * @param env the environment, may be null
     */
    public AdfJndiContext(File file, boolean readOnly, Hashtable env) throws NamingException {
        mFile = file;
        mReadOnly = readOnly;
        if (env != null) {
            mEnv.putAll(env);
        }
        load();
    }

    public File getFile() {
        return mFile;
    }

    // ---- names

    /** Parses a connection name: the empty string is the context itself, otherwise one valid component. */
    public static Name parseName(String name) throws InvalidNameException {
        if (name == null) {
            throw new InvalidNameException("Connection name is null");
        }
        if (name.length() > 0) {
            checkComponent(name);
        }
        return new CompoundName(name, FLAT_SYNTAX);
    }

    private static void checkComponent(String name) throws InvalidNameException {
        if (name.trim().isEmpty()) {
            throw new InvalidNameException("Connection name is empty");
        }
        if (!name.equals(name.trim())) {
            throw new InvalidNameException("Connection name \"" + name + "\" starts or ends with a blank");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isISOControl(c) || INVALID_CHARS.indexOf(c) >= 0) {
                throw new InvalidNameException("Connection name \"" + name + "\" contains the reserved character '" + c + "'");
            }
        }
    }

    private static String nameOf(Name name) throws InvalidNameException {
        if (name.size() == 0) {
            return "";
        }
        if (name.size() > 1) {
            throw new InvalidNameException(name + ": the connection namespace is flat");
        }
        String n = name.get(0);
        checkComponent(n);
        return n;
    }

    private static String nameOf(String name) throws InvalidNameException {
        return nameOf(parseName(name));
    }

    private static String member(String name) throws InvalidNameException {
        String n = nameOf(name);
        if (n.isEmpty()) {
            throw new InvalidNameException("Empty connection name");
        }
        return n;
    }

    private void checkWritable() throws OperationNotSupportedException {
        if (mReadOnly) {
            throw new OperationNotSupportedException("Connection context is read-only");
        }
    }

    private static Reference toReference(Object obj) throws NamingException {
        if (obj instanceof Reference) {
            return (Reference) obj;
        }
        if (obj instanceof Referenceable) {
            return ((Referenceable) obj).getReference();
        }
        throw new OperationNotSupportedException("Only a Reference or a Referenceable can be bound, not " +
                                                 (obj == null ? "null" : obj.getClass().getName()));
    }

    private Object resolve(String name, Reference ref) throws NamingException {
        try {
            return NamingManager.getObjectInstance(ref, new CompositeName().add(name), this, mEnv);
        } catch (NamingException e) {
            throw e;
        } catch (Exception e) {
            NamingException ne = new NamingException("Cannot resolve connection " + name);
            ne.setRootCause(e);
            throw ne;
        }
    }

    // ---- Context

    public Object lookup(String name) throws NamingException {
        String n = nameOf(name);
        if (n.isEmpty()) {
            return this;
        }
        Reference ref;
        synchronized (this) {
            ref = mBindings.get(n);
        }
        if (ref == null) {
            throw new NameNotFoundException("Connection " + n + " not found");
        }
        return resolve(n, ref);
    }

    public Object lookup(Name name) throws NamingException {
        return lookup(nameOf(name));
    }

    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    public Object lookupLink(Name name) throws NamingException {
        return lookup(name);
    }

    public void bind(String name, Object obj) throws NamingException {
        checkWritable();
        String n = member(name);
        Reference ref = toReference(obj);
        synchronized (this) {
            if (mBindings.containsKey(n)) {
                throw new NameAlreadyBoundException("Connection " + n + " already exists");
            }
            mBindings.put(n, ref);
        }
        fire(NamingEvent.OBJECT_ADDED, new Binding(n, ref), null);
    }

    public void bind(Name name, Object obj) throws NamingException {
        bind(nameOf(name), obj);
    }

    public void rebind(String name, Object obj) throws NamingException {
        checkWritable();
        String n = member(name);
        Reference ref = toReference(obj);
        Reference old;
        synchronized (this) {
            old = mBindings.put(n, ref);
        }
        if (old == null) {
            fire(NamingEvent.OBJECT_ADDED, new Binding(n, ref), null);
        } else {
            fire(NamingEvent.OBJECT_CHANGED, new Binding(n, ref), new Binding(n, old));
        }
    }

    public void rebind(Name name, Object obj) throws NamingException {
        rebind(nameOf(name), obj);
    }

    public void unbind(String name) throws NamingException {
        checkWritable();
        String n = member(name);
        Reference old;
        synchronized (this) {
            old = mBindings.remove(n);
        }
        if (old != null) {
            fire(NamingEvent.OBJECT_REMOVED, null, new Binding(n, old));
        }
    }

    public void unbind(Name name) throws NamingException {
        unbind(nameOf(name));
    }

    public void rename(String oldName, String newName) throws NamingException {
        throw new OperationNotSupportedException("rename");
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        rename(nameOf(oldName), nameOf(newName));
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        if (!nameOf(name).isEmpty()) {
            lookup(name);
            throw new OperationNotSupportedException(name + " is not a context");
        }
        List<NameClassPair> l = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, Reference> e : mBindings.entrySet()) {
                l.add(new NameClassPair(e.getKey(), e.getValue().getClassName()));
            }
        }
        return new ListEnumeration<>(l);
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        return list(nameOf(name));
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        throw new OperationNotSupportedException("listBindings");
    }

    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        return listBindings(nameOf(name));
    }

    public void destroySubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("The connection namespace is flat");
    }

    public void destroySubcontext(Name name) throws NamingException {
        throw new OperationNotSupportedException("The connection namespace is flat");
    }

    public Context createSubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("The connection namespace is flat");
    }

    public Context createSubcontext(Name name) throws NamingException {
        throw new OperationNotSupportedException("The connection namespace is flat");
    }

    public NameParser getNameParser(String name) {
        return PARSER;
    }

    public NameParser getNameParser(Name name) {
        return PARSER;
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        return ((Name) prefix.clone()).addAll(name);
    }

    public String composeName(String name, String prefix) throws NamingException {
        return prefix.isEmpty() ? name : prefix + "/" + name;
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
        return "";
    }

    // ---- EventContext

    /** The callers listen to the whole context (target ""): every listener hears every change. */
    public void addNamingListener(String target, int scope, NamingListener l) throws NamingException {
        mListeners.add(l);
    }

    public void addNamingListener(Name target, int scope, NamingListener l) throws NamingException {
        mListeners.add(l);
    }

    public void removeNamingListener(NamingListener l) {
        mListeners.remove(l);
    }

    public boolean targetMustExist() {
        return false;
    }

    private void fire(int type, Binding newBinding, Binding oldBinding) {
        NamingEvent event = new NamingEvent(this, type, newBinding, oldBinding, null);
        for (NamingListener l : mListeners) {
            if (type == NamingEvent.OBJECT_CHANGED ? l instanceof ObjectChangeListener :
                                                   l instanceof NamespaceChangeListener) {
                event.dispatch(l);
            }
        }
    }

    // ---- file

    private void load() throws NamingException {
        if (!mFile.isFile()) {
            return;
        }
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(mFile);
            NodeList refs = doc.getDocumentElement().getElementsByTagName("Reference");
            for (int i = 0; i < refs.getLength(); i++) {
                Element r = (Element) refs.item(i);
                Reference ref = new Reference(r.getAttribute("className"), emptyToNull(r.getAttribute("factoryClassName")),
                                              emptyToNull(r.getAttribute("factoryClassLocation")));
                NodeList addrs = r.getElementsByTagName("StringRefAddr");
                for (int j = 0; j < addrs.getLength(); j++) {
                    Element a = (Element) addrs.item(j);
                    NodeList contents = a.getElementsByTagName("Contents");
                    String value = contents.getLength() > 0 ? contents.item(0).getTextContent() : null;
                    ref.add(new StringRefAddr(a.getAttribute("addrType"), value));
                }
                mBindings.put(r.getAttribute("name"), ref);
            }
        } catch (Exception e) {
            NamingException ne = new NamingException("Cannot read connections from " + mFile);
            ne.setRootCause(e);
            throw ne;
        }
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    /** Saves the bindings to the file (creating its folder). */
    public synchronized void flush() throws NamingException {
        checkWritable();
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("References");
            doc.appendChild(root);
            for (Map.Entry<String, Reference> e : mBindings.entrySet()) {
                Reference ref = e.getValue();
                Element r = doc.createElement("Reference");
                r.setAttribute("name", e.getKey());
                r.setAttribute("className", ref.getClassName());
                if (ref.getFactoryClassName() != null) {
                    r.setAttribute("factoryClassName", ref.getFactoryClassName());
                }
                if (ref.getFactoryClassLocation() != null) {
                    r.setAttribute("factoryClassLocation", ref.getFactoryClassLocation());
                }
                for (Enumeration<RefAddr> en = ref.getAll(); en.hasMoreElements(); ) {
                    RefAddr addr = en.nextElement();
                    Element a = doc.createElement("StringRefAddr");
                    a.setAttribute("addrType", addr.getType());
                    if (addr.getContent() != null) {
                        Element c = doc.createElement("Contents");
                        c.setTextContent(String.valueOf(addr.getContent()));
                        a.appendChild(c);
                    }
                    r.appendChild(a);
                }
                root.appendChild(r);
            }
            File dir = mFile.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            t.transform(new DOMSource(doc), new StreamResult(mFile));
        } catch (Exception e) {
            NamingException ne = new NamingException("Cannot save connections to " + mFile);
            ne.setRootCause(e);
            throw ne;
        }
    }
}
