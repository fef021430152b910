/*
 * Builds and merges the metadata section of an application configuration DOM.
 * mergeADFConfiguration first calls initMdsConfig, which makes sure the adf-mds-config element
 * exists along with its mds-config child and the persistence, store-usage, cust-config, cache and
 * retry-connection elements beneath it. It then folds in entries from a map keyed by
 * type-definition, namespace or match. Every add in that merge is guarded by an exists check, so
 * merging the same map twice does not duplicate classpath, namespace, match or customization-class
 * entries. The getOrCreate helpers look elements up by tag name anywhere below a parent and create
 * them in the mds config namespace only when absent. The only instance state is a NodeFactory that
 * is created lazily and used to build a missing top-level element.
 */
package oracle.webcenter.dt.config.ear.writer;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ear.AdfConfigWriter;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.config.exception.InconsistentConfigurationException;
import oracle.webcenter.dt.utils.MDSUtil;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;
import oracle.xml.parser.v2.NodeFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Adds namespaces and customization and type classes to the adf-config.xml file
 *  metadata persistence section adf-mds-config element.
 */
public class MdsAdfConfigWriter implements AdfConfigWriter
{

    /**
     * Passed as the source class name when createMdsDir logs a failed README write.
     */
    private static final String CLASS_NAME = MdsAdfConfigWriter.class.getName();
    private static final ADFLogger sLogger  = WebCenterFrameworkLogger.getADFLogger();
    /**
     * Supplies the README.txt text, which is read under the key CREATE_MDS_DIR_WARNING.
     */
    private static final ResourceBundle sResBundle =
        ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

    /**
     * Namespace and prefix used only when getOrCreateAdfMdsConfigElement has to build the
     * top-level element itself.
     */
    public static final String MDS_ADF_CONFIG_NAMESPACE = "http://xmlns.oracle.com/adf/mds/config";
    public static final String MDS_ADF_CONFIG_PREFIX    = "mdsC";

    public static final String MDS_ELEMENT_TOP_LEVEL    = "adf-mds-config";
    public static final String MDS_ELEMENT_MDS_CONFIG   = "mds-config";

    // these are children of the mds-config element
    public static final String MDS_ELEMENT_TYPE_DEFINITION         = "type-definition";
    public static final String MDS_ELEMENT_NAMESPACE               = "namespace";
    public static final String MDS_ELEMENT_CUST_CONFIG_MATCH       = "match";

    /**
     * Id of the metadata-store-usage that initMdsConfig guarantees; the two-argument addNamespace
     * binds new namespaces to this id.
     */
    public static final String WEBCENTER_METADATA_STORE_ID          = "WebCenterFileMetadataStore";

    /**
     * Namespace given to mds-config and to every element this class creates beneath it.
     */
    public static final String MDS_CONFIG_NAMESPACE = "http://xmlns.oracle.com/mds/config";

    /**
     * Always written as the class-name of the WebCenter metadata-store element, overwriting
     * whatever was there.
     */
    public static final String MDS_METADATA_STORE_CLASS_WITH_SOURCE_CONTROL =
        "oracle.mds.dt.persistence.stores.file.SrcControlFileMetadataStore";
    public static final String MDS_METADATA_STORE_CLASS_NO_SOURCE_CONTROL =
        "oracle.mds.persistence.stores.file.FileMetadataStore";

    // child of the type-definitions element
    public static final String MDS_ELEMENT_CLASSPATH = "classpath";

    public static final String MDS_ATTR_DEPLOY_TARGET = "deploy-target";

    public static final String MDS_DIR_NAME = "mds";
    // relative metadata path of the metadata store
    public static final String MDS_RELATIVE_PATH = "../../" + MDS_DIR_NAME;

    // attributes of the metadata-store-usage
    public static final String MDS_ATTR_METADATA_STORE_USAGE = "metadata-store-usage";

    // child of the persistence-config element
    protected static final String MDS_ELEMENT_RETRY_CONNECTION = "retry-connection";

    // attribute names
    public static final String MDS_ATTR_ID               = "id";
    public static final String MDS_PROP_METADATA_PATH    = "metadata-path";

    // children of the mds elements
    protected static final String MDS_ELEMENT_TYPE_DEFINITIONS     = "type-definitions";
    protected static final String MDS_ELEMENT_METADATA_NAMESPACES  = "metadata-namespaces";
    protected static final String MDS_ELEMENT_CUST_CONFIG          = "cust-config";

    // names of properties of various elements, eg, namespace
    protected static final String MDS_ATTR_PATH   = "path";
    public static final String MDS_ATTR_NAME      = "name";

