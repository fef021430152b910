/*
 * Migrates the adf-jndi-config element of a WebCenter workspace's adf-config.xml. isServiceUsed
 * reports whether the migration applies: it throws when the context has no workspace, returns
 * false for a non-WebCenter workspace or a missing adf-config node, and returns true only when
 * adf-jndi-config is present. migrateService hands the work to migrateAdfJndiConfig, which edits
 * the document inside a transaction on the node's XML model. That method removes the whole element
 * when its ConnectionsJndiContext and single contextEnv child still hold the seeded values, and
 * otherwise may correct the misspelled contextEnv name, then commits and saves the node.
 */
package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.config.ear.writer.AdfConfigWriterUtil;
import oracle.webcenter.dt.exception.InvalidParameterException;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.config.AdfConfigManager;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Migrates workspace related assets for Common WebCenter Services.
 *
 */
public class CommonAS11PS3WorkspaceMigrator extends ServiceMigrator
{
    /**
     * Serves both as the name returned by getMigratorName and as the class name passed to every
     * log call.
     */
    private static final String CLASS_NAME = CommonAS11PS3WorkspaceMigrator.class.getName();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    private static final ResourceBundle sBundle = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());
  
    // adf-jndi-config element
    // <adf-jndi-config
    //    xmlns="http://xmlns.oracle.com/adf/jndi/config">
    // <ConnectionsJndiContext
    //    initialContextFactoryClass="oracle.adf.share.jndi.InitialContextFactoryImpl" 
    //    backingStoreURL="META-INF/connections.xml"
    //    backingStoreClass="oracle.adf.share.jndi.MDSBackingStore">
    //      <contextEnv name="_cache_application_scope_" value="true"/>
    //  </ConnectionsJndiContext>
    // </adf-jndi-config>
    private static final String ADF_JNDI_CONFIG_NAMESPACE = "http://xmlns.oracle.com/adf/jndi/config";
    private static final String ADF_JNDI_CONFIG_TAG = "adf-jndi-config";
    private static final String CONNECTIONS_JNDI_CONTEXT_TAG = "ConnectionsJndiContext";
    private static final String CONTEXT_ENV_TAG = "contextEnv";
    private static final String INITIAL_CONTEXT_FACTORY_CLASS_ATTRIBUTE = "initialContextFactoryClass";
    private static final String BACKING_STORE_URL_ATTRIBUTE = "backingStoreURL";
    private static final String BACKING_STORE_CLASS_ATTRIBUTE = "backingStoreClass";
    private static final String CONTEXT_ENV_VALUE_ATTRIBUTE = "value";
    private static final String CONTEXT_ENV_NAME_ATTRIBUTE = "name";
    private static final String INITIAL_CONTEXT_FACTORY_CLASS_ORIGINAL_VALUE = "oracle.adf.share.jndi.InitialContextFactoryImpl";
    private static final String BACKING_STORE_URL_ORIGINAL_VALUE = "META-INF/connections.xml";
    private static final String BACKING_STORE_CLASS_ORIGINAL_VALUE = "oracle.adf.share.jndi.MDSBackingStore";
    private static final String CONTEXT_ENV_VALUE_ORIGINAL_VALUE = "true";
    private static final String CONTEXT_ENV_NAME_ORIGINAL_INCORRECT_VALUE = "cache_application_scope"; //misspelled name that gets corrected
    private static final String CONTEXT_ENV_NAME_CORRECT_VALUE = "_cache_application_scope_";

    public CommonAS11PS3WorkspaceMigrator()
    {
        super();
    }

    /**
     * Returns the id of the service managed by this migrator.
     * 
     * @return the id of the service managed by this migrator.
     */
    public String getServiceId()
    {
        // Uses the same service id as CommonProjectMigrator, which handles the project side of the
        // same service.
        return "oracle.webcenter.common";
    }

    public String getMigratorName()
    {
        return CLASS_NAME;
    }

    public VersionNumber getMinMigrationVersion(MigrationContext migrationContext)
    {
        return MigrationVersion.R1_PS3_INTERMEDIATE_MIG_VER_2;
    }

    /**
     * Returns TRUE only if all of the following are TRUE  
     * 
     * 1. The workspace is a WebCenter workspace.
     * 2. The workspace contains an adf-config.xml file.
     * 3. The adf-config.xml contains an adf-jndi-config element.
     * 
     * @param migrationContext
     * @return TRUE only if the services managed by this migrator
     * are used by this workspace.
     * @throws InvalidParameterException if the context has no workspace
     */
    public boolean isServiceUsed(MigrationContext migrationContext)
    {
        final String METHOD_NAME = "isServiceUsed";
        
        Workspace ws = migrationContext.getWorkspace();
        if (ws == null)
        {
            // A missing workspace is treated as a caller error and thrown, unlike the other failed
            // checks, which only make the method return false.
            sLogger.logp(Level.WARNING, METHOD_NAME, CLASS_NAME, sBundle.getString("NO_WORKSPACE"));
            InvalidParameterException mpe = new InvalidParameterException("INVALID_PARAMETER",
                                                                          new Object[]{"migrationContext"});
            throw mpe;
        }
        if (!WebCenterAppCheckerUtils.isWebCenterWorkspace(ws))
        {
            sLogger.logp(Level.FINE, METHOD_NAME, CLASS_NAME, sBundle.getString("NON_WEBCENTER_WORKSPACE"));
            return false;
        }
        XMLSourceNode adfConfigNode = migrationContext.getAdfConfigNode();
        if (adfConfigNode == null)
        {
            sLogger.logp(Level.FINE, METHOD_NAME, CLASS_NAME, "adf-config.xml does not exist.");
            return false;
        }
       
        // The lookup goes through the configuration context rather than the node's DOM;
        // migrateAdfJndiConfig repeats this check and the node check, so it exits quietly on its
        // own if either fails.
        if (WebCenterAppCheckerUtils.adfConfigElementExists(migrationContext.getConfigurationContext(), 
                                                            ADF_JNDI_CONFIG_TAG, ADF_JNDI_CONFIG_NAMESPACE))
        {
            sLogger.logp(Level.FINE, METHOD_NAME, CLASS_NAME, "adf-jndi-config element exists");
            return true;
        }
        else
        {
            return false;
        }
    }
    
    
    /**
     * This method does the actual work of migration of common services workspace-related 
     * assets.
     * 
     * @param migrationContext
     */
    public void migrateService(MigrationContext migrationContext)
    {
        final String METHOD_NAME = "migrateService";
        
        migrateAdfJndiConfig(migrationContext);
        // This is logged even when migrateAdfJndiConfig returned early or caught an error, because
        // that method never throws.
        sLogger.logp(Level.FINE, METHOD_NAME, CLASS_NAME, "Completed migration");        
    }
   
    //Removes adf-jndi-config if it still matches the seeded value, otherwise fixes the misspelled contextEnv name
    private void migrateAdfJndiConfig(MigrationContext migrationContext)
    {
        final String METHOD_NAME = "migrateAdfJndiConfig";
        
        XMLSourceNode adfConfigNode = migrationContext.getAdfConfigNode();
        if (adfConfigNode == null)
        {
            sLogger.logp(Level.FINE, METHOD_NAME, CLASS_NAME, "adf-config.xml does not exist and so exiting"); 
            return;
        }
       
        if (!WebCenterAppCheckerUtils.adfConfigElementExists(migrationContext.getConfigurationContext(), 
                                                             ADF_JNDI_CONFIG_TAG, ADF_JNDI_CONFIG_NAMESPACE))
        {
            sLogger.logp(Level.FINE, METHOD_NAME, CLASS_NAME, "Common Workspace Migrator: adf-jndi-config does not exist and so exiting"); 
            return;
        }
        sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME, "adf-jndi-config exists!");
        
        // The DOM is taken from the model of an IDE context built around the node, so its edits
        // fall under the transaction started below.
        XmlModel sourceModel = XMLSourceNode.getXmlContext(new Context(adfConfigNode)).getModel();
        Document sourceDoc = null; 
        try
        {
           // The current time in milliseconds is appended to keep each transaction name distinct.
           sourceModel.startTransaction("migrate_adf_jndi_config"+System.currentTimeMillis());
           sourceDoc = sourceModel.getDocument();
        }
        catch (Exception e)
        {
           // No edits have been made and no save happens here, so adf-config.xml is left as it
           // was.
           sLogger.logp(Level.INFO, METHOD_NAME, CLASS_NAME, "ERROR_ADF_CONFIG_EXISTS", e);
           return;
        }
     
        try
        {
            NamedNodeMap connJndiContextAttributes;

            // This starts true and each mismatch below clears it; the element is removed only if
            // the flag survives every check.
            boolean shouldRemove = true;
            AdfConfigManager adfConfigManager = migrationContext.getAdfConfigManager();
            
            Element adfJndiConfigElem =
                adfConfigManager.getElement(sourceDoc, ADF_JNDI_CONFIG_NAMESPACE, ADF_JNDI_CONFIG_TAG);
           
            if (adfJndiConfigElem == null)
            {
                // Nothing was edited, so the transaction is rolled back and the file is not saved.
                sourceModel.rollbackTransaction();
                return;
            }
            // A null namespace is passed for the ConnectionsJndiContext lookup.
            Element connJndiContextElem =
                AdfConfigWriterUtil.findChildElement(adfJndiConfigElem, CONNECTIONS_JNDI_CONTEXT_TAG, null);
            
            if (connJndiContextElem == null)
            {
                sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME, "There is no ConnectionsJndiContext tag, nothing to migrate.");
                sourceModel.rollbackTransaction();
                return;
            }
            
            connJndiContextAttributes = connJndiContextElem.getAttributes();
            if (connJndiContextAttributes != null)
            {
                
                // The seeded element carries exactly three attributes, so one extra or one missing
                // attribute (for example a fourth custom one) marks the element as user-edited and
                // keeps it.
                if (connJndiContextAttributes.getLength() != 3)
                {
                    shouldRemove = false;
                }
                else
                {
                    // Attributes are read with a null namespace, matching the unprefixed
                    // attributes of the seeded element.
                    String factoryClass =
                        connJndiContextElem.getAttributeNS(null, INITIAL_CONTEXT_FACTORY_CLASS_ATTRIBUTE);
                    String backingStoreURL = connJndiContextElem.getAttributeNS(null, BACKING_STORE_URL_ATTRIBUTE);
                    String backingStoreClass = connJndiContextElem.getAttributeNS(null, BACKING_STORE_CLASS_ATTRIBUTE);
                    // The guard skips building the concatenated message when FINEST logging is
                    // off.
                    if (sLogger.isFinest())
                    {
                        sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME, "factoryClass = " + factoryClass +
                                     ", backingStoreURL = " + backingStoreURL + ", backingStoreClass = " +
                                     backingStoreClass);
                    }
                    
                    if ((factoryClass == null) || (backingStoreURL == null) || (backingStoreClass == null))
                    {
                        shouldRemove = false;
                    }
                    else if (!(factoryClass.equals(INITIAL_CONTEXT_FACTORY_CLASS_ORIGINAL_VALUE)) ||
                             !(backingStoreURL.equals(BACKING_STORE_URL_ORIGINAL_VALUE)) ||
                             !(backingStoreClass.equals(BACKING_STORE_CLASS_ORIGINAL_VALUE)))
                    {
                        shouldRemove = false;
                    }
                }
            }
            
           
            //Look for the only child node
            NodeList connJndiContextChildList = connJndiContextElem.getChildNodes();
            // An element with no children has no contextEnv to fix, so the transaction is rolled
            // back.
            if ((connJndiContextChildList == null) || (connJndiContextChildList.getLength() == 0))
            {
                //No child nodes
                sourceModel.rollbackTransaction();
                return;
            }
            // A second child element (text such as indentation does not count) sends the element
            // down this path, which never removes it and only renames misspelled contextEnv names,
            // so the attribute checks above no longer matter.
            int childElementCount = 0;
            for (int i = 0; i < connJndiContextChildList.getLength(); i++)
            {
                if (connJndiContextChildList.item(i) instanceof Element)
                    childElementCount++;
            }
            if (childElementCount > 1) //this overrides previous value
            {
                shouldRemove = false;
                // Every child element whose name attribute equals the misspelled value is renamed,
                // whatever its tag or value.
                for (int i = 0; i < connJndiContextChildList.getLength(); i++)
                {
                    Node node = connJndiContextChildList.item(i);
                    if (node instanceof Element)
                    {
                        Element elem = (Element) node;
                        String name = elem.getAttributeNS(null, CONTEXT_ENV_NAME_ATTRIBUTE);
                        if (name.equals(CONTEXT_ENV_NAME_ORIGINAL_INCORRECT_VALUE))
                        {                     
                            elem.setAttributeNS(null, CONTEXT_ENV_NAME_ATTRIBUTE, CONTEXT_ENV_NAME_CORRECT_VALUE);
                        }  
                    }
                }
                // The transaction is committed before the node is saved, so the saved file
                // contains the renames.
                sourceModel.commitTransaction();
                adfConfigNode.save();
                return;
            } 
            // Reached with at most one child element; the attribute result above still decides
            // removal.
            Element contextEnvElem = AdfConfigWriterUtil.findChildElement(connJndiContextElem, CONTEXT_ENV_TAG, null);
           
            if (contextEnvElem == null)
            {
                sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME, "There is no contextEnv tag, nothing to migrate.");
                sourceModel.rollbackTransaction();
                return;
            }
            NamedNodeMap contextEnvAttributes = contextEnvElem.getAttributes();
            if (contextEnvAttributes == null)
            {
                sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME, "contextEnv tag has no attributes, nothing to migrate.");
                sourceModel.rollbackTransaction();
                return;
            }
            String name = contextEnvElem.getAttributeNS(null, CONTEXT_ENV_NAME_ATTRIBUTE);
            String value = contextEnvElem.getAttributeNS(null, CONTEXT_ENV_VALUE_ATTRIBUTE);
            // With name "cache_application_scope" and value "true" the flag is left as it was, so
            // the element goes if the attributes matched. With value "false" the name becomes
            // "_cache_application_scope_" and the element stays. Any other name, including the
            // already correct one, keeps the element unchanged.
            if (name.equals(CONTEXT_ENV_NAME_ORIGINAL_INCORRECT_VALUE))
            {
                if (!value.equals(CONTEXT_ENV_VALUE_ORIGINAL_VALUE))
                {
                    shouldRemove = false;
                    sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME, "contextEnv tag has altered value, will fix typo.");
                      contextEnvElem.setAttributeNS(null, CONTEXT_ENV_NAME_ATTRIBUTE, CONTEXT_ENV_NAME_CORRECT_VALUE);
                }
            }
            else
            {
                shouldRemove = false;
            }
            if (shouldRemove)
            {
                sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME, "adf-jndi-config tag is found to exactly match the originally seeded value, will remove.");
                // If adf-jndi-config is not a direct child of the document root, removeChild
                // throws a DOMException, and the catch below rolls back.
                Element root = sourceDoc.getDocumentElement();
                root.removeChild(adfJndiConfigElem);
                sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME, "removed adf-jndi-config tag.");
            }
            // The commit and save run even when nothing was edited, for example when the name was
            // already correct.
            sourceModel.commitTransaction();
            adfConfigNode.save();
        }
        catch (Throwable t)
        {
            if (sourceModel != null)
            {
                // Catching Throwable rolls back any partial edits; the failure is logged at INFO
                // and not rethrown.
                sourceModel.rollbackTransaction();
            }
            sLogger.logp(Level.INFO, METHOD_NAME, CLASS_NAME, "Exception updating adf-config.xml", t);
            return;
        }
    }
}
