/*
 * Stand-in for the IDE host's database connections: a database connection, bound in a connection
 * context as a Reference of this class whose string addresses are its properties (url, user, ...).
 */
package oracle.jdeveloper.db.adapter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.naming.spi.ObjectFactory;

public class DatabaseProvider implements Referenceable {
    private final Properties mProperties = new Properties();

    public DatabaseProvider(Properties properties) {
        if (properties != null) {
            mProperties.putAll(properties);
        }
    }

    public Properties getProperties() {
        return mProperties;
    }

    public Reference getReference() {
        Reference ref = new Reference(DatabaseProvider.class.getName(), Factory.class.getName(), null);
        for (String key : mProperties.stringPropertyNames()) {
            ref.add(new StringRefAddr(key, mProperties.getProperty(key)));
        }
        return ref;
    }

    /** Makes a DatabaseProvider back from its Reference (what a connection context's lookup returns). */
    public static class Factory implements ObjectFactory {
        public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) {
            if (!(obj instanceof Reference) || !DatabaseProvider.class.getName().equals(((Reference) obj).getClassName())) {
                return null;
            }
            Properties props = new Properties();
            for (Enumeration<RefAddr> en = ((Reference) obj).getAll(); en.hasMoreElements(); ) {
                RefAddr addr = en.nextElement();
                if (addr.getContent() != null) {
                    props.setProperty(addr.getType(), String.valueOf(addr.getContent()));
                }
            }
            return new DatabaseProvider(props);
        }
    }
}
