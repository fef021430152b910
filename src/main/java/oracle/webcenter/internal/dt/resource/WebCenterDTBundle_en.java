/*
 * Supplies the English text for a class-based resource bundle of a design-time extension: display
 * labels, dialog text, migration progress and failure messages, configuration warnings and
 * deployment panel strings. getContents returns one static two-column table, and the
 * ListResourceBundle superclass turns it into a key-to-value lookup the first time a key is asked
 * for. The public String constants hold key text, so callers can name entries without retyping
 * literals. Some messages have companion entries whose key adds a dotted suffix such as .TYPE or
 * .CAUSE; the matching constant uses an underscore there because a Java identifier cannot contain
 * a dot.
 */
package oracle.webcenter.internal.dt.resource;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle keeps all lookup logic in the superclass, which asks getContents
 * for the table, copies the pairs into its own map and answers handleGetObject from that map. The
 * _en suffix is what the standard ResourceBundle.getBundle naming scheme matches for an English
 * locale. Renaming the class or moving its package therefore detaches it from lookups made under
 * the old name.
 */
public class WebCenterDTBundle_en extends ListResourceBundle
{
  /**
   * ResourceBundle.getBundle creates class-based bundles through a public no-argument constructor,
   * so this constructor must stay public and parameterless.
   */
  public WebCenterDTBundle_en()
  {
    // Java would insert the same superclass call if this line were absent, so it adds no setup of
    // its own.
    super();
  }


  /**
   * ListResourceBundle calls this when the first key is looked up and keeps the map it builds, so
   * changes made to the rows after that first lookup are not seen by that bundle instance. The
   * method returns the static array itself, not a copy, so every instance of this class reads the
   * same rows.
   */
  public Object[][] getContents()
  {
    // The superclass requires each row to be a two-element array with a String key first and a
    // non-null value second. A null key or value makes the first lookup fail with
    // NullPointerException, a non-String key fails with ClassCastException, and a row that is too
    // short fails with an index error.
    return contents;
  }