    /**
     * Customization class placed in the default no-path match when that match has no named
     * customization-class yet.
     */
    private static final String CUSTOMIZATION_CLASS = "oracle.adf.share.config.SiteCC";

    private static final String MDS_ELEMENT_METADATA_STORE_USAGES =
        "metadata-store-usages";

    private static final String MDS_ELEMENT_METADATA_STORE_USAGE =
        "metadata-store-usage";

    public static final String MDS_ELEMENT_METADATA_STORE =
        "metadata-store";

    private static final String MDS_ELEMENT_PROPERTY = "property";
    public static final String MDS_ATTR_VALUE      = "value";
    public static final String MDS_ATTR_CLASS_NAME = "class-name";

    private static final String MDS_ATTR_DEFAULT_CUST_STORE = "default-cust-store";
    private static final String MDS_ATTR_ENABLED = "enabled";


    private static final String MDS_ELEMENT_TYPE_CONFIG        = "type-config";
    private static final String MDS_ELEMENT_PERSISTENCE_CONFIG = "persistence-config";

    private static final String MDS_ELEMENT_MATCH = "match";
    private static final String MDS_ELEMENT_CUSTOMIZATION_CLASS = "customization-class";


    /**
     * Path of the extra match that is created only when the workspace contains a portal project.
     */
    private static final String RT_SITE_RESOURCES_NAMESPACE =
        "/oracle/webcenter/siteresources/scopedMD/";

    public static final String MDS_ELEMENT_CACHE_CONFIG = "cache-config";
    public static final String MDS_ELEMENT_MAX_SIZE     = "max-size-kb";
    /**
     * Text value given to max-size-kb when the cache-config element is ensured.
     */
    public static final String MDS_CACHE_SIZE           = "100000";
    public static final String MDS_CACHE_SIZE_FOR_ADRS  = "0";

    /**
     * Appended directly to the mds directory path string when the README is written.
     */
    private static final String READMETXT_FILENAME = "README.txt";
    
    /**
     * Null until the first mergeADFConfiguration call, which creates it before initMdsConfig can
     * need it to build a missing top-level element.
     */
    private NodeFactory mNodeFactory = null;
 
