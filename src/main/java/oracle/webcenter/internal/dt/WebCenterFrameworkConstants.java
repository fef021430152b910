/*
 * Defines shared constants used by the WebCenter design-time code: descriptor file names, a
 * deployment path template, data source reference and default JNDI names, context parameter names,
 * and shared library names and archive paths. It also lists technology scope keys and groups all
 * of them in one array. Everything here is static and final; some values are built by joining
 * other constants.
 */
package oracle.webcenter.internal.dt;

/**
 * Static constants to be used in WebCenterFrameworkLibrary
 */
public class WebCenterFrameworkConstants {
    // resource constants
    public static final String CONNECTIONS_FILE_NAME = "connections.xml";

    /**
     * Security descriptor file names, given as bare names like CONNECTIONS_FILE_NAME with no
     * directory part.
     */
    public static final String JAZN_DATA_FILE_NAME = "jazn-data.xml";

    public static final String JPS_CONFIG_FILE_NAME = "jps-config.xml";

    /**
     * The ${domain.home} and ${weblogic.Name} placeholders are kept literally in the string; this
     * class does not expand them.
     */
    public static final String WLS_DEPLOYMENT_PATH =
        "file:${domain.home}/servers/${weblogic.Name}/tmp/_WL_user/";

    // resource types
    public static final String DATA_SOURCE_RES_TYPE = "javax.sql.DataSource";

    // auth type for resource references
    public static final String CONTAINER_RES_AUTH = "Container";

    // data source reference
    public static final String WEBCENTER_DATA_SOURCE_REFERENCE =
        "jdbc/WebCenterDS";

    /**
     * Reference name used for the activities data source, alongside the WebCenter reference above.
     */
    public static final String ACTIVITIES_DATA_SOURCE_REFERENCE =
        "jdbc/ActivitiesDS";

    // default names for data source jndi names
    public static final String DEFAULT_WEBCENTER_DATA_SOURCE_JNDI_NAME =
        "jdbc/webcenter/CustomPortalDS";

    /**
     * Default JNDI names, one for each data source reference above.
     */
    public static final String DEFAULT_ACTIVITIES_DATA_SOURCE_JNDI_NAME =
        "jdbc/activities/CustomPortalDS";

    // context-parameter constants
    public static final String CONTEXT_PARAM_LAST_MODIFIED_VERSION =
        "oracle.webcenter.last_modified_version";
    /**
     * Label parameter that pairs with CONTEXT_PARAM_LAST_MODIFIED_VERSION.
     */
    public static final String CONTEXT_PARAM_LAST_MODIFIED_LABEL =
        "oracle.webcenter.last_modified_label";

    // wcportal.wccore shared lib
    public static final String WEBCENTER_PORTAL_WCCORE_SHARED_LIB =
        "oracle.webcenter.portal.wccore";

    // oracle.webcenter foundation shared lib
    public static final String WEBCENTER_FRAMEWORK_SHARED_LIB =
        "oracle.webcenter.framework";

    // wcportal view shared library folders
    public static final String WEBCENTER_PORTAL_WCCORE_VIEW_SHARED_LIB =
        "oracle.webcenter.portal.wccore.view";

    // wcfoundation view/dataservice shared library folders
    public static final String WEBCENTER_FRAMEWORK_VIEW_SHARED_LIB =
        "oracle.webcenter.framework.view";

    // WebCenter Composer shared lib
    public static final String WEBCENTER_COMPOSER_SHARED_LIB =
        "oracle.webcenter.composer";

    /**
     * Extensions appended after a '.' when building the archive paths below.
     */
    public static final String EAR = "ear";

    public static final String WAR = "war";

    public static final String WEBCENTER_MODULES_PATH =
        "webcenter/modules";
    public static final String WEBCENTER_FRAMEWORK_FOLDER =
        "oracle.webcenter.framework_12.1.4";
    /**
     * Resolves to
     * "webcenter/modules/oracle.webcenter.framework_12.1.4/oracle.webcenter.framework.ear". The
     * library name part has the same value as ORION_APP_WEB_CENTER_SHARED_LIB in
     * WebCenterAppCheckerUtils.
     */
    public static final String WEBCENTER_FRAMEWORK_SHARED_LIB_PATH =
        WEBCENTER_MODULES_PATH + "/" + WEBCENTER_FRAMEWORK_FOLDER+"/"+ WEBCENTER_FRAMEWORK_SHARED_LIB+"."+EAR;
    /**
     * Resolves to
     * "webcenter/modules/oracle.webcenter.framework_12.1.4/oracle.webcenter.framework.view.war":
     * same folder, but with the view library name and the war extension.
     */
    public static final String WEBCENTER_FRAMEWORK_VIEW_SHARED_LIB_PATH =
        WEBCENTER_MODULES_PATH + "/" + WEBCENTER_FRAMEWORK_FOLDER+"/"+WEBCENTER_FRAMEWORK_VIEW_SHARED_LIB+"."+WAR;