  /**
   * Each row pairs a key with its English text. Row order does not matter for lookup because the
   * rows are loaded into a map, but if the same key appeared twice, the later row would replace
   * the earlier one. Values containing {0}, {1} or {2} expect positional arguments counted from
   * zero. For example, MIGRATOR_FAILED reads "WebCenter migrator {0} failed for node {1}.", so the
   * migrator name goes first and the node second. Asking for a key that has no row here throws
   * MissingResourceException unless a parent bundle supplies it.
   */
  static Object[][] contents = 
  {
    { "WEBCENTER_EXT_NAME", "WebCenter Portal - Framework Design-Time" },
    { "WEBCENTER_EXT_OWNER", "Oracle Corporation" },
    { "WEBCENTER_CATEGORY_LABEL", "WebCenter" },
    { "WEBCENTER_CATEGORY_DESC", "WebCenter Feature Components" },
    { "PORTLET_CATEGORY_LABEL", "Portlet" },
    { "PORTLET_CATEGORY_DESC", "Portlet Feature Components" },
    { "COMPOSER_CATEGORY_LABEL", "Composer" },
    { "COMPOSER_CATEGORY_DESC", "Composer Feature Components" },
    { "ASSETDEV_CATEGORY_LABEL", "Asset Development" },
    { "ASSETDEV_CATEGORY_DESC", "Asset Development Feature Components" },

    { "WEBCENTER_FRAMEWORK_FEATURE_LABEL", "WebCenter Framework Core"},
    { "WEBCENTER_FRAMEWORK_FEATURE_DESC", 
      "Provides core WebCenter components including but not limited to project configurators, library definitions, project migration utilities, security extensions, deployment service, EL integration, and logging utilities."},
    
    { "WEBCENTER_CORE_TECH_SCOPE", "WebCenter Framework Core" },
    { "WEBCENTER_CORE_TECH_SCOPE_DESC", 
      "The core WebCenter framework which provides the basic components for applications that will consume WebCenter services." },
    
    { "WEBCENTER_SETTINGS_PANEL_TITLE", "WebCenter Portal" },  

    { "ITERATIVE_DEVELOPMENT_HINT_TEXT", 
      "Enabling Iterative Development lets you make changes to your WebCenter Portal application while it is running on the Integrated Weblogic Server and immediately see the effect of those changes simply by refreshing the current page in your browser." +
      "<br><strong>Note:</strong> This option disables many performance optimization features so your application may appear to run more slowly. For iterative development to be fully functional, you must also select the \"Delete customizations before each run\" option in the Run:MDS setting panel." },  
    { "ITERATIVE_DEVELOPMENT_CHECKBOX_LABEL", "&Enable Iterative Development" },  

    { "CATALOG_EXISTS", 
      "WebCenterServices Catalog already exists. To view the catalog, open the Resource Palette (View -> Resource Palette)." },

    { "CATALOG_CREATED", 
      "WebCenterServices Catalog has been created. To view the catalog, open the Resource Palette (View -> Resource Palette)." },
    { "CREATE_WIZ_TITLE", "Create WebCenter Services Catalog" },
    { "WEBCENTER_CATALOG_NAME", "WebCenter Services Catalog" },
    { "CREATE_MIGRATION_CONTEXT", "WebCenter migration: Creating MigrationContext." },
    { "PROJECT_MIGRATION_START", "WebCenter migration starting for project {0}." },
    { "WORKSPACE_MIGRATION_START", "WebCenter migration starting for workspace {0}." },
    { "PROJECT_MIGRATION_END", "WebCenter migration completed for project {0}." },
    { "WORKSPACE_MIGRATION_END", "WebCenter migration completed for workspace {0}." },
    { "MIGRATOR_FAILED", "WebCenter migrator {0} failed for node {1}." },

    { "MIGRATOR_EXECUTING", "Executing..." },
    { "DOC_LIB_PROJECT_USED_ERROR", 
      "Could not determine if the project is a webcenter application by checking for document library usage." },
    { "DOC_LIB_WORKSPACE_USED_ERROR",  
      "Could not determine if the workspace is a webcenter application by checking for document library usage." },
    { "PROJECT_WC_CHECK", "Could not determine if the project consumes webcenter functionality." },
    { "PORTLET_BRIDGE_USED_ERROR",  
      "Could not determine if the application is a webcenter application by checking for portlet bridge usage." },
    { "NO_WORKSPACE", "There is no workspace." },
    { "NO_PROJECT", "There is no project." },
    { "NON_WEBCENTER_WORKSPACE", "Workspace {0} does not consume webcenter functionality." },
    { "NON_WEBCENTER_PROJECT", "Project {0} does not consume webcenter functionality." },
    { "MIGRATING_WEBCENTER_COMPS", "Migrating webcenter components for [{0}]." },
    { "INFO_MDS_CONFIG_ELEMENT_NOT_PRESENT", "The mds-config element does not exist and it won't be updated." },
    { "ADF_CONFIG_READ_ERROR", "Could not read config element in adf-config.xml." },
    { "ERROR_EXEC_CONFIG_IN_MIGRATION", "Could not execute the configurator [{0}] during migration." },
    { "ERROR_CONFIG_ELEMENT_EXISTS", 
      "Could not determine if element [{0}] with namespace [{1}] exists in adf-config.xml during migration." },
    { "ERROR_CONN_TYPE_EXISTS", "Could not determine if connection type [{0}] exists during migration." },
    { "ERROR_MDS_MIGRATOR", "Could not complete mds migration." },
    { "ERROR_UPDATE_MDS_CONFIG", "Could not update mds config during migration." },
    { "ERROR_IS_WC_USED", "Could not determine if application [{0}] consumes webcenter." },
    { "ERROR_IS_SERVICE_USED", "Could not determine if migrator [{0}] needs to be executed for application [{1}]." },
    { "ERROR_EXEC_CONFIG_FROM_MIGRATION", "Could not execute configurator [{0}] for application [{1}] during migration." },
    { "ERROR_ADF_CONFIG_EXISTS", "Could not determine if adf-config.xml exists." },
    { "ERROR_GET_ADF_CONTEXT", "Could not retrieve named ADF context during migration." },
    { "ERROR_GET_MDS_INSTANCE", "Could not retrieve MDS instance during migration." },
    { "ERROR_GET_CREDENTIAL_STORE", "Could not retrieve the credential store during migration." },
    { "ERROR_CREATE_READ_ONLY_CONN_CTX", "Could not create read only connections context using connections file [{0}]." },
    { "ERROR_REMOVE_OBSOLETE_LIBS", "Could not migrate the obsolete webcenter libraries." },
    { "ERROR_GET_CLASS_NODES", "Could not retrieve java class nodes of project [{0}]." },
    { "ERROR_MIGRATE_TYPE_DEF", "Could not migrate type definitions in adf-config.xml of workspace [{0}]." },
    { "ERROR_WEB_XML_MIGRATION_FAILED", "Could not migrate web.xml of project [{0}]." },
    { "ERROR_CHECK_MDS_CONFIG", "Could not check if the mds-config is related to webcenter in [{0}]." },
    { "ERROR_SERVICE_CONSUMED", "Could not determine if service [{0}] has been consumed by application [{1}]." },
    { "ERROR_CHECK_LIB", "Error while checking project library [{0}] exists in Portal App [{1}]." },
    { "ERROR_CONFIG_SECURITY", "Could not configure security grants for service [{0}]." },
    { "SERVICE_CONSUMED", "Service [{0}] consumed by application [{1}]." },
    { "SECURITY_CONFIG_DONE", "Security grants successfully configured for service [{0}]." },
    { "NO_SECURITY_CONFIG", "No services have been configured with security grants." },

    { "WEBLOGIC_APP_NO_UPDATE", "No update made to [{0}]." },
    { "WEBLOGIC_APP_UPDATE_SUCCESS", "Successfully updated [{0}] library in [{1}]." },
    { "ERROR_CONFIG_SERVICE", "Failed to run configurator for service ID [{0}]." },

    { "CREATE_MDS_DIR_WARNING", "Important! If the application is source controlled then the mds directory must also be added to source control even though it is empty. Otherwise your application might fail to run. However, the README.txt file should not be added to source control." },

    { "WEBCENTER_SCHEMA_TITLE", "WebCenter Schema" },
    { "WEBCENTER_SCHEMA", "Do you want to configure your application to use [{0}] as the WebCenter schema connection?" },

    { "SERVICE_CONFIG_FAILED", "An error occurred configuring the application for WebCenter service [{0}]." },
    { "SERVICE_CONFIG_FAILED.TYPE", "WARNING" },
    { "SERVICE_CONFIGURATOR_NOT_FOUND", "A ServiceConfigurator could not be found for WebCenter service [{0}]." },
    { "SERVICE_CONFIGURATOR_NOT_FOUND.TYPE", "WARNING" },

    { "CONFIG_ERROR_MODEL_DEPENDENCY", "Error while trying to create a dependency on the Model project." },
    { "CONFIG_ERROR_MODEL_DEPENDENCY.TYPE", "WARNING" },
    { "RESCAT_CONTEXT_NOT_FOUND", 
      "RescatContext is not found." },
    { "CONNECTION_NOT_FOUND", "Connection lookup failed for {0} : {1}." },
    { "ORION_APP_READ_ERROR", "Could not use the orion-application.xml." },
    { "READMETXT_CREATION_FAILED", "Failed to create README.txt file in mds directory [{0}]." },
    { "ERROR_RETRIEVE_MDS_INSTANCE", "Error while retrieving the MDS instance." },
    { "ERROR_RETRIEVE_MDS_SESSION", "Error while retrieving the MDS session." },
    { "ERROR_FNDORCREATE_WEBLOGIC_NODE", 
      "Node NOT found for weblogic-applicaton.xml in [{0}] or it is not accessible." },
    
    { "MISSING_PARAMETER", "Missing required parameter. Parameter=[{0}]." },
    { "MISSING_PARAMETER.MSGID", "xxx-00001" },
    { "MISSING_PARAMETER.CAUSE", "An attempt was made to invoke a method without passing all the required parameters." },
    { "MISSING_PARAMETER.ACTION", "Contact Oracle Support Services." },
    { "MISSING_PARAMETER.TYPE", "INCIDENT_ERROR" },
    { "MISSING_PARAMETER.CATEGORY", "Programmatic" },
    { "MISSING_PARAMETER.LEVEL", "1" },
    { "MISSING_PARAMETER.DOCUMENTED", "Yes" },

    { "INVALID_PARAMETER", "Invalid parameter. Parameter=[{0}] Value=[{1}]." },
    { "INVALID_PARAMETER.MSGID", "xxx-00002" },
    { "INVALID_PARAMETER.CAUSE", "An attempt was made to read a method parameter but the variable contained an invalid value." },
    { "INVALID_PARAMETER.ACTION", "Contact Oracle Support Services." },
    { "INVALID_PARAMETER.TYPE", "INCIDENT_ERROR" },
    { "INVALID_PARAMETER.CATEGORY", "Programmatic" },
    { "INVALID_PARAMETER.LEVEL", "1" },
    { "INVALID_PARAMETER.DOCUMENTED", "Yes" },

    { "MISSING_RESOURCE_BUNDLE", "Missing ResourceBundle. ResourceBundle=[{0}]." },
    { "MISSING_RESOURCE_BUNDLE.MSGID", "xxx-00003" },
    { "MISSING_RESOURCE_BUNDLE.CAUSE", "An attempt was made to load a ResourceBundle but the ResourceBundle class was not found." },
    { "MISSING_RESOURCE_BUNDLE.ACTION", "Contact Oracle Support Services." },
    { "MISSING_RESOURCE_BUNDLE.TYPE", "INCIDENT_ERROR" },
    { "MISSING_RESOURCE_BUNDLE.CATEGORY", "Configuration" },
    { "MISSING_RESOURCE_BUNDLE.LEVEL", "1" },
    { "MISSING_RESOURCE_BUNDLE.DOCUMENTED", "Yes" },

    { "MISSING_TEXT_RESOURCE", "Missing text resource. ResourceBundle=[{0}] Key=[{1}]." },
    { "MISSING_TEXT_RESOURCE.MSGID", "xxx-00004" },
    { "MISSING_TEXT_RESOURCE.CAUSE", "An attempt was made to load a text resource from a ResourceBundle but the resource was not found. The resource key was used instead." },
    { "MISSING_TEXT_RESOURCE.ACTION", "Contact Oracle Support Services." },
    { "MISSING_TEXT_RESOURCE.TYPE", "INCIDENT_ERROR" },
    { "MISSING_TEXT_RESOURCE.CATEGORY", "Configuration" },
    { "MISSING_TEXT_RESOURCE.LEVEL", "1" },
    { "MISSING_TEXT_RESOURCE.DOCUMENTED", "Yes" },

    { "MISSING_RESOURCE", "Failed to load resource from classpath. Resource=[{0}]." },
    { "MISSING_RESOURCE.MSGID", "xxx-00005" },
    { "MISSING_RESOURCE.CAUSE", "An attempt was made to load a resource from the classpath but the resource was not found." },
    { "MISSING_RESOURCE.ACTION", "Add the jar containing the missing resource to the classpath." },
    { "MISSING_RESOURCE.TYPE", "ERROR" },
    { "MISSING_RESOURCE.CATEGORY", "Configuration" },
    { "MISSING_RESOURCE.LEVEL", "1" },
    { "MISSING_RESOURCE.DOCUMENTED", "Yes" },

    { "ERR_NO_CONNECTION_NAME_TITLE", "Missing Connection Name" },
    { "ERR_NO_CONNECTION_NAME_DESC", "A connection name must be specified." },
    { "ERR_CONNECTION_NAME_TITLE", "Invalid Connection Name" },
    { "ERR_CONNECTION_NAME_DESC", "Connection name {0} is not valid." },
    { "ERR_CONNECTION_NAME_EXISTS_TITLE", "Connection Name Exists" },
    { "ERR_CONNECTION_NAME_EXISTS_DESC", "A connection with the name {0} already exists." },

    { "DUPLICATE_PARAMETER", "Parameter already exists. Parameter={0}." },
    { "DUPLICATE_PARAMETER.TYPE", "ERROR"  },
    { "DUPLICATE_MAPPING", "Mapping already exists. Mapping={0}." },
    { "DUPLICATE_MAPPING.TYPE", "ERROR"  },
    { "ERR_ADF_CONFIG_CREATE", "Could not create adf-config.xml." },
    { "ERR_ADF_CONFIG_CREATE.TYPE", "ERROR" },
    { "ERR_MISSING_CONFIG_WRITER", "There is no AdfConfigWriter registered for the specified namespace. Namespace={0}." },
    { "ERR_MISSING_CONFIG_WRITER.TYPE", "ERROR" },
    { "ERR_MISSING_TECHNOLOGY_SCOPE", "The specified technology scope is not registered. Technology Scope={0}." },
    { "ERR_MISSING_TECHNOLOGY_SCOPE.TYPE", "ERROR" },
    { "ERR_XML_LOADING_FAIL", "Failed to load XML fragment from {0}." },
    { "ERR_XML_LOADING_FAIL.TYPE", "ERROR" },
    { "ERR_SOURCE_ELEMENT_NOT_FOUND", "Could not find source element in the source XML document." },
    { "ERR_SOURCE_ELEMENT_NOT_FOUND.TYPE", "ERROR" },
    { "ERR_SOURCE_PATH_NOT_STRING", "The SOURCE_PATH parameter specified for adf-config writer must be a string." },
    { "ERR_SOURCE_PATH_NOT_STRING.TYPE", "ERROR" },
    { "ERROR_CLEANUP_MDS_CUST", "Failed to clean-up runtime mds customizations for application [{0}]." },
    { "WARN_ADD_ELEMENT_ADF_CONFIG", "WebCenter service [{0}] failed to update adf-config.xml with element [{1}]." },
    { "WARN_ADF_CONFIG_READ_ONLY.TYPE", "WARNING" },
    { "WARN_FILE_READ_ONLY", "Failed to check-out [{0}]." },
    { "WARN_FILE_READ_ONLY.TYPE", "WARNING" },
    { "WARN_CONFIG_FAILED_FILE_READ_ONLY", 
      "WebCenter service [{0}] failed to update [{1}]. The file is read-only or source controlled and cannot be checked out." },
    { "WARN_CONFIG_FAILED_FILE_READ_ONLY.TYPE", "WARNING" },
    { "CONFIG_API_FAILED_FILE_READ_ONLY", 
      "The webCenter configuration API [{0}#{1}] failed. The file [{2}] cannot be updated." },
    { "WARN_SERVICE_CONFIG_ABORT", "The WebCenter service configurator for [{0}] is aborted. The files it updates are read-only." },
    { "WARN_CONFIG_FILES_READ_ONLY.TYPE", "WARNING" },
    { "INFO_NULL_PROJECT", "Failed to update web.xml because the project parameter is null." },
    { "INFO_NULL_PROJECT.TYPE", "WARNING" },
    { "WARN_CHECK_SHARED_LIB_EXIST", "Failed to check if shared library [{0}] exists." },
    { "WARN_CHECK_SHARED_LIB_EXIST.TYPE", "WARNING" },
    { "WARN_CHECK_FILE_EXIST", "Failed to check if file [{0}] exists." },
    { "WARN_CHECK_FILE_EXIST.TYPE", "WARNING" },
    { "ERROR_GET_SHARED_LIBS", "Failed to get the list of shared libraries." },
    { "ERROR_GET_SHARED_LIBS.TYPE", "ERROR" },
    { "ERROR_COULD_NOT_ADD_SHARED_LIB", "Failed to add shared library [{0}]." },
    { "ERROR_COULD_NOT_ADD_SHARED_LIB.TYPE", "ERROR" },
    { "ERROR_COULD_NOT_REMOVE_SHARED_LIB", "Failed to remove shared library [{0}]." },
    { "ERROR_COULD_NOT_REMOVE_SHARED_LIB.TYPE", "ERROR" },
    { "ERROR_COULD_NOT_CONFIG_DATA_SOURCE", 
      "Failed to associate data source [{0}] with connection [{1}] in project [{2}]." },
    { "ERROR_COULD_NOT_CONFIG_DATA_SOURCE.TYPE", "ERROR" },
    { "INFO_FAILED_TO_LOOKUP_DATA_SOURCE", "Failed to look up data source [{0}] in project [{1}]." },
    { "INFO_FAILED_TO_LOOKUP_DATA_SOURCE.TYPE", "WARNING" },
    { "INFO_FAILED_TO_LOOKUP_JNDI_NAME", "Failed to look up JNDI name for data source [{0}] in project [{1}]." },
    { "INFO_FAILED_TO_LOOKUP_JNDI_NAME.TYPE", "WARNING" },
    { "INFO_COULD_NOT_REMOVE_DATA_SOURCE", "Failed to remove data source [{0}] from project [{1}]." },
    { "INFO_COULD_NOT_REMOVE_DATA_SOURCE.TYPE", "WARNING" },
    { "ERROR_COULD_NOT_ADD_LISTENER", "Failed to add listener [{0}]." },
    { "ERROR_COULD_NOT_ADD_LISTENER.TYPE", "ERROR" },
    { "ERROR_COULD_NOT_REMOVE_LISTENER", "Failed to remove listener [{0}]." },
    { "ERROR_COULD_NOT_REMOVE_LISTENER.TYPE", "ERROR" },
    { "ERROR_COULD_NOT_UPDATE_ADF_CONFIG", "Failed to update adf-config.xml with element [{0}]." },
    { "ERROR_COULD_NOT_UPDATE_ADF_CONFIG.TYPE",  "ERROR" },
    { "ERROR_COULD_NOT_READ_ADF_CONFIG", "Failed to read adf-config.xml." },
    { "ERROR_COULD_NOT_READ_ADF_CONFIG.TYPE", "ERROR" },
    { "ERROR_FIND_WEBLOGIC_CONFIGURATOR", "Failed to determine if weblogic-application.xml exists." },
    { "ERROR_FIND_WEBLOGIC_CONFIGURATOR.TYPE", "ERROR" },
    { "WARNING_CONFIG_FILE_NOT_FOUND", "Cannot find configuration file [{0}] in [{1}]." },
    { "EXC_INVALID_NODE_TYPE", "Unexpected Node Type: [{0}]." },
    { "WARN_COULD_NOT_CREATE_MAR_ENTRY", "Could not create MAR entry for file [{0}], due to: {1}" },
    { "WARN_FAILED_TO_GET_MDS_PATH", "Failed to get MDS path for namespace [{0}], due to: {1}" },
    { "INFO_NO_UPDAT_TO_ADF_CONFIG_XML", "No update is made to adf-config.xml because [{0}] raised [{1}]\"" },

    { "CREATE_IN_LABEL", "Create Connection in:" },
    { "EXISTS_IN_LABEL", "Connection Exists in:" },
    { "CREATE_IN_APP_LABEL", "&Application Resources" },
    { "CREATE_IN_RES_PALETTE_LABEL", "&IDE Connections" },
    { "CONN_NAME_LABEL", "Connection &Name:" },
    { "CREATE_IN_APP_TOOLTIP", "Application Resources appear in the Application Navigator for the current Application." },
    { "CREATE_IN_RP_TOOLTIP", "IDE Connections appear in the Resource Palette." },
    { "TEST_BUTTON_LABEL", "&Test Connection" },
    { "TEST_STATUS_LABEL", "Status:" },
    { "TEST_STATUS_TESTING", "Testing connection..." },
    { "TEST_STATUS_SUCCESS", "Success!" },
    { "TEST_STATUS_FAILED", "Failed to establish connection." },
    { "ERR_DESC_CONNECTION_TEST_FAILED", "Connection test failed" },
    { "ERR_TITLE_CONNECTION_TEST_FAILED", "Connection test failed" },

    /////////////////////////////////////////////////////////////////////////////////
    //             Data Source Configuration Dialog properties                     //
    /////////////////////////////////////////////////////////////////////////////////

    { "CONFIG_DATA_SOURCE_MENU", "Associate to Data Source..." }, 
    { "CONFIG_DATA_SOURCE_DIALOG_TITLE", "Associate to Data Source" }, 
    { "CONFIG_DATA_SOURCE_DIALOG_INSTRUCTION_TEXT", 
      "Associate the {0} database connection with the following data source" }, 
    { "CONFIG_WEBCENTER_DATA_SOURCE_SELECT_PROJECT_LABEL", "&Select a WebCenter project:" }, 
    { "CONFIG_WEBCENTER_DATA_SOURCE_BUTTON_LABEL", "&WebCenterDS - this database connection is for the WEBCENTER schema" }, 
    { "CONFIG_ACTIVITIES_DATA_SOURCE_BUTTON_LABEL", "&ActivitiesDS - this database connection is for the ACTIVITIES schema" }, 
    { "NO_DATA_SOURCE_CONFIG_BUTTON_LABEL",  
      "&Neither - this database connection is for some other schema" }, 
    { "CONFIG_DATA_SOURCE_OK_BUTTON_LABEL", "&OK" }, 
    { "CONFIG_DATA_SOURCE_CANCEL_BUTTON_LABEL", "&Cancel" }, 
    
    /////////////////////////////////////////////////////////////////////////////////
    //             WebCenter Application properties                     //
    /////////////////////////////////////////////////////////////////////////////////

    { "ERR_NO_POLICY_STORE", "Application policy store does not exist, so no update made." }, 
    { "ERR_ADD_POLICY", "Exception trying to add a grant in the policy store." }, 
    { "ERR_NO_POLICY_OBJECT", "Exception adding a grant in the policy store, policy object not found." }, 
    { "ERR_NO_PERM_OBJECT", "Exception adding a permission in the policy store." }, 
    { "ERR_ROLE_NOT_FOUND", "Role [{0}] not found in the policy store, so grant not added." }, 
    { "ERR_UPDATE_POLICY_STORE", "Exception trying to update the policy store." }, 
    { "ERR_ADD_ROLE", "Exception trying to add a role in the policy store." }, 
    { "ROLE_NOT_EXIST_IN_POLICY_STORE", "Role [{0}] not found in the policy store." }, 
    { "ERR_CHECK_SECURITY_ENABLED", "Exception while trying to determine whether ADF security is enabled." }, 
    { "MDS_STORE_VERSIONED_NOT_CO", "The DT MDS store is versioned but not checked out: {0}. Therefore ADRS customizations for namespace {1} will not be persisted in the DT MDS store." }, 
    { "DIR_NOT_VERSIONED", "Directory is not versioned and so no check-out necessary: {0}" },
    { "DEPLOY_MODULE_NOT_AVAIL", "Deployment module not available." },
    { "NO_ADF_CONFIG_IN_DEPLOY_MODULE", "No adf-config.xml entry in deployment module." },
    { "ERR_CHECKOUT_FILES", "Error while trying to check out MDS directory [{0}]: {1}" },
    { "ERR_ADDING_DT_STORE_FOR_ADRS", 
      "Error while adding DT source file store in adf-config.xml for namespace {0}: {1}" },

    /////////////////////////////////////////////////////////////////////////////////
    //         Portal Administration Role Policy Grants Configuration                                                        //
    /////////////////////////////////////////////////////////////////////////////////
    { "ADMINISTRATOR_DESC", "Administrators can view and modify all application attributes, and start and stop servers." }, 
    { "ADMINISTRATOR_DISP_NAME", "WebCenter Administrator" }, 
    { "APP_CONN_MANAGER_DESC", "Users with this role can manage portlet producers and external applications." }, 
    { "APP_CONN_MANAGER_DISP_NAME", "WebCenter Application Connection Manager" }, 
    { "APP_CONN_CREATOR_DESC", "Users with this role can create portlet producers and external applications." }, 
    { "APP_CONN_CREATOR_DISP_NAME", "WebCenter Application Connection Creator" }, 
    { "APP_CONN_EDITOR_DESC", "Users with this role can edit portlet producers and external applications." }, 
    { "APP_CONN_EDITOR_DISP_NAME", "WebCenter Application Connection Editor" }, 
    { "APP_CONN_VIEWER_DESC", "Users with this role can view portlet producers and external applications." }, 
    { "APP_CONN_VIEWER_DISP_NAME", "WebCenter Application Connection Viewer" }, 
    
    /////////////////////////////////////////////////////////////////////////////////
    //         EL Builder                                                        //
    /////////////////////////////////////////////////////////////////////////////////

    { "EL_BUILDER_WEBCENTER_TOPNODE", "WebCenter" }, 
    { "EL_BUILDER_WEBCENTER_TOPNODE_DESC", "Provides access to WebCenter objects." }, 
    { "EL_BUILDER_WEBCENTER_TOPNODE_LLABEL", "WebCenter" }, 
    { "EL_BUILDER_WEBCENTER_TOPNODE_SLABEL", "WebCenter" }, 
    { "ERROR_CREATING_BUILD_FILES", "Error occurred creating build files for application." },
    
    /////////////////////////////////////////////////////////////////////////////////
    //         WebCenter Service Deployment Panel                                                        //
    /////////////////////////////////////////////////////////////////////////////////
    { "DEPLOY_SERVICE", "Deploy {0}" }, 
    
    { "UNDEPLOY_SERVICE", "Undeploy {0}" }, 
    
    { "WEBCENTER_SERVICE_DEPLOYMENT", "WebCenter Portal Deployments" }, 

    { "MENU_ITEM_WEBCENTER_SERVICE_DEPLOYMENT", "WebCenter Portal Deployments..." }, 

    { "DEPLOYING_SERVICE", "Deploying {0} to {1}..." }, 
    
    { "UNDEPLOYING_SERVICE", "Undeploying {0} from {1}..." }, 
    
    { "DEPLOY_SUCCESS", "{0} was deployed successfully." }, 
    
    { "DEPLOY_FAIL", "Deployment of {0} failed." }, 
    
    { "UNDEPLOY_SUCCESS", "{0} was undeployed successfully." }, 
    
    { "DEPLOY_ERROR", "Deployment error:{0}" }, 
    
    { "UNDEPLOY_FAIL", "Undeployment error:{0}." }, 
    
    { "DEPLOY_DIALOG_HEADER", "Select the WebCenter Portal application to deploy (or undeploy) to {0}" }, 
    { "START_ADRS_BEFORE_DEPLOY", "{0} is not started. Please start it before deploy (or undeploy) WebCenter Service."}, 
    
    { "SERVICE_URL", "URL: {0}" }, 
    
    { "ACTION", "Action" }, 
    
    { "NAME", "Name" }, 
    
    { "APPLICATION", "Application" }, 
    
    { "DEPLOY", "Deploy" }, 
    
    { "UNDEPLOY", "Undeploy" },
    
    { "ERROR_PARSE_XML_FILE", "An error occurred while trying to parse file [{0}]" }, 
    
    { "ERROR_XML_FILE_INCOMPLETE", "The xml in [{0}] is incomplete." }

  };
  