    /**
     * This method will add namespaces to the adf mds configuration
     * @param configContext Configuration
     * @param namespace
     * @param prefix
     * @param elementName
     * @param currentConfig
     * @param newConfig
     * @return Element
     * @throws ConfigurationException
     * @throws InconsistentConfigurationException
     */
    @Override
    public Element mergeADFConfiguration(ConfigurationContext configContext,
                                          String   namespace,
                                          String   prefix,
                                          String   elementName,
                                          Element  currentConfig,
                                          Map      newConfig)
    throws ConfigurationException, InconsistentConfigurationException
    {
        // Created once and reused by later merges on the same writer.
        if(mNodeFactory == null)
            mNodeFactory = new NodeFactory();

        // The base structure is ensured before the empty check, so even a null or empty map yields
        // an element with the store usage, cust-config, cache and retry sections.
        Element adfMdsConfig = initMdsConfig(configContext, currentConfig);

        // With nothing to merge, the caller gets back only the base structure.
        if(newConfig==null || newConfig.isEmpty())
            return adfMdsConfig;

        // initMdsConfig has already made mds-config, so this call only looks it up.
        Element mdsConfig = getOrCreateMdsConfigElement(adfMdsConfig);
        // add new configuration, only if it does not already exist
        Set newConfigElements = newConfig.entrySet();
        for (Object obj: newConfigElements)
        {
            // The entry set is raw, so any non-entry object is skipped rather than cast.
            if (!(obj instanceof Map.Entry))
                continue;

            // Keys are compared with equals on the key itself, so keys must be non-null;
            // unrecognised keys fall through every branch and are ignored.
            Map.Entry<String, Object> configElement = (Map.Entry)obj;
            if (configElement.getKey().equals(MDS_ELEMENT_TYPE_DEFINITION))
            {
                // The value may be a String or a String[]; any other type gives an empty array and
                // the branch does nothing. For example, "a.B" becomes {"a.B"}.
                String[] typeDefs = getConfigValues(configElement);
                if (typeDefs.length > 0)
                {
                    Element typeDefinitionsElement =
                        getOrCreateTypeDefinitionsElement(mdsConfig);
                    if (typeDefinitionsElement != null)
                    {
                        for(String typeDef : typeDefs)
                        {
                           // The classpath text is compared after trimming, so " a.B " counts as
                           // already present when "a.B" exists.
                           if (!typeDefExists(typeDefinitionsElement, typeDef))
                               addTypeDef(typeDefinitionsElement, typeDef);
                        }
                    }
                }
            }
            else if (configElement.getKey().equals(MDS_ELEMENT_NAMESPACE))
            {
                // Namespace values follow the same String or String[] rule as type definitions.
                String[] newNamespaces = getConfigValues(configElement);
                if (newNamespaces.length > 0)
                {
                    Element namespacesElement =
                        getOrCreateMetadataNamespacesElement(mdsConfig);
                    if(namespacesElement != null)
                    {
                        for(String newNamespace : newNamespaces)
                        {
                            // Paths are compared trimmed, and a new namespace is bound to the
                            // WebCenterFileMetadataStore usage.
                            if(!namespaceExists(namespacesElement, newNamespace))
                                addNamespace(namespacesElement, newNamespace);
                        }
                    }
                }
            }
            else if (configElement.getKey().equals(MDS_ELEMENT_CUST_CONFIG_MATCH))
            {
                // The value may be a single MdsConfigMatch or an array of them; any other value
                // leaves this null and the entry is skipped.
                MdsConfigMatch[] newMatches = null;
                if(configElement.getValue() instanceof MdsConfigMatch[])
                    newMatches = (MdsConfigMatch[]) configElement.getValue();
                else if(configElement.getValue() instanceof MdsConfigMatch)
                {
                    newMatches = new MdsConfigMatch[] { (MdsConfigMatch)configElement.getValue() };
                }
                if(newMatches != null)
                {
                    // Besides returning cust-config, this call ensures the default no-path match
                    // with a customization class and, in portal workspaces, the site-resources
                    // match.
                    Element custConfigElement =
                        getOrCreateCustConfigElement(mdsConfig,
                                                     configContext.getWorkspace());
                    if(custConfigElement!=null)
                    {
                        for(MdsConfigMatch newMatch : newMatches)
                        {

                            // An existing match with the same trimmed path is reused, so its
                            // customization classes are merged rather than duplicated. A null path
                            // compares as "" and therefore finds the default match with no path.
                            Element matchElement = findElementWithAttrValue(custConfigElement,
                                                                            MDS_ELEMENT_CUST_CONFIG_MATCH,
                                                                            MDS_ATTR_PATH,
                                                                            newMatch.getPath());
                            if(matchElement == null)
                            {
                                matchElement =
                                    custConfigElement.getOwnerDocument().createElementNS(MDS_CONFIG_NAMESPACE,
                                                                                         MDS_ELEMENT_CUST_CONFIG_MATCH);

                                // keep the match without a path last
                                Element nullMatchElement = findNullMatch(custConfigElement);
                                // For example, a cust-config holding [site-resources match,
                                // no-path match] gains the new match between the two.
                                if (nullMatchElement == null)
                                    custConfigElement.appendChild(matchElement);
                                else
                                  custConfigElement.insertBefore(matchElement, nullMatchElement);

                                // A null path leaves the new match without a path attribute.
                                if(newMatch.getPath()!=null)
                                    AdfConfigWriterUtil.setAttribute(matchElement,
                                                                     MDS_ATTR_PATH,
                                                                     newMatch.getPath());
                            }
                            // Classes are added in list order, skipping any name already present
                            // under the match.
                            List<String> custClasses = newMatch.getCustomizationClasses();
                            for(String custClass : custClasses)
                            {
                                if(!custClassExists(matchElement, custClass))
                                    addCustClass(matchElement,custClass);
                            }
                        }
                    }
                }
            }

        }
        // The top-level element is changed in place and returned, whether it was passed in or
        // newly created.
        return adfMdsConfig;
    }

    /**
     * Add a new namespace.
     * @param parent
     * @param namespace
     * @throws InconsistentConfigurationException
     */
    public static void addNamespace(Element parent, String namespace)
        throws InconsistentConfigurationException
    {
        // Adds no duplicate check itself; mergeADFConfiguration checks with namespaceExists first.
        addNamespace(parent, namespace, WEBCENTER_METADATA_STORE_ID);
    }

