package oracle.webcenter.dt.rc.adapter;

import java.util.Hashtable;
import java.util.logging.Level;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import oracle.adf.rc.attribute.AttributeConstants;
import oracle.adf.rc.attribute.AttributeDescriptor;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.spi.jndi.NonBrowsableContext;
import oracle.adf.rc.util.CatalogLogger;
import oracle.adf.rc.util.CatalogUtils;
import oracle.adf.share.logging.ADFLogger;

/**
 * Common Non Browsable Context bound to a repository reference, with a schema that holds the title attribute.
 */
public class CommonNonBrowsableContext extends NonBrowsableContext {

    private RepositoryReference mRepositoryRef = null;

    public static final String[] ALL_ATTRIBUTES = { "Title" };

    private static final String SOURCE_CLASS = CommonNonBrowsableContext.class.getName();

    private static final String STATIC_INITIALIZER = "static{}";

    private static DirContext sSchema = null;

    /**
     * Static initializer.
     */
    static {
        try {
            // A single schema, holding only the title attribute descriptor, is built once per
            // class load and shared by every instance.
            sSchema = CatalogUtils.getSchemaContext(new Hashtable(1));
            AttributeDescriptor title = AttributeConstants.TITLE_DESCRIPTOR;
            sSchema.bind("attributes/" + title.getId(), title);
        } catch (NamingException ne) {
            ADFLogger logger = CatalogLogger.getADFLogger();
            logger.logp(Level.SEVERE, SOURCE_CLASS, STATIC_INITIALIZER, "FAILED_TO_INITIALIZE_CLASS", ne);
            // use empty schema
            sSchema = CatalogUtils.getSchemaContext(new Hashtable(1));
        }
    }

    /**
     * Constructor. The catalog reference is passed to the parent; the repository reference is kept locally.
     */
    public CommonNonBrowsableContext(RepositoryReference reposRef, CatalogReference catalogRef, Hashtable env) throws NamingException {
        // The parent receives null in place of the repository reference; that reference is kept
        // only in this field and returned by getRepositoryReference.
        super(null, catalogRef, env);
        mRepositoryRef = reposRef;
    }

    /**
     * Get repository reference.
     */
    public RepositoryReference getRepositoryReference() {
        return mRepositoryRef;
    }

    /**
     * Gets the ToolTipText that corresponds to this Context, which is the string form of the RepositoryReference to which this Context
     * corresponds.
     */
    public String getToolTipText() {
        // Throws NullPointerException when the context was built with a null repository reference;
        // the factory guards against this, but direct construction does not.
        return this.getRepositoryReference().toString();
    }

    // SERVER STATE ACCESSORS: SCHEMA AND ATTRIBUTES

    /**
     * Get the schema.
     */
    protected DirContext getLocalSchema() throws NamingException {
        return sSchema;
    }

    /**
     * Returns an empty attribute set, whatever IDs are requested.
     */
    protected Attributes getLocalAttributes(String[] columns) throws NamingException {
        return new BasicAttributes();
    }
}