  /////////////////////////////////////////////////////////////////////////////////
  //             WebCenter Extension properties                                //
  /////////////////////////////////////////////////////////////////////////////////

  public static final String WEBCENTER_EXT_NAME = "WEBCENTER_EXT_NAME";
  /**
   * These constants hold key text so that a misspelled key name fails to compile rather than
   * surfacing at run time as a MissingResourceException. Lookups use the value, not the constant
   * name, so editing a value without editing the matching row in contents breaks that lookup.
   */
  public static final String WEBCENTER_EXT_OWNER = "WEBCENTER_EXT_OWNER";
  /**
   * The core tech scope label and the framework feature label below map to the same English text,
   * "WebCenter Framework Core", but they are separate keys. Editing one row leaves the other
   * unchanged.
   */
  public static final String WEBCENTER_CORE_TECH_SCOPE = "WEBCENTER_CORE_TECH_SCOPE"; 
  public static final String WEBCENTER_CORE_TECH_SCOPE_DESC = 
    "WEBCENTER_CORE_TECH_SCOPE_DESC";


  /**
   * Categories come in LABEL/DESC pairs for four categories: WebCenter, Portlet, Composer and
   * Asset Development. Adding a category takes two rows in contents, plus a constant for each key
   * if callers are to name it the same way.
   */
  public static final String WEBCENTER_CATEGORY_LABEL = "WEBCENTER_CATEGORY_LABEL";
  public static final String WEBCENTER_CATEGORY_DESC = "WEBCENTER_CATEGORY_DESC";
  public static final String PORTLET_CATEGORY_LABEL = "PORTLET_CATEGORY_LABEL";
  public static final String PORTLET_CATEGORY_DESC = "PORTLET_CATEGORY_DESC";
  public static final String COMPOSER_CATEGORY_LABEL = "COMPOSER_CATEGORY_LABEL";
  public static final String COMPOSER_CATEGORY_DESC = "COMPOSER_CATEGORY_DESC";
  public static final String ASSETDEV_CATEGORY_LABEL = "ASSETDEV_CATEGORY_LABEL";
  public static final String ASSETDEV_CATEGORY_DESC = "ASSETDEV_CATEGORY_DESC";