    /**
     * Add a new namespace.
     * @param parent
     * @param namespace
     * @param metadataStoreName
     * @throws InconsistentConfigurationException
     */
    public static void addNamespace(Element   parent,
                                    String    namespace,
                                    String    metadataStoreName)
        throws InconsistentConfigurationException
    {
        Element newElem =
            AdfConfigWriterUtil.createChildElementNS(parent,
                                                     MDS_ELEMENT_NAMESPACE,
                                                     MDS_CONFIG_NAMESPACE,
                                                     true);
        // The path attribute is what namespaceExists and findElementWithAttrValue compare against
        // later.
        AdfConfigWriterUtil.setAttribute(newElem,
                                         MDS_ATTR_PATH,
                                         namespace);

        // Links the namespace to the metadata-store-usage whose id equals this value.
        AdfConfigWriterUtil.setAttribute(newElem,
                                         MDS_ATTR_METADATA_STORE_USAGE,
                                         metadataStoreName);
    }

    /**
     * Create the MDS metadata repository directory under the workspace.
     * @param configContext
     */
    public static void createMdsDir(ConfigurationContext configContext)
    {
        final String METHOD_NAME = "createMdsDir";
        final String FILEURL_PREFIX = "file:";
        // Resolves the workspace's mds location as a directory URL.
        URL mdsPathUrl = URLFactory.newDirURL(MDSUtil.getMdsAbsolutePath(configContext.getWorkspace()));
        // Nothing happens when the directory already exists, so an existing README is never
        // rewritten.
        if (!URLFileSystem.exists(mdsPathUrl))
        {
            URLFileSystem.mkdir(mdsPathUrl);
            // The README path is built from this string. For example, "file:/ws/mds/" becomes
            // "/ws/mds/" and the file goes to "/ws/mds/README.txt".
            String mdsPathStr = mdsPathUrl.toExternalForm();
            // A URL without the "file:" prefix keeps its protocol in the string used as the file
            // name.
            if (mdsPathStr.startsWith(FILEURL_PREFIX))
            {
                // strip out protocol
                mdsPathStr = mdsPathStr.substring(FILEURL_PREFIX.length());
                // The message key is logged at INFO whenever a file URL is stripped.
                sLogger.log(Level.INFO, "CREATE_MDS_DIR_WARNING"); 
            }
           
            // Create README.txt in mds directory
            try
            {
              // Opening the file creates README.txt in the directory made above.
              FileOutputStream readmetxt = new FileOutputStream(mdsPathStr +
                                                                  READMETXT_FILENAME);
              PrintStream readmetxtStrm = new PrintStream(readmetxt);
              // Writes the bundle text followed by a line separator.
              readmetxtStrm.println(sResBundle.getString("CREATE_MDS_DIR_WARNING"));
              readmetxt.close();
            }
            catch  (Exception e)
            {
              // Any exception, including a missing bundle key or an unwritable file, is only
              // logged as a warning with the path; the directory that was created stays in place.
              sLogger.logp(Level.WARNING,
                           CLASS_NAME,
                           METHOD_NAME, "READMETXT_CREATION_FAILED",
                           new Object[] { mdsPathStr });
            }
        }
    }

    /**
     * Add a new type definition.
     * @param parent
     * @param typeDef
     */
    private static void addTypeDef(Element parent, String typeDef)
    {
        // The type definition is stored as the element's text content, which typeDefExists later
        // compares.
        Element newElem =
            AdfConfigWriterUtil.createChildElementNS(parent,
                                                     MDS_ELEMENT_CLASSPATH,
                                                     MDS_CONFIG_NAMESPACE,
                                                     true);
        newElem.setTextContent(typeDef);
    }

    /**
     * Add a new customization class.
     * @param parent
     * @param custClass
     * @throws InconsistentConfigurationException
     */
    private static void addCustClass(Element parent,
                                     String custClass)
        throws InconsistentConfigurationException
    {
        // The class name goes into the name attribute, which custClassExists matches on.
        Element newElem =
            AdfConfigWriterUtil.createChildElementNS(parent,
                                                     MDS_ELEMENT_CUSTOMIZATION_CLASS,
                                                     MDS_CONFIG_NAMESPACE,
                                                     true);
        AdfConfigWriterUtil.setAttribute(newElem,
                                         MDS_ATTR_NAME,
                                         custClass);
    }