    /**
     * Technology scope keys; the mixed case and dotted forms (for example "oracle.wcps") are kept
     * exactly as written.
     */
    public static final String WC_SERVICE_DT_TECH_SCOPE_KEY =
        "WebCenterService";

    // Others
    public static final String WC_COLLAB_CORE_DT_TECH_SCOPE_KEY = "CollabCore";

    public static final String WC_ANNOUNCEMENT_DT_TECH_SCOPE_KEY =
        "ANNOUNCEMENT";

    public static final String WC_EVENT_DT_TECH_SCOPE_KEY = "EVENT";

    public static final String WC_RTC_DT_TECH_SCOPE_KEY = "RTC";

    public static final String WC_SMARTTAG_DT_TECH_SCOPE_KEY = "SmartTag";

    public static final String WC_DOCUMENT_DT_LIBRARY_TECH_SCOPE_KEY =
        "DOCUMENT_LIBRARY";

    public static final String WC_CONTENT_REPOSITORY_DT_TECH_SCOPE_KEY =
        "CONTENT_REPOSITORY";

    public static final String WC_TAGGING_DT_TECH_SCOPE_KEY = "TAGGING";

    public static final String WC_LINKS_DT_TECH_SCOPE_KEY = "LINKS";

    public static final String WC_WCPS_DT_TECH_SCOPE_KEY = "oracle.wcps";
    public static final String WC_EXTENDED_SERVICES_DT_TECH_SCOPE_KEY =
        "WebCenterExtendedServices";
    /**
     * Same value as PORTAL_TECH_KEY in WebCenterAppCheckerUtils, which isPortalProject looks up in
     * the technology registry.
     */
    public static final String WC_PORTAL_FRAMEWORK_DT_TECH_SCOPE_KEY =
        "Portal";
    public static final String WC_PORTAL_SERVER_TECH_SCOPE_KEY =
        "WebCenterPortalServerExtension";

    /**
     * Customization key, listed in the array below next to the portal design-time keys.
     */
    public static final String WC_CUSTOMIZATION_DT_TECH_SCOPE_KEY = "WC_CUST";
    public static final String WC_PORTAL_DT_TECH_SCOPE_KEY =
        "WebCenterPortalDT";
    public static final String WC_PORTAL_PAR_DT_TECH_SCOPE_KEY =
        "WebCenterPortalFromPAR";

    /**
     * Holds all 17 technology scope keys defined above, in declaration order.
     */
    public static final String[] WC_UPPER_STACK_TECHNOLOGIES =
    { WC_SERVICE_DT_TECH_SCOPE_KEY, WC_COLLAB_CORE_DT_TECH_SCOPE_KEY,
      WC_ANNOUNCEMENT_DT_TECH_SCOPE_KEY, WC_EVENT_DT_TECH_SCOPE_KEY,
      WC_RTC_DT_TECH_SCOPE_KEY, WC_SMARTTAG_DT_TECH_SCOPE_KEY,
      WC_DOCUMENT_DT_LIBRARY_TECH_SCOPE_KEY,
      WC_CONTENT_REPOSITORY_DT_TECH_SCOPE_KEY,
      WC_TAGGING_DT_TECH_SCOPE_KEY, WC_LINKS_DT_TECH_SCOPE_KEY,
      WC_WCPS_DT_TECH_SCOPE_KEY,
      WC_EXTENDED_SERVICES_DT_TECH_SCOPE_KEY,
      WC_PORTAL_FRAMEWORK_DT_TECH_SCOPE_KEY,
      WC_PORTAL_SERVER_TECH_SCOPE_KEY,
      WC_CUSTOMIZATION_DT_TECH_SCOPE_KEY, WC_PORTAL_DT_TECH_SCOPE_KEY,
      WC_PORTAL_PAR_DT_TECH_SCOPE_KEY };
}