  /**
   * The feature DESC row is one long sentence with no placeholders, so it needs no arguments when
   * shown.
   */
  public static final String WEBCENTER_FRAMEWORK_FEATURE_LABEL = "WEBCENTER_FRAMEWORK_FEATURE_LABEL";
  public static final String WEBCENTER_FRAMEWORK_FEATURE_DESC = "WEBCENTER_FRAMEWORK_FEATURE_DESC" ;

  /**
   * The settings panel title maps to "WebCenter Portal", the same wording that starts the
   * extension name row.
   */
  public static final String WEBCENTER_SETTINGS_PANEL_TITLE = 
  "WEBCENTER_SETTINGS_PANEL_TITLE";  
  
  /**
   * The hint value is built from two literals joined with +, which Java folds into one constant
   * string. The second part starts with raw <br> and <strong> tags, and its inner double quotes
   * are escaped, so a component that shows the value as plain text shows the tags literally.
   */
  public static final String ITERATIVE_DEVELOPMENT_HINT_TEXT = 
  "ITERATIVE_DEVELOPMENT_HINT_TEXT";

  /**
   * The checkbox label stores an ampersand before one letter. The data source dialog labels,
   * CREATE_IN_APP_LABEL, CONN_NAME_LABEL and TEST_BUTTON_LABEL do the same. The ampersand is part
   * of the stored value, so rewording a label should keep or move it deliberately.
   */
  public static final String ITERATIVE_DEVELOPMENT_CHECKBOX_LABEL = 
  "ITERATIVE_DEVELOPMENT_CHECKBOX_LABEL";

  /**
   * CATALOG_EXISTS and CATALOG_CREATED end with the same sentence pointing at the Resource Palette
   * menu path. Neither has placeholders, so both need no arguments.
   */
  public static final String CATALOG_EXISTS = "CATALOG_EXISTS";
  public static final String CATALOG_CREATED = "CATALOG_CREATED";

  public static final String CREATE_WIZ_TITLE = "CREATE_WIZ_TITLE";
  public static final String WEBCENTER_CATALOG_NAME = "WEBCENTER_CATALOG_NAME";
  /**
   * The project and workspace START/END messages each take one argument, the project or workspace
   * name, as {0}. For example, substituting "Portal" into PROJECT_MIGRATION_START gives "WebCenter
   * migration starting for project Portal.". MIGRATOR_FAILED takes two arguments, migrator then
   * node. CREATE_MIGRATION_CONTEXT and MIGRATOR_EXECUTING take none.
   */
  public static final String CREATE_MIGRATION_CONTEXT = "CREATE_MIGRATION_CONTEXT";
  public static final String PROJECT_MIGRATION_START = "PROJECT_MIGRATION_START";
  public static final String WORKSPACE_MIGRATION_START = "WORKSPACE_MIGRATION_START";
  public static final String PROJECT_MIGRATION_END = "PROJECT_MIGRATION_END";
  public static final String WORKSPACE_MIGRATION_END = "WORKSPACE_MIGRATION_END";
  public static final String MIGRATOR_FAILED = "MIGRATOR_FAILED";
  public static final String MIGRATOR_EXECUTING = "MIGRATOR_EXECUTING";
  /**
   * DOC_LIB_PROJECT_USED_ERROR, DOC_LIB_WORKSPACE_USED_ERROR, PROJECT_WC_CHECK and
   * PORTLET_BRIDGE_USED_ERROR have no placeholders, so the project or workspace is never named in
   * their text. NO_WORKSPACE and NO_PROJECT also take none, while NON_WEBCENTER_WORKSPACE and
   * NON_WEBCENTER_PROJECT each take the name as {0}.
   */
  public static final String DOC_LIB_PROJECT_USED_ERROR = "DOC_LIB_PROJECT_USED_ERROR";
  public static final String DOC_LIB_WORKSPACE_USED_ERROR = "DOC_LIB_WORKSPACE_USED_ERROR";
  public static final String PROJECT_WC_CHECK = "PROJECT_WC_CHECK";
  public static final String PORTLET_BRIDGE_USED_ERROR = "PORTLET_BRIDGE_USED_ERROR";
  public static final String NO_WORKSPACE = "NO_WORKSPACE";
  public static final String NO_PROJECT = "NO_PROJECT";
  public static final String NON_WEBCENTER_WORKSPACE = "NON_WEBCENTER_WORKSPACE";
  public static final String NON_WEBCENTER_PROJECT = "NON_WEBCENTER_PROJECT";
  /**
   * MIGRATING_WEBCENTER_COMPS wraps its single argument in square brackets, as many of the
   * following error texts do for file, element, service and library names. With the brackets, an
   * empty name still shows as "[]" and a name with spaces keeps visible bounds.
   */
  public static final String MIGRATING_WEBCENTER_COMPS = "MIGRATING_WEBCENTER_COMPS";
  /**
   * INFO_MDS_CONFIG_ELEMENT_NOT_PRESENT and ADF_CONFIG_READ_ERROR take no arguments.
   * ERROR_EXEC_CONFIG_IN_MIGRATION takes only the configurator as {0}.
   */
  public static final String INFO_MDS_CONFIG_ELEMENT_NOT_PRESENT = "INFO_MDS_CONFIG_ELEMENT_NOT_PRESENT";
  public static final String ADF_CONFIG_READ_ERROR = "ADF_CONFIG_READ_ERROR";
  public static final String ERROR_EXEC_CONFIG_IN_MIGRATION = "ERROR_EXEC_CONFIG_IN_MIGRATION";
  /**
   * ERROR_CONFIG_ELEMENT_EXISTS takes the element as {0} and its namespace as {1}. For example,
   * "mds-config" and "urn:x" give "Could not determine if element [mds-config] with namespace
   * [urn:x] exists in adf-config.xml during migration.". ERROR_CONN_TYPE_EXISTS takes only the
   * connection type.
   */
  public static final String ERROR_CONFIG_ELEMENT_EXISTS = "ERROR_CONFIG_ELEMENT_EXISTS";
  public static final String ERROR_CONN_TYPE_EXISTS = "ERROR_CONN_TYPE_EXISTS";
  /**
   * ERROR_MDS_MIGRATOR and ERROR_UPDATE_MDS_CONFIG are fixed sentences with no placeholders.
   */
  public static final String ERROR_MDS_MIGRATOR = "ERROR_MDS_MIGRATOR";
  public static final String ERROR_UPDATE_MDS_CONFIG = "ERROR_UPDATE_MDS_CONFIG";
  