    /**
     * Ensure the base adf-mds-config structure exists.
     * @param configContext
     * @param currentAdfMdsElement
     * @return
     * @throws InconsistentConfigurationException
     */
    private Element initMdsConfig(ConfigurationContext configContext,
                                  Element currentAdfMdsElement)
        throws InconsistentConfigurationException
    {
        // Each step looks up before creating, so running this on an existing config adds only what
        // is missing. Values such as the retry flag and the store-usage attributes are rewritten
        // on every call.
        Element mdsAdfConfig      = getOrCreateAdfMdsConfigElement(currentAdfMdsElement);
        Element mdsConfig =
            getOrCreateMdsConfigElement(mdsAdfConfig);

        // Ensures the grouping element that merged namespaces are added to.
        getOrCreateMetadataNamespacesElement(mdsConfig);

        Element metadataStoreUsages =
            getOrCreateMetadataStoreUsagesElement(mdsConfig);

        // Writing the store's first property element also creates the mds directory on disk.
        getOrCreateWebCenterMetadataStore(configContext, metadataStoreUsages);

        getOrCreateCustConfigElement (mdsConfig, configContext.getWorkspace());

        // Ensures cache-config with its max-size-kb child.
        getOrCreateCacheElement(mdsConfig);

        Element retryConn = getOrCreateRetryConnectionElement(mdsConfig);
        // enabled is forced to "true" on every merge, replacing any existing value.
        AdfConfigWriterUtil.setAttribute(retryConn, MDS_ATTR_ENABLED, "true");


        return mdsAdfConfig;
    }

    /**
     * Is there a grouping element with an element whose name matches
     * and whose text content matches.
     * @param grouping
     * @param elementName
     * @param elementTextContent
     * @return
     */
    private boolean elementWithContentExists(Element  grouping,
                                             String elementName,
                                             String   elementTextContent)
    {
        // A null grouping means nothing can exist, so the entry will be added.
        if(grouping == null)
        {
            return false;
        }
        // getElementsByTagName searches all descendants, not only direct children.
        NodeList nodes = grouping.getElementsByTagName(elementName);
        boolean found = false;
        if (nodes != null || nodes.getLength() > 0)
        {
            // The loop stops at the first element whose text matches.
            for(int i=0; !found && i<nodes.getLength();i++)
            {
                Element el = (Element)nodes.item(i);
                String currentElementTextContent = el.getTextContent();
                // Both sides are trimmed before comparing, so elementTextContent must be non-null.
                if (currentElementTextContent.trim().equals(elementTextContent.trim()))
                    found = true;
            }
        }
        return found;
    }

    /**
     * Test whether the type definition exists.
     * @param grouping
     * @param typeDef
     * @return
     */
    private boolean typeDefExists(Element grouping,
                                  String typeDef)
    {
        return elementWithContentExists(grouping,
                                        MDS_ELEMENT_CLASSPATH,
                                        typeDef);
    }

    /**
     * Test whether the customization class exists.
     * @param grouping
     * @param custClass
     * @return
     */
    private boolean custClassExists(Element grouping,
                                    String custClass)
    {
        // Matches on the trimmed name attribute anywhere below the match element.
        Element elem = findElementWithAttrValue(grouping,
                                    MDS_ELEMENT_CUSTOMIZATION_CLASS,
                                    MDS_ATTR_NAME,
                                    custClass);
        return elem != null;
    }

    /**
     * getOrCreateAdfMdsConfigElement
     * @param currentAdfMdsElement
     * @return
     */
    private Element getOrCreateAdfMdsConfigElement(Element currentAdfMdsElement)
    {
        // Only a null input leads to a new element being built with the mdsC prefix and the adf
        // config namespace.
        if(currentAdfMdsElement == null)
            currentAdfMdsElement =
                    mNodeFactory.createElementNS(MDS_ELEMENT_TOP_LEVEL,
                                                  MDS_ADF_CONFIG_PREFIX,
                                                  MDS_ADF_CONFIG_NAMESPACE);
        // The version attribute is overwritten on every call, for an existing element as well as a
        // new one.
        currentAdfMdsElement.setAttribute("version","11.1.1.000");
        return currentAdfMdsElement;
    }

    private Element getOrCreateMdsConfigElement(Element parent)
    {
        // Takes the first mds-config found anywhere below the parent.
        Element mdsConfig = getElementByName(parent, MDS_ELEMENT_MDS_CONFIG);
        if(mdsConfig==null)
        {
            mdsConfig = AdfConfigWriterUtil.getOrCreateChildElement(parent, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_MDS_CONFIG);
            // Declares the mds config namespace as the default namespace on the newly created
            // mds-config element.
            mdsConfig.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", MDS_CONFIG_NAMESPACE);
        }
        return mdsConfig;
    }