  /**
   * ERROR_IS_SERVICE_USED and ERROR_EXEC_CONFIG_FROM_MIGRATION put the migrator or configurator
   * first and the application second, while ERROR_IS_WC_USED takes only the application. Swapping
   * the argument order at a call site produces a message naming the wrong things, without any
   * error being raised.
   */
  public static final String ERROR_IS_WC_USED = "ERROR_IS_WC_USED";
  public static final String ERROR_IS_SERVICE_USED = "ERROR_IS_SERVICE_USED";
  public static final String ERROR_EXEC_CONFIG_FROM_MIGRATION = "ERROR_EXEC_CONFIG_FROM_MIGRATION";
  /**
   * ERROR_ADF_CONFIG_EXISTS, ERROR_GET_ADF_CONTEXT, ERROR_GET_MDS_INSTANCE and
   * ERROR_GET_CREDENTIAL_STORE take no arguments.
   */
  public static final String ERROR_ADF_CONFIG_EXISTS = "ERROR_ADF_CONFIG_EXISTS";
  public static final String ERROR_GET_ADF_CONTEXT = "ERROR_GET_ADF_CONTEXT";
  public static final String ERROR_GET_MDS_INSTANCE = "ERROR_GET_MDS_INSTANCE";
  public static final String ERROR_GET_CREDENTIAL_STORE = "ERROR_GET_CREDENTIAL_STORE";
  /**
   * ERROR_CREATE_READ_ONLY_CONN_CTX takes the connections file as {0}. ERROR_GET_CLASS_NODES,
   * ERROR_MIGRATE_TYPE_DEF, ERROR_WEB_XML_MIGRATION_FAILED and ERROR_CHECK_MDS_CONFIG each take
   * one project or workspace name. ERROR_REMOVE_OBSOLETE_LIBS takes none.
   */
  public static final String ERROR_CREATE_READ_ONLY_CONN_CTX = "ERROR_CREATE_READ_ONLY_CONN_CTX";
  public static final String ERROR_REMOVE_OBSOLETE_LIBS = "ERROR_REMOVE_OBSOLETE_LIBS";
  public static final String ERROR_GET_CLASS_NODES = "ERROR_GET_CLASS_NODES";
  public static final String ERROR_MIGRATE_TYPE_DEF = "ERROR_MIGRATE_TYPE_DEF";
  public static final String ERROR_WEB_XML_MIGRATION_FAILED = "ERROR_WEB_XML_MIGRATION_FAILED";
  public static final String ERROR_CHECK_MDS_CONFIG = "ERROR_CHECK_MDS_CONFIG";
  /**
   * ERROR_SERVICE_CONSUMED and SERVICE_CONSUMED use the same argument order, service then
   * application, so either outcome can be reported with the same arguments. ERROR_CHECK_LIB takes
   * the library then the portal application. ERROR_CONFIG_SECURITY and SECURITY_CONFIG_DONE take
   * only the service, and NO_SECURITY_CONFIG takes nothing.
   */
  public static final String ERROR_SERVICE_CONSUMED = "ERROR_SERVICE_CONSUMED";
  public static final String ERROR_CHECK_LIB = "ERROR_CHECK_LIB";
  public static final String ERROR_CONFIG_SECURITY = "ERROR_CONFIG_SECURITY";
  public static final String SERVICE_CONSUMED = "SERVICE_CONSUMED";
  public static final String SECURITY_CONFIG_DONE = "SECURITY_CONFIG_DONE";
  public static final String NO_SECURITY_CONFIG = "NO_SECURITY_CONFIG";
  /**
   * WEBLOGIC_APP_UPDATE_SUCCESS takes the library as {0} and the file as {1}, while
   * WEBLOGIC_APP_NO_UPDATE takes only the file as {0}. The same file argument therefore sits in a
   * different position in the two texts.
   */
  public static final String WEBLOGIC_APP_NO_UPDATE = "WEBLOGIC_APP_NO_UPDATE";
  public static final String WEBLOGIC_APP_UPDATE_SUCCESS = "WEBLOGIC_APP_UPDATE_SUCCESS";
  /**
   * ERROR_CONFIG_SERVICE takes the service ID as its only argument.
   */
  public static final String ERROR_CONFIG_SERVICE = "ERROR_CONFIG_SERVICE";
  /**
   * CREATE_MDS_DIR_WARNING is long plain text with no placeholders. WEBCENTER_SCHEMA is a yes/no
   * question whose {0} is the connection name, shown under WEBCENTER_SCHEMA_TITLE.
   */
  public static final String CREATE_MDS_DIR_WARNING = "CREATE_MDS_DIR_WARNING";
  public static final String WEBCENTER_SCHEMA_TITLE = "WEBCENTER_SCHEMA_TITLE";
  public static final String WEBCENTER_SCHEMA = "WEBCENTER_SCHEMA";
  /**
   * The .TYPE companions start here. SERVICE_CONFIG_FAILED and SERVICE_CONFIG_FAILED_TYPE are
   * separate rows that differ only by the ".TYPE" suffix, and the type value "WARNING" lives in
   * its own row. Looking up the base key never returns the type, and the reverse holds too.
   */
  public static final String SERVICE_CONFIG_FAILED = "SERVICE_CONFIG_FAILED";
  public static final String SERVICE_CONFIG_FAILED_TYPE = "SERVICE_CONFIG_FAILED.TYPE";
  public static final String SERVICE_CONFIGURATOR_NOT_FOUND = "SERVICE_CONFIGURATOR_NOT_FOUND";
  public static final String SERVICE_CONFIGURATOR_NOT_FOUND_TYPE = 
    "SERVICE_CONFIGURATOR_NOT_FOUND.TYPE";
  /**
   * CONFIG_ERROR_MODEL_DEPENDENCY has no placeholder, and its type row also holds WARNING.
   */
  public static final String CONFIG_ERROR_MODEL_DEPENDENCY = "CONFIG_ERROR_MODEL_DEPENDENCY";
  public static final String CONFIG_ERROR_MODEL_DEPENDENCY_TYPE = "CONFIG_ERROR_MODEL_DEPENDENCY.TYPE";
  /**
   * RESCAT_CONTEXT_NOT_FOUND, ORION_APP_READ_ERROR, ERROR_RETRIEVE_MDS_INSTANCE and
   * ERROR_RETRIEVE_MDS_SESSION take no arguments. CONNECTION_NOT_FOUND takes {0} and {1} separated
   * by " : " without brackets. READMETXT_CREATION_FAILED and ERROR_FNDORCREATE_WEBLOGIC_NODE each
   * take a directory or location as {0}.
   */
  public static final String RESCAT_CONTEXT_NOT_FOUND = "RESCAT_CONTEXT_NOT_FOUND";
  public static final String CONNECTION_NOT_FOUND = "CONNECTION_NOT_FOUND";
  public static final String ORION_APP_READ_ERROR = "ORION_APP_READ_ERROR";
  public static final String READMETXT_CREATION_FAILED = "READMETXT_CREATION_FAILED";
  public static final String ERROR_RETRIEVE_MDS_INSTANCE = "ERROR_RETRIEVE_MDS_INSTANCE";
  public static final String ERROR_RETRIEVE_MDS_SESSION = "ERROR_RETRIEVE_MDS_SESSION";
  public static final String ERROR_FNDORCREATE_WEBLOGIC_NODE = "ERROR_FNDORCREATE_WEBLOGIC_NODE";
  
  /**
   * MISSING_PARAMETER has seven dotted companions: MSGID, CAUSE, ACTION, TYPE, CATEGORY, LEVEL and
   * DOCUMENTED. The same eight-key layout repeats for INVALID_PARAMETER, MISSING_RESOURCE_BUNDLE,
   * MISSING_TEXT_RESOURCE and MISSING_RESOURCE, so code that reads one group can read another by
   * changing only the stem. LEVEL and DOCUMENTED hold strings such as "1" and "Yes", so a caller
   * wanting a number or boolean must parse them.
   */
  public static final String MISSING_PARAMETER = "MISSING_PARAMETER";
  public static final String MISSING_PARAMETER_MSGID = "MISSING_PARAMETER.MSGID";
  public static final String MISSING_PARAMETER_CAUSE = "MISSING_PARAMETER.CAUSE";
  public static final String MISSING_PARAMETER_ACTION = "MISSING_PARAMETER.ACTION";
  public static final String MISSING_PARAMETER_TYPE = "MISSING_PARAMETER.TYPE";
  public static final String MISSING_PARAMETER_CATEGORY = "MISSING_PARAMETER.CATEGORY";
  public static final String MISSING_PARAMETER_LEVEL = "MISSING_PARAMETER.LEVEL";
  public static final String MISSING_PARAMETER_DOCUMENTED = "MISSING_PARAMETER.DOCUMENTED";

  /**
   * INVALID_PARAMETER takes the parameter name as {0} and the rejected value as {1}. For example,
   * "timeout" and "-5" give "Invalid parameter. Parameter=[timeout] Value=[-5].". Among its
   * companions, only MSGID and CAUSE differ from the MISSING_PARAMETER group.
   */
  public static final String INVALID_PARAMETER = "INVALID_PARAMETER";
  public static final String INVALID_PARAMETER_MSGID = "INVALID_PARAMETER.MSGID";
  public static final String INVALID_PARAMETER_CAUSE = "INVALID_PARAMETER.CAUSE";
  public static final String INVALID_PARAMETER_ACTION = "INVALID_PARAMETER.ACTION";
  public static final String INVALID_PARAMETER_TYPE = "INVALID_PARAMETER.TYPE";
  public static final String INVALID_PARAMETER_CATEGORY = "INVALID_PARAMETER.CATEGORY";
  public static final String INVALID_PARAMETER_LEVEL = "INVALID_PARAMETER.LEVEL";
  public static final String INVALID_PARAMETER_DOCUMENTED = "INVALID_PARAMETER.DOCUMENTED";

  /**
   * MISSING_RESOURCE_BUNDLE takes the bundle name as {0}. It and MISSING_TEXT_RESOURCE use
   * category Configuration rather than Programmatic.
   */
  public static final String MISSING_RESOURCE_BUNDLE = "MISSING_RESOURCE_BUNDLE";
  public static final String MISSING_RESOURCE_BUNDLE_MSGID = "MISSING_RESOURCE_BUNDLE.MSGID";
  public static final String MISSING_RESOURCE_BUNDLE_CAUSE = "MISSING_RESOURCE_BUNDLE.CAUSE";
  public static final String MISSING_RESOURCE_BUNDLE_ACTION = "MISSING_RESOURCE_BUNDLE.ACTION";
  public static final String MISSING_RESOURCE_BUNDLE_TYPE = "MISSING_RESOURCE_BUNDLE.TYPE";
  public static final String MISSING_RESOURCE_BUNDLE_CATEGORY = 
    "MISSING_RESOURCE_BUNDLE.CATEGORY";
  public static final String MISSING_RESOURCE_BUNDLE_LEVEL = 
    "MISSING_RESOURCE_BUNDLE.LEVEL";
  public static final String MISSING_RESOURCE_BUNDLE_DOCUMENTED = 
    "MISSING_RESOURCE_BUNDLE.DOCUMENTED";

  /**
   * MISSING_TEXT_RESOURCE takes the bundle then the key. Its CAUSE text states that the key itself
   * was used in place of the missing text.
   */
  public static final String MISSING_TEXT_RESOURCE = "MISSING_TEXT_RESOURCE";
  public static final String MISSING_TEXT_RESOURCE_MSGID = "MISSING_TEXT_RESOURCE.MSGID";
  public static final String MISSING_TEXT_RESOURCE_CAUSE = "MISSING_TEXT_RESOURCE.CAUSE";
  public static final String MISSING_TEXT_RESOURCE_ACTION = "MISSING_TEXT_RESOURCE.ACTION";
  public static final String MISSING_TEXT_RESOURCE_TYPE = "MISSING_TEXT_RESOURCE.TYPE";
  public static final String MISSING_TEXT_RESOURCE_CATEGORY = 
    "MISSING_TEXT_RESOURCE.CATEGORY";
  public static final String MISSING_TEXT_RESOURCE_LEVEL = 
    "MISSING_TEXT_RESOURCE.LEVEL";
  public static final String MISSING_TEXT_RESOURCE_DOCUMENTED = 
    "MISSING_TEXT_RESOURCE.DOCUMENTED";


  /**
   * MISSING_RESOURCE is the only one of the five groups whose TYPE is ERROR rather than
   * INCIDENT_ERROR. It is also the only one whose ACTION names a concrete step: adding the jar
   * that holds the resource to the classpath.
   */
  public static final String MISSING_RESOURCE = "MISSING_RESOURCE";
  public static final String MISSING_RESOURCE_MSGID = "MISSING_RESOURCE.MSGID";
  public static final String MISSING_RESOURCE_CAUSE = "MISSING_RESOURCE.CAUSE";
  public static final String MISSING_RESOURCE_ACTION = "MISSING_RESOURCE.ACTION";
  public static final String MISSING_RESOURCE_TYPE = "MISSING_RESOURCE.TYPE";
  public static final String MISSING_RESOURCE_CATEGORY = 
    "MISSING_RESOURCE.CATEGORY";
  public static final String MISSING_RESOURCE_LEVEL = 
    "MISSING_RESOURCE.LEVEL";
  public static final String MISSING_RESOURCE_DOCUMENTED = 
    "MISSING_RESOURCE.DOCUMENTED";

  /**
   * Connection name errors come in TITLE/DESC pairs for three cases: missing, invalid and already
   * existing. The DESC texts for the invalid and existing cases take the name as {0}, while the
   * missing case takes none.
   */
  public static final String ERR_NO_CONNECTION_NAME_TITLE = "ERR_NO_CONNECTION_NAME_TITLE";
  public static final String ERR_NO_CONNECTION_NAME_DESC = "ERR_NO_CONNECTION_NAME_DESC";
  public static final String ERR_CONNECTION_NAME_TITLE = "ERR_CONNECTION_NAME_TITLE";
  public static final String ERR_CONNECTION_NAME_DESC = "ERR_CONNECTION_NAME_DESC";
  public static final String ERR_CONNECTION_NAME_EXISTS_TITLE = "ERR_CONNECTION_NAME_EXISTS_TITLE";
  public static final String ERR_CONNECTION_NAME_EXISTS_DESC = "ERR_CONNECTION_NAME_EXISTS_DESC";
  /**
   * DUPLICATE_PARAMETER and DUPLICATE_MAPPING place {0} after an equals sign without brackets,
   * unlike the MISSING_PARAMETER group, which brackets it. Both are typed ERROR.
   */
  public static final String DUPLICATE_PARAMETER = "DUPLICATE_PARAMETER";
  public static final String DUPLICATE_PARAMETER_TYPE = "DUPLICATE_PARAMETER.TYPE";
  public static final String DUPLICATE_MAPPING = "DUPLICATE_MAPPING";
  public static final String DUPLICATE_MAPPING_TYPE = "DUPLICATE_MAPPING.TYPE";
  /**
   * Each writer error from here through ERR_SOURCE_PATH_NOT_STRING has a .TYPE companion holding
   * ERROR. ERR_MISSING_CONFIG_WRITER takes the namespace, ERR_MISSING_TECHNOLOGY_SCOPE the scope
   * and ERR_XML_LOADING_FAIL the source. ERR_ADF_CONFIG_CREATE, ERR_SOURCE_ELEMENT_NOT_FOUND and
   * ERR_SOURCE_PATH_NOT_STRING take none.
   */
  public static final String ERR_ADF_CONFIG_CREATE = "ERR_ADF_CONFIG_CREATE";
  public static final String ERR_ADF_CONFIG_CREATE_TYPE = "ERR_ADF_CONFIG_CREATE.TYPE";
  public static final String ERR_MISSING_CONFIG_WRITER = "ERR_MISSING_CONFIG_WRITER";
  public static final String ERR_MISSING_CONFIG_WRITER_TYPE = "ERR_MISSING_CONFIG_WRITER.TYPE";
  public static final String ERR_MISSING_TECHNOLOGY_SCOPE = "ERR_MISSING_TECHNOLOGY_SCOPE";
  public static final String ERR_MISSING_TECHNOLOGY_SCOPE_TYPE = 
    "ERR_MISSING_TECHNOLOGY_SCOPE.TYPE";
  public static final String ERR_XML_LOADING_FAIL = "ERR_XML_LOADING_FAIL";
  public static final String ERR_XML_LOADING_FAIL_TYPE = "ERR_XML_LOADING_FAIL.TYPE";
  public static final String ERR_SOURCE_ELEMENT_NOT_FOUND = "ERR_SOURCE_ELEMENT_NOT_FOUND";
  public static final String ERR_SOURCE_ELEMENT_NOT_FOUND_TYPE = 
    "ERR_SOURCE_ELEMENT_NOT_FOUND.TYPE";
  public static final String ERR_SOURCE_PATH_NOT_STRING = "ERR_SOURCE_PATH_NOT_STRING";
  public static final String ERR_SOURCE_PATH_NOT_STRING_TYPE = 
    "ERR_SOURCE_PATH_NOT_STRING.TYPE";
  /**
   * ERROR_CLEANUP_MDS_CUST takes the application name. WARN_ADD_ELEMENT_ADF_CONFIG takes the
   * service then the element.
   */
  public static final String ERROR_CLEANUP_MDS_CUST = "ERROR_CLEANUP_MDS_CUST";
  public static final String WARN_ADD_ELEMENT_ADF_CONFIG = "WARN_ADD_ELEMENT_ADF_CONFIG";
  public static final String WARN_ADF_CONFIG_READ_ONLY_TYPE = "WARN_ADF_CONFIG_READ_ONLY.TYPE";
  