    /**
     *
     * @param parent
     * @return
     */
    private Element getOrCreateTypeDefinitionsElement(Element parent)
    {
        Element typeDefs =
            getElementByName(parent, MDS_ELEMENT_TYPE_DEFINITIONS);

        if(typeDefs==null)
        {
            // When type-definitions is missing, its type-config container is reused if present and
            // created otherwise.
            Element typeConfig = AdfConfigWriterUtil.findChildElement(parent, MDS_ELEMENT_TYPE_CONFIG, MDS_CONFIG_NAMESPACE);
            if(typeConfig == null)
            {
                typeConfig = parent.getOwnerDocument().createElementNS(MDS_CONFIG_NAMESPACE, MDS_ELEMENT_TYPE_CONFIG);
                // The new type-config takes the same prefix as mds-config so the two serialise
                // alike.
                if(parent.getPrefix()!= null)
                    typeConfig.setPrefix(parent.getPrefix());

                // type-config is placed first among the mds-config children.
                Node firstChild = parent.getFirstChild();
                if(firstChild != null)
                    parent.insertBefore(typeConfig, firstChild);
                else
                  parent.appendChild(typeConfig);
            }
            typeDefs = AdfConfigWriterUtil.getOrCreateChildElement(typeConfig, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_TYPE_DEFINITIONS, true);
        }
        return typeDefs;
    }

    /**
     *
     * @param parent
     * @return
     */
    private Element getOrCreateRetryConnectionElement(Element parent)
    {
        Element retryConn =
            getElementByName(parent, MDS_ELEMENT_RETRY_CONNECTION);

        if(retryConn==null)
        {
            // Reuses or creates persistence-config and puts retry-connection inside it.
            Element persistenceConfig = AdfConfigWriterUtil.getOrCreateChildElement(parent, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_PERSISTENCE_CONFIG);
            retryConn = AdfConfigWriterUtil.getOrCreateChildElement(persistenceConfig, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_RETRY_CONNECTION);
        }
        return retryConn;
    }

    /**
     *
     * @param parent
     * @return
     */
    private Element getOrCreateMetadataNamespacesElement(Element parent)
    {
        Element metadataNamespaces =
            getElementByName(parent, MDS_ELEMENT_METADATA_NAMESPACES);

        if(metadataNamespaces==null)
        {
            // metadata-namespaces lives under persistence-config, which is created here if
            // initMdsConfig finds none.
            Element persistenceConfig = AdfConfigWriterUtil.getOrCreateChildElement(parent, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_PERSISTENCE_CONFIG, true);
            metadataNamespaces = AdfConfigWriterUtil.getOrCreateChildElement(persistenceConfig, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_METADATA_NAMESPACES, true);
        }
        return metadataNamespaces;
    }

    /**
     *
     * @param parent
     * @return
     */
    private Element getOrCreateMetadataStoreUsagesElement(Element parent)
    {
        Element metadataStoreUsages =
            getElementByName(parent, MDS_ELEMENT_METADATA_STORE_USAGES);

        if(metadataStoreUsages==null)
        {
            // Shares the same persistence-config as metadata-namespaces and retry-connection.
            Element persistenceConfig = AdfConfigWriterUtil.getOrCreateChildElement(parent, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_PERSISTENCE_CONFIG, true);
            metadataStoreUsages = AdfConfigWriterUtil.getOrCreateChildElement(persistenceConfig, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_METADATA_STORE_USAGES, true);
        }
        return metadataStoreUsages;
    }
    /**
     *
     * @param configContext
     * @param metadataStoreUsages
     * @return
     * @throws InconsistentConfigurationException
     */
    private Element getOrCreateWebCenterMetadataStore(ConfigurationContext configContext, Element metadataStoreUsages)
        throws InconsistentConfigurationException
    {

        // The usage is found by its trimmed id attribute, so only a usage with the WebCenter id is
        // reused.
        Element metadataStoreUsage = findElementWithAttrValue(metadataStoreUsages, MDS_ELEMENT_METADATA_STORE_USAGE,
                                             MDS_ATTR_ID,  WEBCENTER_METADATA_STORE_ID);
        if(metadataStoreUsage==null)
        {
            metadataStoreUsage =
               AdfConfigWriterUtil.createChildElementNS( metadataStoreUsages,
                                                         MDS_ELEMENT_METADATA_STORE_USAGE,
                                                         MDS_CONFIG_NAMESPACE,
                                                         true);
        }

        // The id and both flags are written on every call, even on a usage that already existed.
        AdfConfigWriterUtil.setAttribute(metadataStoreUsage, MDS_ATTR_ID, WEBCENTER_METADATA_STORE_ID);
        AdfConfigWriterUtil.setAttribute(metadataStoreUsage, MDS_ATTR_DEFAULT_CUST_STORE, "true");
        AdfConfigWriterUtil.setAttribute(metadataStoreUsage, MDS_ATTR_DEPLOY_TARGET, "true");

        Element metadataStore =
            AdfConfigWriterUtil.getOrCreateChildElement(metadataStoreUsage, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_METADATA_STORE, true);
        // The class-name attribute is replaced each time, so any other store class is overwritten.
        metadataStore.setAttribute(MDS_ATTR_CLASS_NAME, MDS_METADATA_STORE_CLASS_WITH_SOURCE_CONTROL);

        // A property element of any name already under the store counts as present; in that case
        // the metadata-path value and the directory are left alone.
        Element property = getElementByName(metadataStore, MDS_ELEMENT_PROPERTY);
        if(property==null)
        {
            property = AdfConfigWriterUtil.getOrCreateChildElement(metadataStore, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_PROPERTY, true);
            AdfConfigWriterUtil.setAttribute(property, MDS_ATTR_NAME, MDS_PROP_METADATA_PATH);
            AdfConfigWriterUtil.setAttribute(property, MDS_ATTR_VALUE, MDS_RELATIVE_PATH);
            // The directory is created only at the same moment the metadata-path property is first
            // written.
            createMdsDir(configContext);
        }
        return metadataStoreUsage;
    }