  /**
   * WARN_FILE_READ_ONLY takes the file, and WARN_CONFIG_FAILED_FILE_READ_ONLY takes the service
   * then the file; both are typed WARNING. CONFIG_API_FAILED_FILE_READ_ONLY takes three arguments:
   * {0} and {1} joined by # to name the API, and {2} for the file. For example, "Cfg", "update"
   * and "web.xml" give "The webCenter configuration API [Cfg#update] failed. The file [web.xml]
   * cannot be updated.".
   */
  public static final String WARN_FILE_READ_ONLY = "WARN_FILE_READ_ONLY";
  public static final String WARN_FILE_READ_ONLY_TYPE = "WARN_FILE_READ_ONLY.TYPE";
  public static final String WARN_CONFIG_FAILED_FILE_READ_ONLY = 
    "WARN_CONFIG_FAILED_FILE_READ_ONLY";
  public static final String WARN_CONFIG_FAILED_FILE_READ_ONLY_TYPE = 
    "WARN_CONFIG_FAILED_FILE_READ_ONLY.TYPE";
  public static final String CONFIG_API_FAILED_FILE_READ_ONLY = 
    "CONFIG_API_FAILED_FILE_READ_ONLY";
  /**
   * WARN_SERVICE_CONFIG_ABORT takes the service. INFO_NULL_PROJECT has no placeholder, and its
   * .TYPE row holds WARNING, so a key's prefix does not tell the level recorded for it.
   */
  public static final String WARN_SERVICE_CONFIG_ABORT = "WARN_SERVICE_CONFIG_ABORT";
  public static final String WARN_CONFIG_FILES_READ_ONLY_TYPE = "WARN_CONFIG_FILES_READ_ONLY.TYPE";
  public static final String INFO_NULL_PROJECT = "INFO_NULL_PROJECT";
  public static final String INFO_NULL_PROJECT_TYPE = "INFO_NULL_PROJECT.TYPE";
  /**
   * The WARN_ checks here are typed WARNING and the ERROR_ entries are typed ERROR. Each takes the
   * library or file as {0}, except ERROR_GET_SHARED_LIBS, which takes nothing.
   */
  public static final String WARN_CHECK_SHARED_LIB_EXIST = "WARN_CHECK_SHARED_LIB_EXIST";
  public static final String WARN_CHECK_SHARED_LIB_EXIST_TYPE = "WARN_CHECK_SHARED_LIB_EXIST.TYPE";
  public static final String WARN_CHECK_FILE_EXIST = "WARN_CHECK_FILE_EXIST";
  public static final String WARN_CHECK_FILE_EXIST_TYPE = "WARN_CHECK_FILE_EXIST.TYPE";
  public static final String ERROR_GET_SHARED_LIBS = "ERROR_GET_SHARED_LIBS";
  public static final String ERROR_GET_SHARED_LIBS_TYPE = "ERROR_GET_SHARED_LIBS.TYPE";
  public static final String ERROR_COULD_NOT_ADD_SHARED_LIB = "ERROR_COULD_NOT_ADD_SHARED_LIB";
  public static final String ERROR_COULD_NOT_ADD_SHARED_LIB_TYPE = 
    "ERROR_COULD_NOT_ADD_SHARED_LIB.TYPE";
  public static final String ERROR_COULD_NOT_REMOVE_SHARED_LIB = 
    "ERROR_COULD_NOT_REMOVE_SHARED_LIB";
  public static final String ERROR_COULD_NOT_REMOVE_SHARED_LIB_TYPE = 
    "ERROR_COULD_NOT_REMOVE_SHARED_LIB.TYPE";
  /**
   * ERROR_COULD_NOT_CONFIG_DATA_SOURCE takes three arguments: data source, connection, project.
   * For example, "WebCenterDS", "WC" and "Portal" give "Failed to associate data source
   * [WebCenterDS] with connection [WC] in project [Portal].". The INFO_ lookup and removal
   * messages below take the data source then the project and are typed WARNING.
   */
  public static final String ERROR_COULD_NOT_CONFIG_DATA_SOURCE = 
    "ERROR_COULD_NOT_CONFIG_DATA_SOURCE";
  public static final String ERROR_COULD_NOT_CONFIG_DATA_SOURCE_TYPE = 
    "ERROR_COULD_NOT_CONFIG_DATA_SOURCE.TYPE";
  public static final String INFO_FAILED_TO_LOOKUP_DATA_SOURCE = 
  "INFO_FAILED_TO_LOOKUP_DATA_SOURCE";
  public static final String INFO_FAILED_TO_LOOKUP_DATA_SOURCE_TYPE = 
    "INFO_FAILED_TO_LOOKUP_DATA_SOURCE.TYPE";
  public static final String INFO_FAILED_TO_LOOKUP_JNDI_NAME = 
    "INFO_FAILED_TO_LOOKUP_JNDI_NAME";
  public static final String INFO_FAILED_TO_LOOKUP_JNDI_NAME_TYPE = 
    "INFO_FAILED_TO_LOOKUP_JNDI_NAME.TYPE";
  public static final String INFO_COULD_NOT_REMOVE_DATA_SOURCE = 
    "INFO_COULD_NOT_REMOVE_DATA_SOURCE";
  public static final String INFO_COULD_NOT_REMOVE_DATA_SOURCE_TYPE = 
    "INFO_COULD_NOT_REMOVE_DATA_SOURCE.TYPE";
  /**
   * The listener add and remove messages, the adf-config update and read messages and the
   * configurator lookup are all typed ERROR. Only the two listener messages and
   * ERROR_COULD_NOT_UPDATE_ADF_CONFIG take an argument.
   */
  public static final String ERROR_COULD_NOT_ADD_LISTENER = "ERROR_COULD_NOT_ADD_LISTENER";
  public static final String ERROR_COULD_NOT_ADD_LISTENER_TYPE = 
    "ERROR_COULD_NOT_ADD_LISTENER.TYPE";
  public static final String ERROR_COULD_NOT_REMOVE_LISTENER = 
    "ERROR_COULD_NOT_REMOVE_LISTENER";
  public static final String ERROR_COULD_NOT_REMOVE_LISTENER_TYPE = 
    "ERROR_COULD_NOT_REMOVE_LISTENER.TYPE";
  public static final String ERROR_COULD_NOT_UPDATE_ADF_CONFIG = 
    "ERROR_COULD_NOT_UPDATE_ADF_CONFIG";
  public static final String ERROR_COULD_NOT_UPDATE_ADF_CONFIG_TYPE = 
    "ERROR_COULD_NOT_UPDATE_ADF_CONFIG.TYPE";  
  public static final String ERROR_COULD_NOT_READ_ADF_CONFIG = 
    "ERROR_COULD_NOT_READ_ADF_CONFIG";
  public static final String ERROR_COULD_NOT_READ_ADF_CONFIG_TYPE = 
    "ERROR_COULD_NOT_READ_ADF_CONFIG.TYPE";
  public static final String ERROR_FIND_WEBLOGIC_CONFIGURATOR = 
    "ERROR_FIND_WEBLOGIC_CONFIGURATOR";
  public static final String ERROR_FIND_WEBLOGIC_CONFIGURATOR_TYPE = 
    "ERROR_FIND_WEBLOGIC_CONFIGURATOR.TYPE";

  /**
   * WARNING_CONFIG_FILE_NOT_FOUND takes the file then the place searched. It,
   * EXC_INVALID_NODE_TYPE and the MAR entry and MDS path warnings have no .TYPE rows.
   */
  public static final String WARNING_CONFIG_FILE_NOT_FOUND = 
    "WARNING_CONFIG_FILE_NOT_FOUND";
  public static final String EXC_INVALID_NODE_TYPE = "EXC_INVALID_NODE_TYPE";
  /**
   * WARN_COULD_NOT_CREATE_MAR_ENTRY and WARN_FAILED_TO_GET_MDS_PATH take the subject as {0} and
   * the cause text as {1}, after "due to:".
   */
  public static final String WARN_COULD_NOT_CREATE_MAR_ENTRY = "WARN_COULD_NOT_CREATE_MAR_ENTRY";

  public static final String WARN_FAILED_TO_GET_MDS_PATH = "WARN_FAILED_TO_GET_MDS_PATH";
  /**
   * Takes what raised the failure as {0} and what was raised as {1}.
   */
  public static final String INFO_NO_UPDAT_TO_ADF_CONFIG_XML = 
    "INFO_NO_UPDAT_TO_ADF_CONFIG_XML";

  /**
   * CREATE_IN_LABEL and EXISTS_IN_LABEL are alternative headings for the same choice between
   * application resources and IDE connections, and the two tooltips say where each kind appears.
   * The TEST_STATUS texts cover the status caption, the in-progress state, success and failure.
   */
  public static final String CREATE_IN_LABEL = "CREATE_IN_LABEL";
  public static final String EXISTS_IN_LABEL = "EXISTS_IN_LABEL";
  public static final String CREATE_IN_APP_LABEL = "CREATE_IN_APP_LABEL";
  public static final String CREATE_IN_RES_PALETTE_LABEL = "CREATE_IN_RES_PALETTE_LABEL";
  public static final String CONN_NAME_LABEL = "CONN_NAME_LABEL";
  public static final String CREATE_IN_APP_TOOLTIP = "CREATE_IN_APP_TOOLTIP"; 
  public static final String CREATE_IN_RP_TOOLTIP = "CREATE_IN_RP_TOOLTIP"; 
  public static final String TEST_BUTTON_LABEL = "TEST_BUTTON_LABEL";
  public static final String TEST_STATUS_LABEL = "TEST_STATUS_LABEL";
  public static final String TEST_STATUS_TESTING = "TEST_STATUS_TESTING";
  public static final String TEST_STATUS_SUCCESS = "TEST_STATUS_SUCCESS";
  public static final String TEST_STATUS_FAILED = "TEST_STATUS_FAILED";

  /**
   * Both keys map to identical English text but stay separate, so a translation can word the title
   * and the description differently.
   */
  public static final String ERR_DESC_CONNECTION_TEST_FAILED = 
  "ERR_DESC_CONNECTION_TEST_FAILED";
  public static final String ERR_TITLE_CONNECTION_TEST_FAILED = 
  "ERR_TITLE_CONNECTION_TEST_FAILED";

  /**
   * The instruction text takes the database connection name as {0}. The WebCenter, Activities and
   * Neither button labels each store an ampersand before their first letter.
   */
  public static final String CONFIG_DATA_SOURCE_MENU = "CONFIG_DATA_SOURCE_MENU";
  public static final String CONFIG_DATA_SOURCE_DIALOG_TITLE = 
    "CONFIG_DATA_SOURCE_DIALOG_TITLE";
  public static final String CONFIG_DATA_SOURCE_DIALOG_INSTRUCTION_TEXT = 
    "CONFIG_DATA_SOURCE_DIALOG_INSTRUCTION_TEXT";
  public static final String CONFIG_WEBCENTER_DATA_SOURCE_SELECT_PROJECT_LABEL = 
    "CONFIG_WEBCENTER_DATA_SOURCE_SELECT_PROJECT_LABEL";
  public static final String CONFIG_WEBCENTER_DATA_SOURCE_BUTTON_LABEL = 
    "CONFIG_WEBCENTER_DATA_SOURCE_BUTTON_LABEL";
  public static final String CONFIG_ACTIVITIES_DATA_SOURCE_BUTTON_LABEL = 
    "CONFIG_ACTIVITIES_DATA_SOURCE_BUTTON_LABEL";
  public static final String NO_DATA_SOURCE_CONFIG_BUTTON_LABEL = 
    "NO_DATA_SOURCE_CONFIG_BUTTON_LABEL";
  public static final String CONFIG_DATA_SOURCE_OK_BUTTON_LABEL = 
    "CONFIG_DATA_SOURCE_OK_BUTTON_LABEL";
  public static final String CONFIG_DATA_SOURCE_CANCEL_BUTTON_LABEL = 
    "CONFIG_DATA_SOURCE_CANCEL_BUTTON_LABEL";
  
  /**
   * The policy store texts take no arguments, except ERR_ROLE_NOT_FOUND and
   * ROLE_NOT_EXIST_IN_POLICY_STORE, which both take the role name. The first also says the grant
   * was not added; the second says only that the role is missing.
   */
  public static final String ERR_NO_POLICY_STORE = "ERR_NO_POLICY_STORE";
  public static final String ERR_ADD_POLICY = "ERR_ADD_POLICY";
  public static final String ERR_NO_POLICY_OBJECT = "ERR_NO_POLICY_OBJECT";
  public static final String ERR_NO_PERM_OBJECT = "ERR_NO_PERM_OBJECT";
  public static final String ERR_ROLE_NOT_FOUND = "ERR_ROLE_NOT_FOUND";
  public static final String ERR_UPDATE_POLICY_STORE = "ERR_UPDATE_POLICY_STORE";
  public static final String ERR_ADD_ROLE = "ERR_ADD_ROLE";
  public static final String ROLE_NOT_EXIST_IN_POLICY_STORE = "ROLE_NOT_EXIST_IN_POLICY_STORE";
  public static final String ERR_CHECK_SECURITY_ENABLED = "ERR_CHECK_SECURITY_ENABLED";

  /**
   * MDS_STORE_VERSIONED_NOT_CO takes the store location then the namespace, and DIR_NOT_VERSIONED
   * takes the directory. ERR_CHECKOUT_FILES and ERR_ADDING_DT_STORE_FOR_ADRS put the failure text
   * last, after a colon.
   */
  public static final String MDS_STORE_VERSIONED_NOT_CO = "MDS_STORE_VERSIONED_NOT_CO";
  public static final String DIR_NOT_VERSIONED = "DIR_NOT_VERSIONED";
  public static final String DEPLOY_MODULE_NOT_AVAIL = "DEPLOY_MODULE_NOT_AVAIL";
  public static final String NO_ADF_CONFIG_IN_DEPLOY_MODULE = "NO_ADF_CONFIG_IN_DEPLOY_MODULE";
  public static final String ERR_CHECKOUT_FILES = "ERR_CHECKOUT_FILES";
  public static final String ERR_ADDING_DT_STORE_FOR_ADRS = "ERR_ADDING_DT_STORE_FOR_ADRS";


  /**
   * Role texts come in DESC/DISP_NAME pairs for five roles: the administrator and the connection
   * manager, creator, editor and viewer. None take arguments.
   */
  public static final String ADMINISTRATOR_DESC = "ADMINISTRATOR_DESC";
  public static final String ADMINISTRATOR_DISP_NAME = "ADMINISTRATOR_DISP_NAME";
  public static final String APP_CONN_MANAGER_DESC = "APP_CONN_MANAGER_DESC";
  public static final String APP_CONN_MANAGER_DISP_NAME = "APP_CONN_MANAGER_DISP_NAME";
  public static final String APP_CONN_CREATOR_DESC = "APP_CONN_CREATOR_DESC";
  public static final String APP_CONN_CREATOR_DISP_NAME = "APP_CONN_CREATOR_DISP_NAME";
  public static final String APP_CONN_EDITOR_DESC = "APP_CONN_EDITOR_DESC";
  public static final String APP_CONN_EDITOR_DISP_NAME = "APP_CONN_EDITOR_DISP_NAME";
  public static final String APP_CONN_VIEWER_DESC = "APP_CONN_VIEWER_DESC";
  public static final String APP_CONN_VIEWER_DISP_NAME = "APP_CONN_VIEWER_DISP_NAME";
  
  /**
   * TOPNODE, LLABEL and SLABEL all map to "WebCenter", while DESC holds a sentence.
   * ERROR_CREATING_BUILD_FILES takes no arguments.
   */
  public static final String EL_BUILDER_WEBCENTER_TOPNODE = "EL_BUILDER_WEBCENTER_TOPNODE";
  public static final String EL_BUILDER_WEBCENTER_TOPNODE_DESC = 
    "EL_BUILDER_WEBCENTER_TOPNODE_DESC";
  public static final String EL_BUILDER_WEBCENTER_TOPNODE_LLABEL = 
    "EL_BUILDER_WEBCENTER_TOPNODE_LLABEL";
  public static final String EL_BUILDER_WEBCENTER_TOPNODE_SLABEL = 
    "EL_BUILDER_WEBCENTER_TOPNODE_SLABEL";
  public static final String ERROR_CREATING_BUILD_FILES = "ERROR_CREATING_BUILD_FILES";
  
  /**
   * DEPLOY_SERVICE and UNDEPLOY_SERVICE take the item name. DEPLOYING_SERVICE and
   * UNDEPLOYING_SERVICE take the item then the target; for example, "Portal" and "Server1" give
   * "Deploying Portal to Server1...".
   */
  public static final String DEPLOY_SERVICE = "DEPLOY_SERVICE";
  public static final String UNDEPLOY_SERVICE = "UNDEPLOY_SERVICE";
  public static final String WEBCENTER_SERVICE_DEPLOYMENT = "WEBCENTER_SERVICE_DEPLOYMENT";
  public static final String MENU_ITEM_WEBCENTER_SERVICE_DEPLOYMENT = 
    "MENU_ITEM_WEBCENTER_SERVICE_DEPLOYMENT";
  public static final String DEPLOYING_SERVICE = "DEPLOYING_SERVICE";
  public static final String UNDEPLOYING_SERVICE = "UNDEPLOYING_SERVICE";
  /**
   * DEPLOY_SUCCESS, DEPLOY_FAIL and UNDEPLOY_SUCCESS take the application name. DEPLOY_ERROR and
   * UNDEPLOY_FAIL place the error text right after a colon with no space.
   */
  public static final String DEPLOY_SUCCESS = "DEPLOY_SUCCESS";
  public static final String DEPLOY_FAIL = "DEPLOY_FAIL";
  public static final String UNDEPLOY_SUCCESS = "UNDEPLOY_SUCCESS";
  public static final String DEPLOY_ERROR = "DEPLOY_ERROR";
  public static final String UNDEPLOY_FAIL = "UNDEPLOY_FAIL";
  /**
   * DEPLOY_DIALOG_HEADER takes the deployment target. START_ADRS_BEFORE_DEPLOY takes the name of
   * what must be started first.
   */
  public static final String DEPLOY_DIALOG_HEADER = "DEPLOY_DIALOG_HEADER";
  public static final String START_ADRS_BEFORE_DEPLOY = "START_ADRS_BEFORE_DEPLOY";
  /**
   * SERVICE_URL puts "URL: " before its argument. ACTION, NAME, APPLICATION, DEPLOY and UNDEPLOY
   * map to one-word texts, and their short constant names can clash with other names if this class
   * is imported statically.
   */
  public static final String SERVICE_URL = "SERVICE_URL";
  public static final String ACTION = "ACTION";
  public static final String NAME = "NAME";
  public static final String APPLICATION = "APPLICATION";
  public static final String DEPLOY = "DEPLOY";
  public static final String UNDEPLOY = "UNDEPLOY";
  /**
   * Both XML file messages take the file as {0}. Their rows are the last in contents; the final
   * row has no trailing comma, which Java array initializers accept either way.
   */
  public static final String ERROR_PARSE_XML_FILE = "ERROR_PARSE_XML_FILE";
  public static final String ERROR_XML_FILE_INCOMPLETE = "ERROR_XML_FILE_INCOMPLETE";

}