    /**
     *
     * @param parent
     * @param workspace
     * @return
     * @throws InconsistentConfigurationException
     */
    private Element getOrCreateCustConfigElement(Element parent, Workspace workspace)
        throws InconsistentConfigurationException
    {
        // Reuses the first existing cust-config or creates one under mds-config.
        Element custConfig =
            AdfConfigWriterUtil.getOrCreateChildElement(parent,
                                                        MDS_CONFIG_NAMESPACE,
                                                        MDS_ELEMENT_CUST_CONFIG,
                                                        true);

        // Portal workspaces also get a match for the site-resources path, added before the default
        // match when cust-config is new.
        if(WebCenterAppCheckerUtils.isPortalProjectInWorkspace(workspace))
        {
            Element rtSiteResourceMatch = findElementWithAttrValue(custConfig, MDS_ELEMENT_CUST_CONFIG_MATCH,
                                                        MDS_ATTR_PATH, RT_SITE_RESOURCES_NAMESPACE);
            if (rtSiteResourceMatch==null)
            {
                rtSiteResourceMatch =
                    AdfConfigWriterUtil.createChildElementNS(custConfig,
                                                             MDS_ELEMENT_CUST_CONFIG_MATCH,
                                                             MDS_CONFIG_NAMESPACE,
                                                             true);
                AdfConfigWriterUtil.setAttribute(rtSiteResourceMatch, MDS_ATTR_PATH,  RT_SITE_RESOURCES_NAMESPACE);
            }
        }

        // Searching for "" finds a match whose path is absent or blank, which is the default
        // match.
        Element match = findElementWithAttrValue(custConfig, MDS_ELEMENT_CUST_CONFIG_MATCH,
                                                 MDS_ATTR_PATH, "");
        if (match==null)
        {
            match = AdfConfigWriterUtil.createChildElementNS(custConfig,
                                                             MDS_ELEMENT_CUST_CONFIG_MATCH,
                                                             MDS_CONFIG_NAMESPACE, true);
        }
        // An existing customization-class with any non-empty name is kept, and SiteCC is added
        // only when none exists.
        Element custClassElement = findElementWithAttr(match, MDS_ELEMENT_CUSTOMIZATION_CLASS, MDS_ATTR_NAME);
        if (custClassElement==null)
        {
            custClassElement =
                AdfConfigWriterUtil.createChildElementNS(match,
                                                         MDS_ELEMENT_CUSTOMIZATION_CLASS,
                                                         MDS_CONFIG_NAMESPACE, true);
            AdfConfigWriterUtil.setAttribute(custClassElement, MDS_ATTR_NAME,  CUSTOMIZATION_CLASS);
        }
        return custConfig;
    }

    /**
     *
     * @param parent
     * @return
     * @throws InconsistentConfigurationException
     */

    private Element getOrCreateCacheElement( Element parent) throws InconsistentConfigurationException
    {
        // Reuses or creates cache-config directly under mds-config.
        Element cacheConfigElement =
        AdfConfigWriterUtil.getOrCreateChildElement(parent, MDS_CONFIG_NAMESPACE,  MDS_ELEMENT_CACHE_CONFIG, true);
        // Ensures max-size-kb, with MDS_CACHE_SIZE passed as its text value.
        AdfConfigWriterUtil.getOrCreateChildElement(cacheConfigElement, MDS_CONFIG_NAMESPACE, MDS_ELEMENT_MAX_SIZE,
                                                    MDS_CACHE_SIZE, true);
        return cacheConfigElement;
    }

    /**
     * Get element with name.
     * @param parent
     * @param name
     * @return
     */
    private Element getElementByName(Element parent, String name)
    {
        Element element = null;
        // Searches all descendants in document order and takes the first match.
        NodeList nodes = parent.getElementsByTagName(name);
        if (nodes != null || nodes.getLength() >= 0)
        {
            // DOM item returns null for an index past the end, so a missing element yields null.
            element = (Element) nodes.item(0);
        }
        return element;
    }

    /**
     * Find the child element whose name is elementName,
     * and whose attrName attribute matches attrValue.
     * @param grouping The parent grouping
     * @param elementName Name of the element
     * @param attrName Attribute of the element
     * @param attrValue Value of the attribute
     * @return
     */
    private Element findElementWithAttrValue(Element grouping,
                                             String elementName,
                                             String  attrName,
                                             String  attrValue)
    {
        if(grouping == null)
            return null;
        // Descendants are searched, so an element nested at any depth below grouping can match.
        NodeList nodes = grouping.getElementsByTagName(elementName);
        if (nodes != null || nodes.getLength() > 0)
        {
                // The first matching element in document order is returned.
                for(int i = 0; i<nodes.getLength();i++)
                {
                    Element el = (Element)nodes.item(i);
                    String   elAttrValue = el.getAttribute(attrName);
                    // Values are compared after trimming. An absent attribute reads as "", so a
                    // null, empty or blank attrValue matches elements lacking the attribute.
                    if(elAttrValue!=null && elAttrValue.trim().equals(attrValue == null ? "" : attrValue.trim()))
                        return el;
                }
        }
        return null;
    }

    /**
     * Get element with a non-empty attribute with name attrName.
     * @param grouping
     * @param elementName
     * @param attrName
     * @return
     */
    private Element findElementWithAttr(Element grouping,
                                                   String elementName,
                                                   String attrName )
    {
        if(grouping == null)
            return null;
        // Like findElementWithAttrValue, this searches all descendants and returns the first hit.
        NodeList nodes = grouping.getElementsByTagName(elementName);
        if (nodes != null || nodes.getLength() > 0)
        {
           for(int i = 0;i<nodes.getLength();i++)
           {
                Element el = (Element)nodes.item(i);
                String elAttrValue = el.getAttribute(attrName);
                // DOM getAttribute returns "" for an absent attribute, so only elements with a
                // non-empty value are returned.
                if(elAttrValue==null || elAttrValue.equals(""))
                    continue;
                return el;
           }
        }
        return null;
    }

    /**
     * Does namespace element exist.
     * @param grouping
     * @param namespace
     * @return
     */
    private boolean namespaceExists(Element grouping, String namespace)
    {
        // Compares against the trimmed path attribute of any namespace element below grouping.
        if (findElementWithAttrValue(grouping, MDS_ELEMENT_NAMESPACE,
                            MDS_ATTR_PATH, namespace)!=null)
            return true;
        return false;
    }

    /**
     * Get values. This is a String or an array of strings.
     * @param entry
     * @return
     */
    private String[] getConfigValues(Map.Entry entry)
    {
        // For example, "x" becomes {"x"}, {"x","y"} is returned as given, and an Integer becomes
        // an empty array.
        if(entry.getValue() instanceof String[])
            return (String[])entry.getValue();
        else if(entry.getValue() instanceof String)
            return new String[] {(String)entry.getValue() };
        else
            return new String[0];
    }

    /**
     * Find the match with no path attribute.
     * @param custConfigElement
     * @return
     */
    private Element findNullMatch(Element custConfigElement)
    {
        // A null cust-config gives null.
        if(custConfigElement == null)
            return custConfigElement;
        NodeList nodes  = custConfigElement.getElementsByTagName(MDS_ELEMENT_CUST_CONFIG_MATCH);
        if (nodes != null || nodes.getLength() > 0)
        {
            for(int i = 0; i<nodes.getLength(); i++)
        {
            Element el = (Element)nodes.item(i);
            String elAttrValue = el.getAttribute(MDS_ATTR_PATH);
            // Returns the first match in document order whose path is absent or empty;
            // mergeADFConfiguration inserts new matches in front of it.
            if(elAttrValue==null || elAttrValue.equals(""))
                return el;
        }
        }

        return null;
    }

}
