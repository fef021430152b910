/*
 * Supplies the ja-locale rows of a key-to-text table that the standard ResourceBundle machinery
 * looks up by key. The static contents array pairs each key with its text, getContents hands that
 * array to ListResourceBundle, which copies it into a map on the first lookup, and the public
 * String constants give callers compile-checked names for the keys. Most values are backslash-u
 * escaped text, some rows carry plain English, and many hold numbered placeholders such as {0} for
 * caller-supplied arguments. Keys ending in .MSGID, .CAUSE, .ACTION, .TYPE, .CATEGORY, .LEVEL or
 * .DOCUMENTED hold per-message attributes, mostly next to a message key with the same prefix.
 */
package oracle.webcenter.internal.dt.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by appending _ja to the base name when the requested
 * locale is Japanese, and it creates the instance reflectively, so the class must stay public and
 * keep its implicit public no-argument constructor. A key missing from this table falls through to
 * whatever parent bundle getBundle attached; if no bundle in the chain holds it, getString throws
 * MissingResourceException, so a constant below with no matching row fails only at run time, not
 * at compile time.
 */
public class WebCenterDTBundle_ja extends ListResourceBundle {
  /**
   * Returns the very same static array on each call, with no copy. ListResourceBundle calls this
   * once, on the first key lookup or key enumeration, and copies the rows into a HashMap: a null
   * key or value there throws NullPointerException, a key that is not a String throws
   * ClassCastException, and when two rows share a key the later row silently replaces the earlier
   * one. Because the rows are copied at that first lookup, changes made to the array afterwards do
   * not reach an instance that has already loaded.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a two-element {key, value} pair, and row order has no effect on lookup because the
   * rows end up in a hash map. Non-ASCII text is written as backslash-u escapes, which the Java
   * compiler turns into characters before it reads anything else, so the source itself stays
   * ASCII. Long values are split into several literals joined with +; as compile-time constants
   * they are joined into one string exactly, so a split point never adds or drops characters.
   * Placeholders like {0} are filled by argument index, not by position in the text.
   */
  static Object[][] contents = {
    { "WEBCENTER_EXT_NAME","WebCenter Portal - Framework\u30c7\u30b6\u30a4\u30f3\u30bf\u30a4\u30e0" },
    { "WEBCENTER_EXT_OWNER","Oracle Corporation" },
    { "WEBCENTER_CATEGORY_LABEL","WebCenter" },
    { "WEBCENTER_CATEGORY_DESC","WebCenter\u6a5f\u80fd\u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8" },
    { "PORTLET_CATEGORY_LABEL","\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8" },
    { "PORTLET_CATEGORY_DESC","\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u6a5f\u80fd\u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8" },
    { "COMPOSER_CATEGORY_LABEL","\u30b3\u30f3\u30dd\u30fc\u30b6" },
    { "COMPOSER_CATEGORY_DESC","\u30b3\u30f3\u30dd\u30fc\u30b6\u6a5f\u80fd\u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8" },
    { "ASSETDEV_CATEGORY_LABEL","\u30a2\u30bb\u30c3\u30c8\u958b\u767a" },
    { "ASSETDEV_CATEGORY_DESC","\u30a2\u30bb\u30c3\u30c8\u958b\u767a\u6a5f\u80fd\u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8" },
    { "WEBCENTER_FRAMEWORK_FEATURE_LABEL","WebCenter Framework\u30b3\u30a2" },
    { "WEBCENTER_FRAMEWORK_FEATURE_DESC","\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30b3\u30f3\u30d5\u30a3\u30ae\u30e5\u30ec\u30fc\u30bf\u3001\u30e9\u30a4\u30d6\u30e9\u30ea\u5b9a\u7fa9\u3001\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u79fb\u884c\u30e6\u30fc\u30c6\u30a3\u30ea\u30c6\u30a3\u3001\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u62e1\u5f35\u3001\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30b5\u30fc\u30d3\u30b9\u3001EL\u7d71\u5408\u304a\u3088\u3073\u30ed\u30ae\u30f3\u30b0\u30fb\u30e6\u30fc\u30c6\u30a3\u30ea\u30c6\u30a3\u306a\u3069(\u305f\u3060\u3057\u3053\u308c\u3089\u306b\u9650\u5b9a\u3055\u308c\u307e\u305b\u3093)\u3001WebCenter\u306e\u30b3\u30a2\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3092\u6307\u5b9a\u3057\u307e\u3059\u3002" },
    { "WEBCENTER_CORE_TECH_SCOPE","WebCenter Framework\u30b3\u30a2" },
    { "WEBCENTER_CORE_TECH_SCOPE_DESC",
      "WebCenter\u30b5\u30fc\u30d3\u30b9\u3092\u4f7f\u7528\u3059\u308b\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u57fa\u672c\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3092\u6307\u5b9a\u3059\u308b\u3001\u30b3"+
      "\u30a2WebCenter Framework\u3067\u3059\u3002" },
    { "WEBCENTER_SETTINGS_PANEL_TITLE","WebCenter Portal" },
    { "ITERATIVE_DEVELOPMENT_HINT_TEXT",
      "\u53cd\u5fa9\u958b\u767a\u3092\u6709\u52b9\u306b\u3059\u308b\u3068\u3001WebCenter Portal\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092Integrate"+
      "d Weblogic Server\u3067\u5b9f\u884c\u4e2d\u306b\u5909\u66f4\u3067\u304d\u308b\u306e\u3067\u3001\u30d6\u30e9\u30a6\u30b6\u306e\u73fe\u5728\u306e\u30da\u30fc\u30b8\u3092\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5\u3059\u308c\u3070\u3001\u5909\u66f4\u306e"+
      "\u52b9\u679c\u3092\u3059\u3050\u306b\u8868\u793a\u3067\u304d\u307e\u3059\u3002<br><strong>\u6ce8\u610f:</strong> \u3053\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u6307\u5b9a\u3059\u308b\u3068\u3001\u591a\u304f\u306e"+
      "\u30d1\u30d5\u30a9\u30fc\u30de\u30f3\u30b9\u6700\u9069\u5316\u6a5f\u80fd\u304c\u7121\u52b9\u306b\u306a\u308b\u306e\u3067\u3001\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u5b9f\u884c\u304c\u9045\u304f\u898b\u3048\u308b\u5834\u5408\u304c"+
      "\u3042\u308a\u307e\u3059\u3002\u53cd\u5fa9\u958b\u767a\u3092\u5341\u5206\u306b\u6a5f\u80fd\u3055\u305b\u308b\u305f\u3081\u306b\u3001\u300c\u5b9f\u884c: MDS\u300d\u8a2d\u5b9a\u30d1\u30cd"+
      "\u30eb\u306e\u300c\u6bce\u56de\u306e\u5b9f\u884c\u306e\u524d\u306b\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u524a\u9664\u300d\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u9078\u629e\u3059\u308b\u5fc5"+
      "\u8981\u304c\u3042\u308a\u307e\u3059\u3002" },
    { "ITERATIVE_DEVELOPMENT_CHECKBOX_LABEL","\u53cd\u5fa9\u958b\u767a\u306e\u6709\u52b9\u5316(&E)" },
    { "CATALOG_EXISTS",
      "WebCenterServices\u30ab\u30bf\u30ed\u30b0\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\u3053\u306e\u30ab\u30bf\u30ed\u30b0\u3092\u8868\u793a"+
      "\u3059\u308b\u306b\u306f\u3001\u30ea\u30bd\u30fc\u30b9\u30fb\u30d1\u30ec\u30c3\u30c8\u3092\u958b\u304d\u307e\u3059(\u300c\u30d3\u30e5\u30fc\u300d -> \u300c\u30ea\u30bd\u30fc"+
      "\u30b9\u30fb\u30d1\u30ec\u30c3\u30c8\u300d)\u3002" },
    { "CATALOG_CREATED",
      "WebCenterServices\u30ab\u30bf\u30ed\u30b0\u304c\u4f5c\u6210\u3055\u308c\u307e\u3057\u305f\u3002\u3053\u306e\u30ab\u30bf\u30ed\u30b0\u3092\u8868\u793a\u3059\u308b\u306b\u306f\u3001"+
      "\u30ea\u30bd\u30fc\u30b9\u30fb\u30d1\u30ec\u30c3\u30c8\u3092\u958b\u304d\u307e\u3059(\u300c\u30d3\u30e5\u30fc\u300d -> \u300c\u30ea\u30bd\u30fc\u30b9\u30fb\u30d1\u30ec\u30c3\u30c8"+
      "\u300d)\u3002" },
    { "CREATE_WIZ_TITLE","WebCenter\u30b5\u30fc\u30d3\u30b9\u30fb\u30ab\u30bf\u30ed\u30b0\u306e\u4f5c\u6210" },
    { "WEBCENTER_CATALOG_NAME","WebCenter\u30b5\u30fc\u30d3\u30b9\u30fb\u30ab\u30bf\u30ed\u30b0" },
    { "CREATE_MIGRATION_CONTEXT","WebCenter migration: Creating MigrationContext." },
    { "PROJECT_MIGRATION_START","WebCenter migration starting for project {0}." },
    { "WORKSPACE_MIGRATION_START","WebCenter migration starting for workspace {0}." },
    { "PROJECT_MIGRATION_END","WebCenter migration completed for project {0}." },
    { "WORKSPACE_MIGRATION_END","WebCenter migration completed for workspace {0}." },
    { "MIGRATOR_FAILED","WebCenter migrator {0} failed for node {1}." },
    { "MIGRATOR_EXECUTING","Executing..." },
    { "DOC_LIB_PROJECT_USED_ERROR",
      "Could not determine if the project is a webcenter application by checking for document library usage." },
    { "DOC_LIB_WORKSPACE_USED_ERROR",
      "Could not determine if the workspace is a webcenter application by checking for document library usage." },
    { "PROJECT_WC_CHECK","Could not determine if the project consumes webcenter functionality." },
    { "PORTLET_BRIDGE_USED_ERROR",
      "Could not determine if the application is a webcenter application by checking for portlet bridge usage." },
    { "NO_WORKSPACE","There is no workspace." },
    { "NON_WEBCENTER_WORKSPACE","Workspace {0} does not consume webcenter functionality." },
    { "NON_WEBCENTER_PROJECT","Project {0} does not consume webcenter functionality." },
    { "MIGRATING_WEBCENTER_COMPS","[{0}]\u306b\u3064\u3044\u3066WebCenter\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3092\u79fb\u884c\u3057\u3066\u3044\u307e\u3059\u3002" },
    { "INFO_MDS_CONFIG_ELEMENT_NOT_PRESENT","mds-config\u8981\u7d20\u304c\u5b58\u5728\u3057\u306a\u3044\u305f\u3081\u66f4\u65b0\u3055\u308c\u307e\u305b\u3093\u3002" },
    { "ADF_CONFIG_READ_ERROR","adf-config.xml\u306e\u69cb\u6210\u8981\u7d20\u3092\u8aad\u307f\u53d6\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_EXEC_CONFIG_IN_MIGRATION","\u79fb\u884c\u4e2d\u306b\u30b3\u30f3\u30d5\u30a3\u30ae\u30e5\u30ec\u30fc\u30bf[{0}]\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_CONFIG_ELEMENT_EXISTS",
      "\u79fb\u884c\u4e2d\u306b\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9\u304c[{1}]\u306e\u8981\u7d20[{0}]\u304cadf-config.xml\u306b\u5b58\u5728\u3059\u308b\u304b\u3069\u3046"+
      "\u304b\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_CONN_TYPE_EXISTS","\u79fb\u884c\u4e2d\u306b\u63a5\u7d9a\u30bf\u30a4\u30d7[{0}]\u304c\u5b58\u5728\u3059\u308b\u304b\u3069\u3046\u304b\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_MDS_MIGRATOR","MDS\u79fb\u884c\u3092\u5b8c\u4e86\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_UPDATE_MDS_CONFIG","\u79fb\u884c\u4e2d\u306bMDS\u69cb\u6210\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_IS_WC_USED","\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3[{0}]\u304cWebCenter\u3092\u4f7f\u7528\u3059\u308b\u304b\u3069\u3046\u304b\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_IS_SERVICE_USED",
      "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3[{1}]\u306b\u5bfe\u3057\u3066\u30de\u30a4\u30b0\u30ec\u30fc\u30bf[{0}]\u3092\u5b9f\u884c\u3059\u308b\u5fc5\u8981\u304c\u3042\u308b"+
      "\u304b\u3069\u3046\u304b\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_EXEC_CONFIG_FROM_MIGRATION","\u79fb\u884c\u4e2d\u306b\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3[{1}]\u306b\u5bfe\u3057\u3066\u30b3\u30f3\u30d5"+
      "\u30a3\u30ae\u30e5\u30ec\u30fc\u30bf[{0}]\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_ADF_CONFIG_EXISTS","adf-config.xml\u304c\u5b58\u5728\u3059\u308b\u304b\u3069\u3046\u304b\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_GET_ADF_CONTEXT","\u79fb\u884c\u4e2d\u306b\u6307\u5b9a\u3055\u308c\u305fADF\u30b3\u30f3\u30c6\u30ad\u30b9\u30c8\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_GET_MDS_INSTANCE","\u79fb\u884c\u4e2d\u306bMDS\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_GET_CREDENTIAL_STORE","\u79fb\u884c\u4e2d\u306b\u8cc7\u683c\u8a3c\u660e\u30b9\u30c8\u30a2\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_CREATE_READ_ONLY_CONN_CTX","\u63a5\u7d9a\u30d5\u30a1\u30a4\u30eb[{0}]\u3092\u4f7f\u7528\u3057\u3066\u8aad\u53d6\u308a\u5c02\u7528\u63a5\u7d9a\u30b3\u30f3\u30c6\u30ad"+
      "\u30b9\u30c8\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_REMOVE_OBSOLETE_LIBS","\u5ec3\u6b62\u3055\u308c\u305fWebCenter\u30e9\u30a4\u30d6\u30e9\u30ea\u306f\u79fb\u884c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_GET_CLASS_NODES","\u30d7\u30ed\u30b8\u30a7\u30af\u30c8[{0}]\u306eJava\u30af\u30e9\u30b9\u30fb\u30ce\u30fc\u30c9\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"
    },
    { "ERROR_MIGRATE_TYPE_DEF",
      "\u30ef\u30fc\u30af\u30b9\u30da\u30fc\u30b9[{0}]\u306eadf-config.xml\u306b\u3042\u308b\u30bf\u30a4\u30d7\u5b9a\u7fa9\u3092\u79fb\u884c\u3067\u304d\u307e"+
      "\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_WEB_XML_MIGRATION_FAILED","\u30d7\u30ed\u30b8\u30a7\u30af\u30c8[{0}]\u306eweb.xml\u3092\u79fb\u884c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_CHECK_MDS_CONFIG",
      "mds-config\u304c[{0}]\u306eWebCenter\u306b\u95a2\u9023\u3057\u3066\u3044\u308b\u304b\u3069\u3046\u304b\u3092\u78ba\u8a8d\u3067\u304d\u307e\u305b\u3093\u3067"+
      "\u3057\u305f\u3002" },
    { "ERROR_SERVICE_CONSUMED","\u30b5\u30fc\u30d3\u30b9[{0}]\u304c\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3[{1}]\u306b\u3088\u308a\u4f7f\u7528\u3055\u308c\u305f"+
      "\u304b\u3069\u3046\u304b\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERROR_CHECK_LIB",
      "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30e9\u30a4\u30d6\u30e9\u30ea[{0}]\u304c\u30dd\u30fc\u30bf\u30eb\u30fb\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3[{1}]\u306b\u5b58\u5728\u3059\u308b"+
      "\u3053\u3068\u3092\u30c1\u30a7\u30c3\u30af\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
    { "ERROR_CONFIG_SECURITY","\u30b5\u30fc\u30d3\u30b9[{0}]\u306b\u5bfe\u3059\u308b\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u4ed8\u4e0e\u3092\u69cb\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"
    },
    { "SERVICE_CONSUMED","Service [{0}] consumed by application [{1}]." },
    { "SECURITY_CONFIG_DONE","Security grants successfully configured for service [{0}]." },
    { "NO_SECURITY_CONFIG","No services have been configured with security grants." },
    { "WEBLOGIC_APP_NO_UPDATE","No update made to [{0}]." },
    { "WEBLOGIC_APP_UPDATE_SUCCESS","Successfully updated [{0}] library in [{1}]." },
    { "ERROR_CONFIG_SERVICE","\u30b5\u30fc\u30d3\u30b9ID [{0}]\u306b\u3064\u3044\u3066\u30b3\u30f3\u30d5\u30a3\u30ae\u30e5\u30ec\u30fc\u30bf\u306e\u5b9f\u884c\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "CREATE_MDS_DIR_WARNING",
      "\u91cd\u8981\u3002\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304c\u30bd\u30fc\u30b9\u7ba1\u7406\u3055\u308c\u3066\u3044\u308b\u5834\u5408\u3001mds\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306f\u7a7a\u3067\u3042"+
      "\u3063\u3066\u3082\u30bd\u30fc\u30b9\u30fb\u30b3\u30f3\u30c8\u30ed\u30fc\u30eb\u306b\u8ffd\u52a0\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8ffd\u52a0\u3057\u306a\u3044\u5834\u5408\u3001\u30a2\u30d7\u30ea"+
      "\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u5b9f\u884c\u304c\u5931\u6557\u3059\u308b\u5834\u5408\u304c\u3042\u308a\u307e\u3059\u3002\u305f\u3060\u3057\u3001README.txt\u30d5\u30a1\u30a4"+
      "\u30eb\u306f\u30bd\u30fc\u30b9\u30fb\u30b3\u30f3\u30c8\u30ed\u30fc\u30eb\u306b\u8ffd\u52a0\u3057\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002" },
    { "WEBCENTER_SCHEMA_TITLE","WebCenter\u30b9\u30ad\u30fc\u30de" },
    { "WEBCENTER_SCHEMA","WebCenter\u30b9\u30ad\u30fc\u30de\u63a5\u7d9a\u3068\u3057\u3066[{0}]\u3092\u4f7f\u7528\u3059\u308b\u3088\u3046\u306b\u30a2\u30d7\u30ea\u30b1"+
      "\u30fc\u30b7\u30e7\u30f3\u3092\u69cb\u6210\u3057\u307e\u3059\u304b\u3002" },
    { "SERVICE_CONFIG_FAILED","WebCenter\u30b5\u30fc\u30d3\u30b9[{0}]\u7528\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u69cb\u6210\u4e2d\u306b"+
      "\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
    { "SERVICE_CONFIG_FAILED.TYPE","WARNING" },
    { "SERVICE_CONFIGURATOR_NOT_FOUND","WebCenter\u30b5\u30fc\u30d3\u30b9[{0}]\u306eServiceConfigurator\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"
    },
    { "SERVICE_CONFIGURATOR_NOT_FOUND.TYPE","WARNING" },
    { "CONFIG_ERROR_MODEL_DEPENDENCY","\u30e2\u30c7\u30eb\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u5bfe\u3059\u308b\u4f9d\u5b58\u6027\u3092\u4f5c\u6210\u3059"+
      "\u308b\u969b\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
    { "CONFIG_ERROR_MODEL_DEPENDENCY.TYPE","WARNING" },
    { "RESCAT_CONTEXT_NOT_FOUND","RescatContext\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" },
    { "CONNECTION_NOT_FOUND","{0}\u306e\u63a5\u7d9a\u53c2\u7167\u306b\u5931\u6557\u3057\u307e\u3057\u305f: {1}\u3002" },
    { "ORION_APP_READ_ERROR","orion-application.xml\u3092\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "READMETXT_CREATION_FAILED","mds\u30c7\u30a3\u30ec\u30af\u30c8\u30ea[{0}]\u3067\u306eREADME.txt\u30d5\u30a1\u30a4\u30eb\u306e\u4f5c\u6210\u306b\u5931"+
      "\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "ERROR_RETRIEVE_MDS_INSTANCE","MDS\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306e\u53d6\u5f97\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
    { "ERROR_RETRIEVE_MDS_SESSION","MDS\u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u53d6\u5f97\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
    { "ERROR_FNDORCREATE_WEBLOGIC_NODE","[{0}]\u306bweblogic-applicaton.xml\u306e\u30ce\u30fc\u30c9\u304c\u898b\u3064\u304b\u3089\u306a\u3044"+
      "\u304b\u3001\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002" },
    { "MISSING_PARAMETER","\u5fc5\u9808\u30d1\u30e9\u30e1\u30fc\u30bf\u304c\u3042\u308a\u307e\u305b\u3093\u3002\u30d1\u30e9\u30e1\u30fc\u30bf=[{0}]\u3002" },
    { "MISSING_PARAMETER.MSGID","xxx-00001" },
    { "MISSING_PARAMETER.CAUSE",
      "An attempt was made to invoke a method without passing all the required parameters." },
    { "MISSING_PARAMETER.ACTION","Contact Oracle Support Services." },
    { "MISSING_PARAMETER.TYPE","INCIDENT_ERROR" },
    { "MISSING_PARAMETER.CATEGORY","Programmatic" },
    { "MISSING_PARAMETER.LEVEL","1" },
    { "MISSING_PARAMETER.DOCUMENTED","Yes" },
    { "INVALID_PARAMETER","\u7121\u52b9\u306a\u30d1\u30e9\u30e1\u30fc\u30bf\u3067\u3059\u3002\u30d1\u30e9\u30e1\u30fc\u30bf=[{0}] \u5024=[{1}]\u3002" },
    { "INVALID_PARAMETER.MSGID","xxx-00002" },
    { "INVALID_PARAMETER.CAUSE",
      "An attempt was made to read a method parameter but the variable contained an invalid value." },
    { "INVALID_PARAMETER.ACTION","Contact Oracle Support Services." },
    { "INVALID_PARAMETER.TYPE","INCIDENT_ERROR" },
    { "INVALID_PARAMETER.CATEGORY","Programmatic" },
    { "INVALID_PARAMETER.LEVEL","1" },
    { "INVALID_PARAMETER.DOCUMENTED","Yes" },
    { "MISSING_RESOURCE_BUNDLE","ResourceBundle\u304c\u3042\u308a\u307e\u305b\u3093\u3002ResourceBundle=[{0}]\u3002" },
    { "MISSING_RESOURCE_BUNDLE.MSGID","xxx-00003" },
    { "MISSING_RESOURCE_BUNDLE.CAUSE",
      "An attempt was made to load a ResourceBundle but the ResourceBundle class was not found." },
    { "MISSING_RESOURCE_BUNDLE.ACTION","Contact Oracle Support Services." },
    { "MISSING_RESOURCE_BUNDLE.TYPE","INCIDENT_ERROR" },
    { "MISSING_RESOURCE_BUNDLE.CATEGORY","Configuration" },
    { "MISSING_RESOURCE_BUNDLE.LEVEL","1" },
    { "MISSING_RESOURCE_BUNDLE.DOCUMENTED","Yes" },
    { "MISSING_TEXT_RESOURCE","\u30c6\u30ad\u30b9\u30c8\u30fb\u30ea\u30bd\u30fc\u30b9\u304c\u3042\u308a\u307e\u305b\u3093\u3002ResourceBundle=[{0}] \u30ad\u30fc"+
      "=[{1}]\u3002" },
    { "MISSING_TEXT_RESOURCE.MSGID","xxx-00004" },
    { "MISSING_TEXT_RESOURCE.CAUSE",
      "An attempt was made to load a text resource from a ResourceBundle but the resource was not found. The resource key was used instead."
    },
    { "MISSING_TEXT_RESOURCE.ACTION","Contact Oracle Support Services." },
    { "MISSING_TEXT_RESOURCE.TYPE","INCIDENT_ERROR" },
    { "MISSING_TEXT_RESOURCE.CATEGORY","Configuration" },
    { "MISSING_TEXT_RESOURCE.LEVEL","1" },
    { "MISSING_TEXT_RESOURCE.DOCUMENTED","Yes" },
    { "MISSING_RESOURCE","\u30af\u30e9\u30b9\u30d1\u30b9\u304b\u3089\u306e\u30ea\u30bd\u30fc\u30b9\u306e\u30ed\u30fc\u30c9\u306b\u5931\u6557"+
      "\u3057\u307e\u3057\u305f\u3002\u30ea\u30bd\u30fc\u30b9=[{0}]\u3002" },
    { "MISSING_RESOURCE.MSGID","xxx-00005" },
    { "MISSING_RESOURCE.CAUSE",
      "An attempt was made to load a resource from the classpath but the resource was not found." },
    { "MISSING_RESOURCE.ACTION","Add the jar containing the missing resource to the classpath." },
    { "MISSING_RESOURCE.TYPE","ERROR" },
    { "MISSING_RESOURCE.CATEGORY","Configuration" },
    { "MISSING_RESOURCE.LEVEL","1" },
    { "MISSING_RESOURCE.DOCUMENTED","Yes" },
    { "ERR_NO_CONNECTION_NAME_TITLE","\u63a5\u7d9a\u540d\u304c\u3042\u308a\u307e\u305b\u3093" },
    { "ERR_NO_CONNECTION_NAME_DESC","\u63a5\u7d9a\u540d\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" },
    { "ERR_CONNECTION_NAME_TITLE","\u7121\u52b9\u306a\u63a5\u7d9a\u540d" },
    { "ERR_CONNECTION_NAME_DESC","\u63a5\u7d9a\u540d{0}\u304c\u7121\u52b9\u3067\u3059\u3002" },
    { "ERR_CONNECTION_NAME_EXISTS_TITLE","\u63a5\u7d9a\u540d\u304c\u5b58\u5728\u3057\u307e\u3059" },
    { "ERR_CONNECTION_NAME_EXISTS_DESC","{0}\u3068\u3044\u3046\u540d\u524d\u306e\u63a5\u7d9a\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002" },
    { "DUPLICATE_PARAMETER","\u30d1\u30e9\u30e1\u30fc\u30bf\u304c\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\u30d1\u30e9\u30e1\u30fc\u30bf={0}\u3002" },
    { "DUPLICATE_PARAMETER.TYPE","ERROR" },
    { "DUPLICATE_MAPPING","\u30de\u30c3\u30d4\u30f3\u30b0\u304c\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002\u30de\u30c3\u30d4\u30f3\u30b0={0}\u3002"
    },
    { "DUPLICATE_MAPPING.TYPE","ERROR" },
    { "ERR_ADF_CONFIG_CREATE","adf-config.xml\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERR_ADF_CONFIG_CREATE.TYPE","ERROR" },
    { "ERR_MISSING_CONFIG_WRITER",
      "\u6307\u5b9a\u3057\u305f\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9\u306b\u767b\u9332\u3055\u308c\u305fAdfConfigWriter\u304c\u3042\u308a\u307e\u305b\u3093\u3002\u30cd\u30fc"+
      "\u30e0\u30b9\u30da\u30fc\u30b9={0}\u3002" },
    { "ERR_MISSING_CONFIG_WRITER.TYPE","ERROR" },
    { "ERR_MISSING_TECHNOLOGY_SCOPE","\u6307\u5b9a\u3057\u305f\u30c6\u30af\u30ce\u30ed\u30b8\u30fb\u30b9\u30b3\u30fc\u30d7\u304c\u767b\u9332\u3055"+
      "\u308c\u3066\u3044\u307e\u305b\u3093\u3002\u30c6\u30af\u30ce\u30ed\u30b8\u30fb\u30b9\u30b3\u30fc\u30d7={0}\u3002" },
    { "ERR_MISSING_TECHNOLOGY_SCOPE.TYPE","ERROR" },
    { "ERR_XML_LOADING_FAIL","{0}\u304b\u3089\u306eXML\u30d5\u30e9\u30b0\u30e1\u30f3\u30c8\u306e\u30ed\u30fc\u30c9\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002"
    },
    { "ERR_XML_LOADING_FAIL.TYPE","ERROR" },
    { "ERR_SOURCE_ELEMENT_NOT_FOUND","\u30bd\u30fc\u30b9XML\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306b\u30bd\u30fc\u30b9\u8981\u7d20\u304c\u898b\u3064\u304b"+
      "\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERR_SOURCE_ELEMENT_NOT_FOUND.TYPE","ERROR" },
    { "ERR_SOURCE_PATH_NOT_STRING",
      "adf-config\u30e9\u30a4\u30bf\u30fc\u306b\u6307\u5b9a\u3055\u308c\u305fSOURCE_PATH\u30d1\u30e9\u30e1\u30fc\u30bf\u306f\u6587\u5b57\u5217\u3067\u3042"+
      "\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" },
    { "ERR_SOURCE_PATH_NOT_STRING.TYPE","ERROR" },
    { "ERROR_CLEANUP_MDS_CUST","\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3[{0}]\u306e\u30e9\u30f3\u30bf\u30a4\u30e0MDS\u30ab"+
      "\u30b9\u30bf\u30de\u30a4\u30ba\u306e\u30af\u30ea\u30fc\u30f3\u30a2\u30c3\u30d7\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "WARN_ADD_ELEMENT_ADF_CONFIG",
      "WebCenter\u30b5\u30fc\u30d3\u30b9[{0}]\u3067\u3001\u8981\u7d20[{1}]\u306b\u3088\u308badf-config.xml\u306e\u66f4\u65b0\u306b\u5931\u6557\u3057\u307e\u3057"+
      "\u305f\u3002" },
    { "WARN_ADF_CONFIG_READ_ONLY.TYPE","WARNING" },
    { "WARN_FILE_READ_ONLY","[{0}]\u306e\u30c1\u30a7\u30c3\u30af\u30a2\u30a6\u30c8\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "WARN_FILE_READ_ONLY.TYPE","WARNING" },
    { "WARN_CONFIG_FAILED_FILE_READ_ONLY",
      "WebCenter\u30b5\u30fc\u30d3\u30b9[{0}]\u3067[{1}]\u306e\u66f4\u65b0\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u30d5\u30a1\u30a4\u30eb\u304c\u8aad\u53d6"+
      "\u308a\u5c02\u7528\u3067\u3042\u308b\u304b\u30bd\u30fc\u30b9\u7ba1\u7406\u3055\u308c\u3066\u3044\u308b\u305f\u3081\u3001\u30c1\u30a7\u30c3\u30af\u30a2\u30a6"+
      "\u30c8\u3067\u304d\u307e\u305b\u3093\u3002" },
    { "WARN_CONFIG_FAILED_FILE_READ_ONLY.TYPE","WARNING" },
    { "CONFIG_API_FAILED_FILE_READ_ONLY",
      "WebCenter\u69cb\u6210API [{0}#{1}]\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u30d5\u30a1\u30a4\u30eb"+
      "[{2}]\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3002" },
    { "WARN_SERVICE_CONFIG_ABORT",
      "[{0}]\u306eWebCenter\u30b5\u30fc\u30d3\u30b9\u30fb\u30b3\u30f3\u30d5\u30a3\u30ae\u30e5\u30ec\u30fc\u30bf\u304c\u4e2d\u6b62\u3055\u308c\u307e\u3057\u305f\u3002\u66f4\u65b0"+
      "\u5bfe\u8c61\u306e\u30d5\u30a1\u30a4\u30eb\u306f\u8aad\u53d6\u308a\u5c02\u7528\u3067\u3059\u3002" },
    { "WARN_CONFIG_FILES_READ_ONLY.TYPE","WARNING" },
    { "INFO_NULL_PROJECT",
      "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30d1\u30e9\u30e1\u30fc\u30bf\u304cnull\u306e\u305f\u3081web.xml\u306e\u66f4\u65b0\u306b\u5931\u6557"+
      "\u3057\u307e\u3057\u305f\u3002" },
    { "INFO_NULL_PROJECT.TYPE","WARNING" },
    { "WARN_CHECK_SHARED_LIB_EXIST","\u5171\u6709\u30e9\u30a4\u30d6\u30e9\u30ea[{0}]\u304c\u5b58\u5728\u3059\u308b\u304b\u3069\u3046\u304b\u306e\u78ba\u8a8d"+
      "\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "WARN_CHECK_SHARED_LIB_EXIST.TYPE","WARNING" },
    { "WARN_CHECK_FILE_EXIST","\u30d5\u30a1\u30a4\u30eb[{0}]\u304c\u5b58\u5728\u3059\u308b\u304b\u3069\u3046\u304b\u306e\u78ba\u8a8d\u306b\u5931\u6557\u3057"+
      "\u307e\u3057\u305f\u3002" },
    { "WARN_CHECK_FILE_EXIST.TYPE","WARNING" },
    { "ERROR_GET_SHARED_LIBS","\u5171\u6709\u30e9\u30a4\u30d6\u30e9\u30ea\u306e\u30ea\u30b9\u30c8\u306e\u53d6\u5f97\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002"
    },
    { "ERROR_GET_SHARED_LIBS.TYPE","ERROR" },
    { "ERROR_COULD_NOT_ADD_SHARED_LIB","\u5171\u6709\u30e9\u30a4\u30d6\u30e9\u30ea[{0}]\u306e\u8ffd\u52a0\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "ERROR_COULD_NOT_SHARED_LIB.TYPE","ERROR" },
    { "ERROR_COULD_NOT_CONFIG_DATA_SOURCE",
      "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8[{2}]\u306e\u63a5\u7d9a[{1}]\u306b\u5bfe\u3059\u308b\u30c7\u30fc\u30bf\u30bd\u30fc\u30b9"+
      "[{0}]\u306e\u95a2\u9023\u4ed8\u3051\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "ERROR_COULD_NOT_CONFIG_DATA_SOURCE.TYPE","ERROR" },
    { "INFO_FAILED_TO_LOOKUP_DATA_SOURCE",
      "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8[{1}]\u306e\u30c7\u30fc\u30bf\u30bd\u30fc\u30b9[{0}]\u306e\u53c2\u7167\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "INFO_FAILED_TO_LOOKUP_DATA_SOURCE.TYPE","WARNING" },
    { "INFO_FAILED_TO_LOOKUP_JNDI_NAME",
      "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8[{1}]\u306e\u30c7\u30fc\u30bf\u30bd\u30fc\u30b9[{0}]\u306b\u304a\u3051\u308bJNDI\u540d\u306e\u53c2\u7167\u306b"+
      "\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "INFO_FAILED_TO_LOOKUP_JNDI_NAME.TYPE","WARNING" },
    { "INFO_COULD_NOT_REMOVE_DATA_SOURCE","\u30d7\u30ed\u30b8\u30a7\u30af\u30c8[{1}]\u304b\u3089\u306e\u30c7\u30fc\u30bf\u30bd\u30fc\u30b9[{0}]"+
      "\u306e\u524a\u9664\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "INFO_COULD_NOT_REMOVE_DATA_SOURCE.TYPE","WARNING" },
    { "ERROR_COULD_NOT_ADD_LISTENER","\u30ea\u30b9\u30ca\u30fc[{0}]\u306e\u8ffd\u52a0\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "ERROR_COULD_NOT_ADD_LISTENER.TYPE","ERROR" },
    { "ERROR_COULD_NOT_UPDATE_ADF_CONFIG","\u8981\u7d20[{0}]\u306b\u3088\u308badf-config.xml\u306e\u66f4\u65b0\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002"
    },
    { "ERROR_COULD_NOT_UPDATE_ADF_CONFIG.TYPE","ERROR" },
    { "ERROR_COULD_NOT_READ_ADF_CONFIG","adf-config.xml\u306e\u8aad\u53d6\u308a\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "ERROR_COULD_NOT_READ_ADF_CONFIG.TYPE","ERROR" },
    { "ERROR_FIND_WEBLOGIC_CONFIGURATOR",
      "weblogic-application.xml\u304c\u5b58\u5728\u3059\u308b\u304b\u3069\u3046\u304b\u306e\u5224\u5225\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002"
    },
    { "ERROR_FIND_WEBLOGIC_CONFIGURATOR.TYPE","ERROR" },
    { "WARNING_CONFIG_FILE_NOT_FOUND","[{1}]\u306b\u69cb\u6210\u30d5\u30a1\u30a4\u30eb[{0}]\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" },
    { "EXC_INVALID_NODE_TYPE","\u4e88\u671f\u3057\u306a\u3044\u30ce\u30fc\u30c9\u30fb\u30bf\u30a4\u30d7: [{0}]\u3002" },
    { "WARN_COULD_NOT_CREATE_MAR_ENTRY","\u6b21\u304c\u539f\u56e0\u3067\u3001\u30d5\u30a1\u30a4\u30eb[{0}]\u306eMAR\u30a8\u30f3\u30c8\u30ea\u3092\u4f5c"+
      "\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f: {1}" },
    { "WARN_FAILED_TO_GET_MDS_PATH","\u6b21\u304c\u539f\u56e0\u3067\u3001\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9[{0}]\u306eMDS\u30d1\u30b9\u3092\u53d6"+
      "\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f: {1}" },
    { "INFO_NO_UPDAT_TO_ADF_CONFIG_XML","[{0}]\u3067[{1}]\u304c\u767a\u751f\u3057\u305f\u305f\u3081\u3001adf-config.xml\u304c\u66f4\u65b0\u3055"+
      "\u308c\u307e\u305b\u3093\"" },
    { "CREATE_IN_LABEL","\u63a5\u7d9a\u306e\u4f5c\u6210:" },
    { "EXISTS_IN_LABEL","\u63a5\u7d9a\u306e\u5b58\u5728\u5834\u6240:" },
    { "CREATE_IN_APP_LABEL","\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ea\u30bd\u30fc\u30b9(&A)" },
    { "CREATE_IN_RES_PALETTE_LABEL","IDE\u63a5\u7d9a(&I)" }, { "CONN_NAME_LABEL","\u63a5\u7d9a\u540d(&N):" },
    { "CREATE_IN_APP_TOOLTIP",
      "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ea\u30bd\u30fc\u30b9\u304c\u73fe\u5728\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30a2\u30d7\u30ea\u30b1"+
      "\u30fc\u30b7\u30e7\u30f3\u30fb\u30ca\u30d3\u30b2\u30fc\u30bf\u306b\u8868\u793a\u3055\u308c\u307e\u3059\u3002" },
    { "CREATE_IN_RP_TOOLTIP","IDE\u63a5\u7d9a\u304c\u30ea\u30bd\u30fc\u30b9\u30fb\u30d1\u30ec\u30c3\u30c8\u306b\u8868\u793a\u3055\u308c\u307e\u3059\u3002"
    },
    { "TEST_BUTTON_LABEL","\u63a5\u7d9a\u306e\u30c6\u30b9\u30c8(&T)" },
    { "TEST_STATUS_LABEL","\u30b9\u30c6\u30fc\u30bf\u30b9:" },
    { "TEST_STATUS_TESTING","\u63a5\u7d9a\u306e\u30c6\u30b9\u30c8\u4e2d..." },
    { "TEST_STATUS_SUCCESS","\u6210\u529f" },
    { "TEST_STATUS_FAILED","\u63a5\u7d9a\u306e\u78ba\u7acb\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "ERR_DESC_CONNECTION_TEST_FAILED","\u63a5\u7d9a\u30c6\u30b9\u30c8\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },
    { "ERR_TITLE_CONNECTION_TEST_FAILED","\u63a5\u7d9a\u30c6\u30b9\u30c8\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },
    { "CONFIG_DATA_SOURCE_MENU","\u30c7\u30fc\u30bf\u30bd\u30fc\u30b9\u3078\u306e\u95a2\u9023\u4ed8\u3051..." },
    { "CONFIG_DATA_SOURCE_DIALOG_TITLE","\u30c7\u30fc\u30bf\u30bd\u30fc\u30b9\u3078\u306e\u95a2\u9023\u4ed8\u3051" },
    { "CONFIG_DATA_SOURCE_DIALOG_INSTRUCTION_TEXT","{0}\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u3092\u6b21\u306e\u30c7\u30fc\u30bf\u30bd"+
      "\u30fc\u30b9\u306b\u95a2\u9023\u4ed8\u3051\u307e\u3059" },
    { "CONFIG_WEBCENTER_DATA_SOURCE_SELECT_PROJECT_LABEL","WebCenter\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306e\u9078\u629e(&S):"
    },
    { "CONFIG_WEBCENTER_DATA_SOURCE_BUTTON_LABEL",
      "WebCenterDS (&W) - \u3053\u306e\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u306fWEBCENTER\u30b9\u30ad\u30fc\u30de\u7528\u3067\u3059" },
    { "CONFIG_ACTIVITIES_DATA_SOURCE_BUTTON_LABEL",
      "ActivitiesDS (&A) - \u3053\u306e\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u306fACTIVITIES\u30b9\u30ad\u30fc\u30de\u7528\u3067\u3059" },
    { "NO_DATA_SOURCE_CONFIG_BUTTON_LABEL",
      "\u305d\u308c\u4ee5\u5916(&N) - \u3053\u306e\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u306f\u305d\u306e\u4ed6\u306e\u30b9\u30ad\u30fc\u30de\u7528\u3067\u3059" },
    { "CONFIG_DATA_SOURCE_OK_BUTTON_LABEL","&OK" },
    { "CONFIG_DATA_SOURCE_CANCEL_BUTTON_LABEL","\u53d6\u6d88(&C)" },
    { "ERR_NO_POLICY_STORE","\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2"+
      "\u304c\u5b58\u5728\u3057\u306a\u3044\u305f\u3081\u66f4\u65b0\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERR_ADD_POLICY","\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2\u3078\u306e\u4ed8\u4e0e\u306e\u8ffd\u52a0\u3092\u8a66\u884c\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"
    },
    { "ERR_NO_POLICY_OBJECT","\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2\u3078\u306e\u4ed8\u4e0e\u306e\u8ffd\u52a0\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"+
      "\u30dd\u30ea\u30b7\u30fc\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" },
    { "ERR_NO_PERM_OBJECT","\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2\u3067\u6a29\u9650\u3092\u8ffd\u52a0\u4e2d\u306b\u4f8b\u5916\u304c\u767a"+
      "\u751f\u3057\u307e\u3057\u305f\u3002" },
    { "ERR_ROLE_NOT_FOUND","\u30ed\u30fc\u30eb{0}\u306f\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2\u306b\u5b58\u5728\u3057\u306a\u3044\u305f"+
      "\u3081\u4ed8\u4e0e\u306f\u8ffd\u52a0\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { "ERR_UPDATE_POLICY_STORE","\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2\u306e\u66f4\u65b0\u3092\u8a66\u884c\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"
    },
    { "ERR_ADD_ROLE","\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2\u3078\u306e\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0\u3092\u8a66\u884c\u4e2d\u306b\u4f8b\u5916\u304c\u767a"+
      "\u751f\u3057\u307e\u3057\u305f\u3002" },
    { "ROLE_NOT_EXIST_IN_POLICY_STORE","\u30ed\u30fc\u30eb{0}\u306f\u30dd\u30ea\u30b7\u30fc\u30fb\u30b9\u30c8\u30a2\u306b\u5b58\u5728\u3057\u307e\u305b\u3093\u3002"
    },
    { "ERR_CHECK_SECURITY_ENABLED","ADF\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u304c\u6709\u52b9\u3067\u3042\u308b\u304b\u306e\u5224\u5225\u4e2d\u306b\u4f8b"+
      "\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
    { "MDS_STORE_VERSIONED_NOT_CO","DT MDS\u30b9\u30c8\u30a2\u306f\u30d0\u30fc\u30b8\u30e7\u30f3\u7ba1\u7406\u3055\u308c\u3066\u3044\u307e\u3059\u304c\u30c1\u30a7\u30c3\u30af\u30a2\u30a6\u30c8"+
      "\u3055\u308c\u3066\u3044\u307e\u305b\u3093: {0}\u3002\u305d\u306e\u305f\u3081\u3001namespace{1}\u306eADRS\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u306fDT"+
      " MDS\u30b9\u30c8\u30a2\u3067\u7dad\u6301\u3055\u308c\u307e\u305b\u3093\u3002" },
    { "DIR_NOT_VERSIONED","\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306f\u30d0\u30fc\u30b8\u30e7\u30f3\u7ba1\u7406\u3055\u308c\u3066\u3044\u306a\u3044"+
      "\u305f\u3081\u3001\u30c1\u30a7\u30c3\u30af\u30a2\u30a6\u30c8\u306f\u4e0d\u8981\u3067\u3059: {0}" },
    { "DEPLOY_MODULE_NOT_AVAIL","\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30e2\u30b8\u30e5\u30fc\u30eb\u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002"
    },
    { "NO_ADF_CONFIG_IN_DEPLOY_MODULE","\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30e2\u30b8\u30e5\u30fc\u30eb\u306badf-config.xml\u30a8\u30f3"+
      "\u30c8\u30ea\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },
    { "ERR_CHECKOUT_FILES","MDS\u30c7\u30a3\u30ec\u30af\u30c8\u30ea[{0}]: {1}\u3092\u30c1\u30a7\u30c3\u30af\u30a2\u30a6\u30c8\u3057\u3088"+
      "\u3046\u3068\u3057\u305f\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f" },
    { "ERR_ADDING_DT_STORE_FOR_ADRS",
      "\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9{0}: {1}\u7528\u306bDT\u30bd\u30fc\u30b9\u30fb\u30d5\u30a1\u30a4\u30eb\u30fb\u30b9"+
      "\u30c8\u30a2\u3092adf-config.xml\u306b\u8ffd\u52a0\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f" },
    { "ADMINISTRATOR_DESC","\u7ba1\u7406\u8005\u306f\u3059\u3079\u3066\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u5c5e\u6027\u3092\u8868"+
      "\u793a\u304a\u3088\u3073\u5909\u66f4\u3057\u3001\u30b5\u30fc\u30d0\u30fc\u3092\u8d77\u52d5\u304a\u3088\u3073\u505c\u6b62\u3067\u304d\u307e\u3059\u3002" },
    { "ADMINISTRATOR_DISP_NAME","WebCenter\u7ba1\u7406\u8005" },
    { "APP_CONN_MANAGER_DESC",
      "\u3053\u306e\u30ed\u30fc\u30eb\u306e\u30e6\u30fc\u30b6\u30fc\u306f\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u30fb\u30d7\u30ed"+
      "\u30c7\u30e5\u30fc\u30b5\u3068\u5916\u90e8\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u7ba1\u7406\u3067\u304d\u307e\u3059\u3002" },
    { "APP_CONN_MANAGER_DISP_NAME","WebCenter\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u63a5\u7d9a\u30de\u30cd\u30fc\u30b8\u30e3" },
    { "APP_CONN_CREATOR_DESC",
      "\u3053\u306e\u30ed\u30fc\u30eb\u306e\u30e6\u30fc\u30b6\u30fc\u306f\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u30fb\u30d7\u30ed"+
      "\u30c7\u30e5\u30fc\u30b5\u3068\u5916\u90e8\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u4f5c\u6210\u3067\u304d\u307e\u3059\u3002" },
    { "APP_CONN_CREATOR_DISP_NAME","WebCenter\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u63a5\u7d9a\u4f5c\u6210\u8005" },
    { "APP_CONN_EDITOR_DESC",
      "\u3053\u306e\u30ed\u30fc\u30eb\u306e\u30e6\u30fc\u30b6\u30fc\u306f\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u30fb\u30d7\u30ed"+
      "\u30c7\u30e5\u30fc\u30b5\u3068\u5916\u90e8\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u7de8\u96c6\u3067\u304d\u307e\u3059\u3002" },
    { "APP_CONN_EDITOR_DISP_NAME","WebCenter\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u63a5\u7d9a\u7de8\u96c6\u8005" },
    { "APP_CONN_VIEWER_DESC",
      "\u3053\u306e\u30ed\u30fc\u30eb\u306e\u30e6\u30fc\u30b6\u30fc\u306f\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u30fb\u30d7\u30ed"+
      "\u30c7\u30e5\u30fc\u30b5\u3068\u5916\u90e8\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u8868\u793a\u3067\u304d\u307e\u3059\u3002" },
    { "APP_CONN_VIEWER_DISP_NAME","WebCenter\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u63a5\u7d9a\u8868\u793a\u8005" },
    { "EL_BUILDER_WEBCENTER_TOPNODE","WebCenter" },
    { "EL_BUILDER_WEBCENTER_TOPNODE_DESC","WebCenter\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3078\u306e\u30a2\u30af\u30bb\u30b9\u3092\u63d0\u4f9b\u3057\u307e\u3059\u3002"
    },
    { "EL_BUILDER_WEBCENTER_TOPNODE_LLABEL","WebCenter" },
    { "EL_BUILDER_WEBCENTER_TOPNODE_SLABEL","WebCenter" },
    { "ERROR_CREATING_BUILD_FILES","\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30d3\u30eb\u30c9\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u4f5c\u6210"+
      "\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
    { "DEPLOY_SERVICE","{0}\u306e\u30c7\u30d7\u30ed\u30a4" },
    { "UNDEPLOY_SERVICE","{0}\u306e\u30a2\u30f3\u30c7\u30d7\u30ed\u30a4" },
    { "WEBCENTER_SERVICE_DEPLOYMENT","WebCenter Portal\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8" },
    { "MENU_ITEM_WEBCENTER_SERVICE_DEPLOYMENT","WebCenter Portal\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8..." },
    { "DEPLOYING_SERVICE","{0}\u3092{1}\u306b\u30c7\u30d7\u30ed\u30a4\u4e2d..." },
    { "UNDEPLOYING_SERVICE","{0}\u3092{1}\u304b\u3089\u30a2\u30f3\u30c7\u30d7\u30ed\u30a4\u4e2d..." },
    { "DEPLOY_SUCCESS","{0}\u306f\u6b63\u5e38\u306b\u30c7\u30d7\u30ed\u30a4\u3055\u308c\u307e\u3057\u305f\u3002" },
    { "DEPLOY_FAIL","{0}\u306e\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
    { "UNDEPLOY_SUCCESS","{0}\u306f\u6b63\u5e38\u306b\u30a2\u30f3\u30c7\u30d7\u30ed\u30a4\u3055\u308c\u307e\u3057\u305f\u3002" },
    { "DEPLOY_ERROR","\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30a8\u30e9\u30fc: {0}" },
    { "UNDEPLOY_FAIL","\u30a2\u30f3\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30a8\u30e9\u30fc: {0}\u3002" },
    { "DEPLOY_DIALOG_HEADER",
      "{0}\u306b\u30c7\u30d7\u30ed\u30a4(\u307e\u305f\u306f\u30a2\u30f3\u30c7\u30d7\u30ed\u30a4)\u3059\u308bWebCenter Portal\u30a2\u30d7\u30ea\u30b1\u30fc"+
      "\u30b7\u30e7\u30f3\u3092\u9078\u629e\u3057\u307e\u3059" },
    { "START_ADRS_BEFORE_DEPLOY",
      "{0}\u304c\u8d77\u52d5\u3057\u3066\u3044\u307e\u305b\u3093\u3002WebCenter\u30b5\u30fc\u30d3\u30b9\u3092\u30c7\u30d7\u30ed\u30a4(\u307e\u305f\u306f"+
      "\u30a2\u30f3\u30c7\u30d7\u30ed\u30a4)\u3059\u308b\u524d\u306b\u8d77\u52d5\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
    { "SERVICE_URL","URL: {0}" }, { "ACTION","\u30a2\u30af\u30b7\u30e7\u30f3" }, { "NAME","\u540d\u524d" },
    { "APPLICATION","\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3" },
    { "DEPLOY","\u30c7\u30d7\u30ed\u30a4" }, { "UNDEPLOY","\u30a2\u30f3\u30c7\u30d7\u30ed\u30a4" },
    { "ERROR_PARSE_XML_FILE","\u30d5\u30a1\u30a4\u30eb[{0}]\u306e\u89e3\u6790\u3092\u8a66\u884c\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a"+
      "\u751f\u3057\u307e\u3057\u305f" },
    { "ERROR_XML_FILE_INCOMPLETE","[{0}]\u306exml\u304c\u4e0d\u5b8c\u5168\u3067\u3059\u3002" }
  };

  /**
   * Each constant below holds a row key as its value, so callers can name a key through a field
   * instead of a bare literal and get a compile error on a misspelled field name. These are
   * compile-time constants, so javac copies their values into the classes that use them; a changed
   * value takes effect in those classes only after they are recompiled. The value has to match the
   * row key exactly, case and dots included, or the lookup misses and falls through to the parent
   * chain.
   */
  public static final String WEBCENTER_EXT_NAME = "WEBCENTER_EXT_NAME";
  /**
   * Its row holds plain ASCII text rather than escaped text, like several other rows here (the
   * category label, the settings panel title and the migration messages), so the same words appear
   * whatever the display font supports.
   */
  public static final String WEBCENTER_EXT_OWNER = "WEBCENTER_EXT_OWNER";
  /**
   * Each of the four categories (WEBCENTER, PORTLET, COMPOSER, ASSETDEV) has a _LABEL key and a
   * _DESC key, both taking no arguments. A new category therefore means two rows in contents and
   * two constants here, kept in step; adding only the constants compiles but fails at lookup with
   * MissingResourceException unless a parent bundle has the rows.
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
   * This key and WEBCENTER_CORE_TECH_SCOPE map to identical text in the table. They stay distinct
   * keys, so editing one row's text leaves the other key's result unchanged; merging them would
   * change what callers of the removed key receive.
   */
  public static final String WEBCENTER_FRAMEWORK_FEATURE_LABEL =
    "WEBCENTER_FRAMEWORK_FEATURE_LABEL";
  /**
   * Its row is a single long literal with no placeholders, so it can be shown as it stands; if it
   * is ever split for line length, the pieces must be joined with + inside the same row, not
   * placed in a second row.
   */
  public static final String WEBCENTER_FRAMEWORK_FEATURE_DESC =
    "WEBCENTER_FRAMEWORK_FEATURE_DESC";
  public static final String WEBCENTER_CORE_TECH_SCOPE = "WEBCENTER_CORE_TECH_SCOPE";
  /**
   * Its row joins two literals at compile time, with the split falling between two escape
   * sequences. Each escape is a complete character on its own side of the +, so the joined string
   * is the same as if it were written as one literal.
   */
  public static final String WEBCENTER_CORE_TECH_SCOPE_DESC =
    "WEBCENTER_CORE_TECH_SCOPE_DESC";
  /**
   * The hint row is built from seven literals and carries inline <br> and <strong> tags, so
   * whatever displays it must render markup, or the tags appear as plain text. Its splits fall in
   * mid-word, as in "Integrate"+"d Weblogic", which still yields "Integrated Weblogic" because the
   * pieces are joined at compile time.
   */
  public static final String ITERATIVE_DEVELOPMENT_HINT_TEXT =
    "ITERATIVE_DEVELOPMENT_HINT_TEXT";
  public static final String ITERATIVE_DEVELOPMENT_CHECKBOX_LABEL =
    "ITERATIVE_DEVELOPMENT_CHECKBOX_LABEL";
  /**
   * Its row value is the plain text "WebCenter Portal", the same words used inside
   * WEBCENTER_SERVICE_DEPLOYMENT and DEPLOY_DIALOG_HEADER, but it is a separate row, so changing
   * it affects only the callers of this key.
   */
  public static final String WEBCENTER_SETTINGS_PANEL_TITLE =
    "WEBCENTER_SETTINGS_PANEL_TITLE";
  /**
   * Both catalog rows take no arguments and are each split over three literals. Their text
   * contains a literal "->" between two quoted menu names, which passes through
   * java.text.MessageFormat unchanged because it holds no braces or single quotes.
   */
  public static final String CATALOG_EXISTS = "CATALOG_EXISTS";
  public static final String CATALOG_CREATED = "CATALOG_CREATED";
  public static final String CREATE_WIZ_TITLE = "CREATE_WIZ_TITLE";
  public static final String WEBCENTER_CATALOG_NAME = "WEBCENTER_CATALOG_NAME";
  /**
   * The rows from CREATE_MIGRATION_CONTEXT through NON_WEBCENTER_PROJECT hold English text in this
   * ja bundle, so they resolve here and a Japanese-locale caller gets English. The start and end
   * messages for projects and workspaces each take one argument, {0}, placed after "project" or
   * "workspace" in the text; CREATE_MIGRATION_CONTEXT and MIGRATOR_EXECUTING take none.
   */
  public static final String CREATE_MIGRATION_CONTEXT = "CREATE_MIGRATION_CONTEXT";
  public static final String PROJECT_MIGRATION_START = "PROJECT_MIGRATION_START";
  public static final String WORKSPACE_MIGRATION_START =
    "WORKSPACE_MIGRATION_START";
  public static final String PROJECT_MIGRATION_END = "PROJECT_MIGRATION_END";
  public static final String WORKSPACE_MIGRATION_END = "WORKSPACE_MIGRATION_END";
  /**
   * MIGRATOR_FAILED takes two arguments, {0} after "migrator" and {1} after "node". If a caller
   * formats it with java.text.MessageFormat and passes only one argument, the unmatched
   * placeholder is left in the output as the literal text {1}, so the argument count must match.
   */
  public static final String MIGRATOR_FAILED = "MIGRATOR_FAILED";
  public static final String MIGRATOR_EXECUTING = "MIGRATOR_EXECUTING";
  /**
   * The three "Could not determine" rows and NO_WORKSPACE take no arguments;
   * NON_WEBCENTER_WORKSPACE and NON_WEBCENTER_PROJECT each take one, {0}, at the start of the
   * sentence after the word Workspace or Project.
   */
  public static final String DOC_LIB_PROJECT_USED_ERROR =
    "DOC_LIB_PROJECT_USED_ERROR";
  public static final String DOC_LIB_WORKSPACE_USED_ERROR =
    "DOC_LIB_WORKSPACE_USED_ERROR";
  public static final String PROJECT_WC_CHECK = "PROJECT_WC_CHECK";
  public static final String PORTLET_BRIDGE_USED_ERROR =
    "PORTLET_BRIDGE_USED_ERROR";
  public static final String NO_WORKSPACE = "NO_WORKSPACE";
  public static final String NON_WEBCENTER_WORKSPACE =
    "NON_WEBCENTER_WORKSPACE";
  public static final String NON_WEBCENTER_PROJECT = "NON_WEBCENTER_PROJECT";
  /**
   * From this row onward the values are escaped text again, apart from a few later English rows.
   * The single argument is shown between square brackets, as it is in many later rows, so a caller
   * passes only the bare name and the brackets come from the pattern.
   */
  public static final String MIGRATING_WEBCENTER_COMPS =
    "MIGRATING_WEBCENTER_COMPS";
  /**
   * INFO_MDS_CONFIG_ELEMENT_NOT_PRESENT and ADF_CONFIG_READ_ERROR take no arguments; the file and
   * element names they mention (mds-config, adf-config.xml) are written as ASCII inside the
   * escaped text, so they read the same in every font.
   */
  public static final String INFO_MDS_CONFIG_ELEMENT_NOT_PRESENT =
    "INFO_MDS_CONFIG_ELEMENT_NOT_PRESENT";
  public static final String ADF_CONFIG_READ_ERROR = "ADF_CONFIG_READ_ERROR";
  /**
   * Takes one argument, {0}, in square brackets. Its sibling ERROR_EXEC_CONFIG_FROM_MIGRATION
   * further down takes two, so the two keys are not interchangeable even though their names are
   * close.
   */
  public static final String ERROR_EXEC_CONFIG_IN_MIGRATION =
    "ERROR_EXEC_CONFIG_IN_MIGRATION";
  /**
   * Takes two arguments, but {1} appears in the text before {0}. Formatting with arguments ("A",
   * "B") therefore puts B in the first bracket and A in the second; callers keep passing them in
   * index order and the pattern decides where each one lands.
   */
  public static final String ERROR_CONFIG_ELEMENT_EXISTS =
    "ERROR_CONFIG_ELEMENT_EXISTS";
  /**
   * ERROR_CONN_TYPE_EXISTS takes one bracketed argument; ERROR_MDS_MIGRATOR and
   * ERROR_UPDATE_MDS_CONFIG take none.
   */
  public static final String ERROR_CONN_TYPE_EXISTS = "ERROR_CONN_TYPE_EXISTS";
  public static final String ERROR_MDS_MIGRATOR = "ERROR_MDS_MIGRATOR";
  public static final String ERROR_UPDATE_MDS_CONFIG =
    "ERROR_UPDATE_MDS_CONFIG";
  /**
   * ERROR_IS_WC_USED takes one bracketed argument. ERROR_IS_SERVICE_USED, the next constant, takes
   * two with {1} written before {0}: for arguments ("M", "App") the text shows App first and M
   * second.
   */
  public static final String ERROR_IS_WC_USED = "ERROR_IS_WC_USED";
  public static final String ERROR_IS_SERVICE_USED = "ERROR_IS_SERVICE_USED";
  /**
   * Its row is split mid-word across two literals and, like ERROR_CONFIG_ELEMENT_EXISTS, writes
   * {1} before {0}; callers still pass {0} first, and the joined pattern places it second.
   */
  public static final String ERROR_EXEC_CONFIG_FROM_MIGRATION =
    "ERROR_EXEC_CONFIG_FROM_MIGRATION";
  /**
   * ERROR_ADF_CONFIG_EXISTS, ERROR_GET_ADF_CONTEXT, ERROR_GET_MDS_INSTANCE and
   * ERROR_GET_CREDENTIAL_STORE take no arguments, so passing any arguments to them has no visible
   * effect when formatted.
   */
  public static final String ERROR_ADF_CONFIG_EXISTS =
    "ERROR_ADF_CONFIG_EXISTS";
  public static final String ERROR_GET_ADF_CONTEXT = "ERROR_GET_ADF_CONTEXT";
  public static final String ERROR_GET_MDS_INSTANCE = "ERROR_GET_MDS_INSTANCE";
  public static final String ERROR_GET_CREDENTIAL_STORE =
    "ERROR_GET_CREDENTIAL_STORE";
  /**
   * Takes one argument, {0}, shown in brackets; the row is split over two literals in the middle
   * of a word, which the compile-time join undoes.
   */
  public static final String ERROR_CREATE_READ_ONLY_CONN_CTX =
    "ERROR_CREATE_READ_ONLY_CONN_CTX";
  /**
   * ERROR_REMOVE_OBSOLETE_LIBS takes no arguments; ERROR_GET_CLASS_NODES, ERROR_MIGRATE_TYPE_DEF
   * and ERROR_WEB_XML_MIGRATION_FAILED each take one bracketed argument, {0}.
   */
  public static final String ERROR_REMOVE_OBSOLETE_LIBS =
    "ERROR_REMOVE_OBSOLETE_LIBS";
  public static final String ERROR_GET_CLASS_NODES = "ERROR_GET_CLASS_NODES";
  public static final String ERROR_MIGRATE_TYPE_DEF =
    "ERROR_MIGRATE_TYPE_DEF";
  public static final String ERROR_WEB_XML_MIGRATION_FAILED =
    "ERROR_WEB_XML_MIGRATION_FAILED";
  /**
   * ERROR_CHECK_MDS_CONFIG and ERROR_CONFIG_SECURITY take one argument; ERROR_SERVICE_CONSUMED and
   * ERROR_CHECK_LIB take two, with {0} before {1} in the text, so for those two the argument order
   * and the display order agree.
   */
  public static final String ERROR_CHECK_MDS_CONFIG = "ERROR_CHECK_MDS_CONFIG";
  public static final String ERROR_SERVICE_CONSUMED = "ERROR_SERVICE_CONSUMED";
  public static final String ERROR_CHECK_LIB = "ERROR_CHECK_LIB";
  public static final String ERROR_CONFIG_SECURITY = "ERROR_CONFIG_SECURITY";
  /**
   * SERVICE_CONSUMED and the next four keys hold English text. SERVICE_CONSUMED takes {0} and {1}
   * in the same order as ERROR_SERVICE_CONSUMED, SECURITY_CONFIG_DONE and WEBLOGIC_APP_NO_UPDATE
   * take one argument, and NO_SECURITY_CONFIG takes none.
   */
  public static final String SERVICE_CONSUMED = "SERVICE_CONSUMED";
  public static final String SECURITY_CONFIG_DONE = "SECURITY_CONFIG_DONE";
  public static final String NO_SECURITY_CONFIG = "NO_SECURITY_CONFIG";
  public static final String WEBLOGIC_APP_NO_UPDATE = "WEBLOGIC_APP_NO_UPDATE";
  /**
   * Takes two arguments in text order: {0} right before the word "library" and {1} after "in".
   * Swapping them at the call site swaps them in the message, since nothing here checks what each
   * argument is.
   */
  public static final String WEBLOGIC_APP_UPDATE_SUCCESS =
    "WEBLOGIC_APP_UPDATE_SUCCESS";
  /**
   * ERROR_CONFIG_SERVICE takes one argument, {0}, written in brackets after an ASCII "ID" inside
   * the escaped text.
   */
  public static final String ERROR_CONFIG_SERVICE = "ERROR_CONFIG_SERVICE";
  /**
   * Takes no arguments and spans four literals. It names README.txt in ASCII inside the escaped
   * text; READMETXT_CREATION_FAILED further down is a separate row with one argument.
   */
  public static final String CREATE_MDS_DIR_WARNING = "CREATE_MDS_DIR_WARNING";
  public static final String WEBCENTER_SCHEMA_TITLE = "WEBCENTER_SCHEMA_TITLE";
  /**
   * WEBCENTER_SCHEMA takes one bracketed argument and WEBCENTER_SCHEMA_TITLE, the constant above,
   * takes none, so the title can be looked up without any formatting step.
   */
  public static final String WEBCENTER_SCHEMA = "WEBCENTER_SCHEMA";
  /**
   * The key for the .TYPE row uses a dot while the constant name uses an underscore:
   * SERVICE_CONFIG_FAILED_TYPE holds "SERVICE_CONFIG_FAILED.TYPE", whose row value is "WARNING".
   * Appending ".TYPE" to SERVICE_CONFIG_FAILED gives the same string, so callers can build the
   * attribute key from the message key or use the constant.
   */
  public static final String SERVICE_CONFIG_FAILED = "SERVICE_CONFIG_FAILED";
  public static final String SERVICE_CONFIG_FAILED_TYPE =
    "SERVICE_CONFIG_FAILED.TYPE";
  /**
   * Same message-plus-.TYPE pairing as SERVICE_CONFIG_FAILED: the message takes one bracketed
   * argument, and the .TYPE row, reached through SERVICE_CONFIGURATOR_NOT_FOUND_TYPE, holds
   * "WARNING".
   */
  public static final String SERVICE_CONFIGURATOR_NOT_FOUND =
    "SERVICE_CONFIGURATOR_NOT_FOUND";
  public static final String SERVICE_CONFIGURATOR_NOT_FOUND_TYPE =
    "SERVICE_CONFIGURATOR_NOT_FOUND.TYPE";
  /**
   * The message takes no arguments; its .TYPE row, CONFIG_ERROR_MODEL_DEPENDENCY_TYPE, also holds
   * "WARNING".
   */
  public static final String CONFIG_ERROR_MODEL_DEPENDENCY =
    "CONFIG_ERROR_MODEL_DEPENDENCY";
  public static final String CONFIG_ERROR_MODEL_DEPENDENCY_TYPE =
    "CONFIG_ERROR_MODEL_DEPENDENCY.TYPE";
  /**
   * RESCAT_CONTEXT_NOT_FOUND and ORION_APP_READ_ERROR take no arguments; CONNECTION_NOT_FOUND, the
   * next constant, takes two, with {0} near the start and {1} after a colon at the end of the
   * sentence.
   */
  public static final String RESCAT_CONTEXT_NOT_FOUND =
    "RESCAT_CONTEXT_NOT_FOUND";
  public static final String CONNECTION_NOT_FOUND = "CONNECTION_NOT_FOUND";
  public static final String ORION_APP_READ_ERROR = "ORION_APP_READ_ERROR";
  /**
   * READMETXT_CREATION_FAILED takes one bracketed argument; ERROR_RETRIEVE_MDS_INSTANCE and
   * ERROR_RETRIEVE_MDS_SESSION take none; ERROR_FNDORCREATE_WEBLOGIC_NODE takes one, {0}, at the
   * very start of its text.
   */
  public static final String READMETXT_CREATION_FAILED =
    "READMETXT_CREATION_FAILED";
  public static final String ERROR_RETRIEVE_MDS_INSTANCE =
    "ERROR_RETRIEVE_MDS_INSTANCE";
  public static final String ERROR_RETRIEVE_MDS_SESSION =
    "ERROR_RETRIEVE_MDS_SESSION";
  public static final String ERROR_FNDORCREATE_WEBLOGIC_NODE =
    "ERROR_FNDORCREATE_WEBLOGIC_NODE";
  /**
   * Each of the five groups MISSING_PARAMETER, INVALID_PARAMETER, MISSING_RESOURCE_BUNDLE,
   * MISSING_TEXT_RESOURCE and MISSING_RESOURCE has eight keys: the message itself plus .MSGID,
   * .CAUSE, .ACTION, .TYPE, .CATEGORY, .LEVEL and .DOCUMENTED. Only the message row holds escaped
   * text; MISSING_PARAMETER takes one bracketed argument.
   */
  public static final String MISSING_PARAMETER = "MISSING_PARAMETER";
  /**
   * The .MSGID values are plain strings sharing one prefix and ending in a five-digit number,
   * running from 00001 in this group to 00005 in MISSING_RESOURCE in table order. Nothing here
   * checks that they are unique, so a new group needs a number not already used.
   */
  public static final String MISSING_PARAMETER_MSGID =
    "MISSING_PARAMETER.MSGID";
  /**
   * In each of the five groups the .CAUSE and .ACTION rows hold English text, so a ja-locale
   * caller reading them gets English even though the message row is escaped text.
   */
  public static final String MISSING_PARAMETER_CAUSE =
    "MISSING_PARAMETER.CAUSE";
  public static final String MISSING_PARAMETER_ACTION =
    "MISSING_PARAMETER.ACTION";
  /**
   * .TYPE is "INCIDENT_ERROR" for the first four groups and "ERROR" only for MISSING_RESOURCE; the
   * single-message keys further down use "ERROR" or "WARNING", so readers of .TYPE rows have to
   * handle both spellings of error.
   */
  public static final String MISSING_PARAMETER_TYPE =
    "MISSING_PARAMETER.TYPE";
  public static final String MISSING_PARAMETER_CATEGORY =
    "MISSING_PARAMETER.CATEGORY";
  /**
   * .LEVEL holds the string "1" and .DOCUMENTED holds "Yes"; both come back from getString as
   * String, so a caller needing a number or a flag has to parse them, and Integer.parseInt would
   * throw on any non-numeric level added later.
   */
  public static final String MISSING_PARAMETER_LEVEL =
    "MISSING_PARAMETER.LEVEL";
  public static final String MISSING_PARAMETER_DOCUMENTED =
    "MISSING_PARAMETER.DOCUMENTED";
  /**
   * INVALID_PARAMETER takes two bracketed arguments in text order, {0} then {1}; the rest of its
   * group mirrors MISSING_PARAMETER with the next .MSGID number and its own English .CAUSE text.
   */
  public static final String INVALID_PARAMETER = "INVALID_PARAMETER";
  public static final String INVALID_PARAMETER_MSGID =
    "INVALID_PARAMETER.MSGID";
  public static final String INVALID_PARAMETER_CAUSE =
    "INVALID_PARAMETER.CAUSE";
  public static final String INVALID_PARAMETER_ACTION =
    "INVALID_PARAMETER.ACTION";
  public static final String INVALID_PARAMETER_TYPE =
    "INVALID_PARAMETER.TYPE";
  public static final String INVALID_PARAMETER_CATEGORY =
    "INVALID_PARAMETER.CATEGORY";
  public static final String INVALID_PARAMETER_LEVEL =
    "INVALID_PARAMETER.LEVEL";
  public static final String INVALID_PARAMETER_DOCUMENTED =
    "INVALID_PARAMETER.DOCUMENTED";
  /**
   * MISSING_RESOURCE_BUNDLE takes one bracketed argument; its .CATEGORY row holds "Configuration"
   * where the two parameter groups above hold "Programmatic".
   */
  public static final String MISSING_RESOURCE_BUNDLE =
    "MISSING_RESOURCE_BUNDLE";
  public static final String MISSING_RESOURCE_BUNDLE_MSGID =
    "MISSING_RESOURCE_BUNDLE.MSGID";
  public static final String MISSING_RESOURCE_BUNDLE_CAUSE =
    "MISSING_RESOURCE_BUNDLE.CAUSE";
  public static final String MISSING_RESOURCE_BUNDLE_ACTION =
    "MISSING_RESOURCE_BUNDLE.ACTION";
  public static final String MISSING_RESOURCE_BUNDLE_TYPE =
    "MISSING_RESOURCE_BUNDLE.TYPE";
  public static final String MISSING_RESOURCE_BUNDLE_CATEGORY =
    "MISSING_RESOURCE_BUNDLE.CATEGORY";
  public static final String MISSING_RESOURCE_BUNDLE_LEVEL =
    "MISSING_RESOURCE_BUNDLE.LEVEL";
  public static final String MISSING_RESOURCE_BUNDLE_DOCUMENTED =
    "MISSING_RESOURCE_BUNDLE.DOCUMENTED";
  /**
   * MISSING_TEXT_RESOURCE takes two bracketed arguments in text order, {0} then {1}, and its
   * message is split over two literals inside a bracket pair, which the compile-time join closes.
   * Its English .CAUSE text says the resource key was shown in place of the missing text.
   */
  public static final String MISSING_TEXT_RESOURCE = "MISSING_TEXT_RESOURCE";
  public static final String MISSING_TEXT_RESOURCE_MSGID =
    "MISSING_TEXT_RESOURCE.MSGID";
  public static final String MISSING_TEXT_RESOURCE_CAUSE =
    "MISSING_TEXT_RESOURCE.CAUSE";
  public static final String MISSING_TEXT_RESOURCE_ACTION =
    "MISSING_TEXT_RESOURCE.ACTION";
  public static final String MISSING_TEXT_RESOURCE_TYPE =
    "MISSING_TEXT_RESOURCE.TYPE";
  public static final String MISSING_TEXT_RESOURCE_CATEGORY =
    "MISSING_TEXT_RESOURCE.CATEGORY";
  public static final String MISSING_TEXT_RESOURCE_LEVEL =
    "MISSING_TEXT_RESOURCE.LEVEL";
  public static final String MISSING_TEXT_RESOURCE_DOCUMENTED =
    "MISSING_TEXT_RESOURCE.DOCUMENTED";
  /**
   * MISSING_RESOURCE takes one bracketed argument. Unlike the other four groups its .ACTION text
   * asks for a jar on the classpath rather than a support contact, and its .TYPE row holds
   * "ERROR".
   */
  public static final String MISSING_RESOURCE = "MISSING_RESOURCE";
  public static final String MISSING_RESOURCE_MSGID =
    "MISSING_RESOURCE.MSGID";
  public static final String MISSING_RESOURCE_CAUSE =
    "MISSING_RESOURCE.CAUSE";
  public static final String MISSING_RESOURCE_ACTION =
    "MISSING_RESOURCE.ACTION";
  public static final String MISSING_RESOURCE_TYPE =
    "MISSING_RESOURCE.TYPE";
  public static final String MISSING_RESOURCE_CATEGORY =
    "MISSING_RESOURCE.CATEGORY";
  public static final String MISSING_RESOURCE_LEVEL =
    "MISSING_RESOURCE.LEVEL";
  public static final String MISSING_RESOURCE_DOCUMENTED =
    "MISSING_RESOURCE.DOCUMENTED";
  /**
   * The connection-name keys come in _TITLE and _DESC pairs. ERR_NO_CONNECTION_NAME_TITLE,
   * ERR_NO_CONNECTION_NAME_DESC and ERR_CONNECTION_NAME_TITLE take no arguments;
   * ERR_CONNECTION_NAME_DESC and ERR_CONNECTION_NAME_EXISTS_DESC each take one unbracketed
   * argument, {0}.
   */
  public static final String ERR_NO_CONNECTION_NAME_TITLE =
    "ERR_NO_CONNECTION_NAME_TITLE";
  public static final String ERR_NO_CONNECTION_NAME_DESC =
    "ERR_NO_CONNECTION_NAME_DESC";
  public static final String ERR_CONNECTION_NAME_TITLE =
    "ERR_CONNECTION_NAME_TITLE";
  public static final String ERR_CONNECTION_NAME_DESC =
    "ERR_CONNECTION_NAME_DESC";
  public static final String ERR_CONNECTION_NAME_EXISTS_TITLE =
    "ERR_CONNECTION_NAME_EXISTS_TITLE";
  public static final String ERR_CONNECTION_NAME_EXISTS_DESC =
    "ERR_CONNECTION_NAME_EXISTS_DESC";
  /**
   * DUPLICATE_PARAMETER and DUPLICATE_MAPPING each take one argument, written after an equals sign
   * without brackets, and each has a .TYPE row holding "ERROR".
   */
  public static final String DUPLICATE_PARAMETER = "DUPLICATE_PARAMETER";
  public static final String DUPLICATE_PARAMETER_TYPE =
    "DUPLICATE_PARAMETER.TYPE";
  public static final String DUPLICATE_MAPPING = "DUPLICATE_MAPPING";
  public static final String DUPLICATE_MAPPING_TYPE = "DUPLICATE_MAPPING.TYPE";
  /**
   * ERR_ADF_CONFIG_CREATE takes no arguments; its .TYPE row holds "ERROR", as do the .TYPE rows of
   * every ERR_ key from here through ERR_SOURCE_PATH_NOT_STRING.
   */
  public static final String ERR_ADF_CONFIG_CREATE = "ERR_ADF_CONFIG_CREATE";
  public static final String ERR_ADF_CONFIG_CREATE_TYPE =
    "ERR_ADF_CONFIG_CREATE.TYPE";
  /**
   * ERR_MISSING_CONFIG_WRITER and ERR_MISSING_TECHNOLOGY_SCOPE each take one argument after an
   * equals sign at the end of the sentence; ERR_XML_LOADING_FAIL takes one at the start.
   */
  public static final String ERR_MISSING_CONFIG_WRITER =
    "ERR_MISSING_CONFIG_WRITER";
  public static final String ERR_MISSING_CONFIG_WRITER_TYPE =
    "ERR_MISSING_CONFIG_WRITER.TYPE";
  public static final String ERR_MISSING_TECHNOLOGY_SCOPE =
    "ERR_MISSING_TECHNOLOGY_SCOPE";
  public static final String ERR_MISSING_TECHNOLOGY_SCOPE_TYPE =
    "ERR_MISSING_TECHNOLOGY_SCOPE.TYPE";
  public static final String ERR_XML_LOADING_FAIL = "ERR_XML_LOADING_FAIL";
  public static final String ERR_XML_LOADING_FAIL_TYPE =
    "ERR_XML_LOADING_FAIL.TYPE";
  /**
   * ERR_SOURCE_ELEMENT_NOT_FOUND and ERR_SOURCE_PATH_NOT_STRING take no arguments; the latter
   * names SOURCE_PATH in ASCII inside its escaped text.
   */
  public static final String ERR_SOURCE_ELEMENT_NOT_FOUND =
    "ERR_SOURCE_ELEMENT_NOT_FOUND";
  public static final String ERR_SOURCE_ELEMENT_NOT_FOUND_TYPE =
    "ERR_SOURCE_ELEMENT_NOT_FOUND.TYPE";
  public static final String ERR_SOURCE_PATH_NOT_STRING =
    "ERR_SOURCE_PATH_NOT_STRING";
  public static final String ERR_SOURCE_PATH_NOT_STRING_TYPE =
    "ERR_SOURCE_PATH_NOT_STRING.TYPE";

  /**
   * Takes one bracketed argument and has no .TYPE row in the table, so a lookup of
   * ERROR_CLEANUP_MDS_CUST plus ".TYPE" misses here and falls through to the parent chain.
   */
  public static final String ERROR_CLEANUP_MDS_CUST = "ERROR_CLEANUP_MDS_CUST";
  /**
   * Takes two bracketed arguments in text order, {0} then {1}; the row is split over two literals
   * at the very end of the sentence.
   */
  public static final String WARN_ADD_ELEMENT_ADF_CONFIG =
    "WARN_ADD_ELEMENT_ADF_CONFIG";
  public static final String WARN_ADF_CONFIG_READ_ONLY_TYPE =
    "WARN_ADF_CONFIG_READ_ONLY.TYPE";

  /**
   * Takes one bracketed argument; its .TYPE row holds "WARNING".
   */
  public static final String WARN_FILE_READ_ONLY = "WARN_FILE_READ_ONLY";
  public static final String WARN_FILE_READ_ONLY_TYPE =
    "WARN_FILE_READ_ONLY.TYPE";

  /**
   * Takes two bracketed arguments in text order and spans three literals; its .TYPE row holds
   * "WARNING".
   */
  public static final String WARN_CONFIG_FAILED_FILE_READ_ONLY =
    "WARN_CONFIG_FAILED_FILE_READ_ONLY";
  public static final String WARN_CONFIG_FAILED_FILE_READ_ONLY_TYPE =
    "WARN_CONFIG_FAILED_FILE_READ_ONLY.TYPE";
  /**
   * Takes three arguments: {0} and {1} are joined by a literal '#' inside one bracket pair, and
   * {2} appears in a second bracket pair. For arguments ("C", "m", "F") the first bracket reads
   * C#m and the second F. This row has no .TYPE entry.
   */
  public static final String CONFIG_API_FAILED_FILE_READ_ONLY =
    "CONFIG_API_FAILED_FILE_READ_ONLY";
  /**
   * WARN_SERVICE_CONFIG_ABORT takes one bracketed argument at the start of its text; the .TYPE
   * constant that follows holds "WARNING".
   */
  public static final String WARN_SERVICE_CONFIG_ABORT =
    "WARN_SERVICE_CONFIG_ABORT";
  public static final String WARN_CONFIG_FILES_READ_ONLY_TYPE =
    "WARN_CONFIG_FILES_READ_ONLY.TYPE";

  /**
   * Takes no arguments; despite the INFO_ prefix its .TYPE row holds "WARNING", so a caller
   * choosing severity from the .TYPE row gets a warning for it.
   */
  public static final String INFO_NULL_PROJECT = "INFO_NULL_PROJECT";
  public static final String INFO_NULL_PROJECT_TYPE =
    "INFO_NULL_PROJECT.TYPE";

  /**
   * WARN_CHECK_SHARED_LIB_EXIST and WARN_CHECK_FILE_EXIST each take one bracketed argument at the
   * start of the text, and each .TYPE row holds "WARNING".
   */
  public static final String WARN_CHECK_SHARED_LIB_EXIST =
    "WARN_CHECK_SHARED_LIB_EXIST";
  public static final String WARN_CHECK_SHARED_LIB_EXIST_TYPE =
    "WARN_CHECK_SHARED_LIB_EXIST.TYPE";

  public static final String WARN_CHECK_FILE_EXIST = "WARN_CHECK_FILE_EXIST";
  public static final String WARN_CHECK_FILE_EXIST_TYPE =
    "WARN_CHECK_FILE_EXIST.TYPE";

  /**
   * ERROR_GET_SHARED_LIBS takes no arguments and ERROR_COULD_NOT_ADD_SHARED_LIB takes one
   * bracketed argument; the .TYPE rows for both hold "ERROR".
   */
  public static final String ERROR_GET_SHARED_LIBS = "ERROR_GET_SHARED_LIBS";
  public static final String ERROR_GET_SHARED_LIBS_TYPE =
    "ERROR_GET_SHARED_LIBS.TYPE";

  public static final String ERROR_COULD_NOT_ADD_SHARED_LIB =
    "ERROR_COULD_NOT_ADD_SHARED_LIB";
  public static final String ERROR_COULD_NOT_SHARED_LIB_TYPE =
    "ERROR_COULD_NOT_SHARED_LIB.TYPE";

  /**
   * Takes three arguments, written in the text in the order {2}, {1}, {0}. Formatting with ("D",
   * "C", "P") puts P in the first bracket, C in the second and D in the third, while callers still
   * pass the arguments in index order. Its .TYPE row holds "ERROR".
   */
  public static final String ERROR_COULD_NOT_CONFIG_DATA_SOURCE =
    "ERROR_COULD_NOT_CONFIG_DATA_SOURCE";
  public static final String ERROR_COULD_NOT_CONFIG_DATA_SOURCE_TYPE =
    "ERROR_COULD_NOT_CONFIG_DATA_SOURCE.TYPE";

  /**
   * The three INFO_ data-source keys each take two arguments with {1} written before {0}: for
   * ("D", "P") the text shows P first and D second. Each of their .TYPE rows holds "WARNING".
   */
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
   * ERROR_COULD_NOT_ADD_LISTENER and ERROR_COULD_NOT_UPDATE_ADF_CONFIG take one bracketed
   * argument; ERROR_COULD_NOT_READ_ADF_CONFIG and ERROR_FIND_WEBLOGIC_CONFIGURATOR take none. The
   * .TYPE rows of all four hold "ERROR".
   */
  public static final String ERROR_COULD_NOT_ADD_LISTENER =
    "ERROR_COULD_NOT_ADD_LISTENER";
  public static final String ERROR_COULD_NOT_ADD_LISTENER_TYPE =
    "ERROR_COULD_NOT_ADD_LISTENER.TYPE";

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
   * Takes two bracketed arguments with {1} written before {0}, so for ("F", "L") L comes first in
   * the text; this key has no .TYPE row.
   */
  public static final String WARNING_CONFIG_FILE_NOT_FOUND =
    "WARNING_CONFIG_FILE_NOT_FOUND";

  /**
   * Takes one bracketed argument after a colon at the end of the text.
   */
  public static final String EXC_INVALID_NODE_TYPE = "EXC_INVALID_NODE_TYPE";

  /**
   * WARN_COULD_NOT_CREATE_MAR_ENTRY and WARN_FAILED_TO_GET_MDS_PATH each take two arguments: {0}
   * in brackets in the sentence, and {1} unbracketed after a trailing colon, so a long {1} is
   * simply appended at the end.
   */
  public static final String WARN_COULD_NOT_CREATE_MAR_ENTRY =
    "WARN_COULD_NOT_CREATE_MAR_ENTRY";
  public static final String WARN_FAILED_TO_GET_MDS_PATH =
    "WARN_FAILED_TO_GET_MDS_PATH";
  /**
   * Takes two bracketed arguments in text order, {0} then {1}; its row ends with an escaped
   * double-quote character, which becomes part of the looked-up string.
   */
  public static final String INFO_NO_UPDAT_TO_ADF_CONFIG_XML =
    "INFO_NO_UPDAT_TO_ADF_CONFIG_XML";

  /**
   * CREATE_IN_LABEL and EXISTS_IN_LABEL take no arguments and end with a colon. In the table,
   * CREATE_IN_RES_PALETTE_LABEL and CONN_NAME_LABEL share one source line as two separate rows.
   */
  public static final String CREATE_IN_LABEL = "CREATE_IN_LABEL";
  public static final String EXISTS_IN_LABEL = "EXISTS_IN_LABEL";

  public static final String CREATE_IN_APP_LABEL = "CREATE_IN_APP_LABEL";
  public static final String CREATE_IN_RES_PALETTE_LABEL =
    "CREATE_IN_RES_PALETTE_LABEL";

  public static final String CONN_NAME_LABEL = "CONN_NAME_LABEL";

  /**
   * The two tooltip keys take no arguments; CREATE_IN_RP_TOOLTIP, the next constant, is the
   * resource-palette counterpart of this one, with its own row.
   */
  public static final String CREATE_IN_APP_TOOLTIP =
    "CREATE_IN_APP_TOOLTIP";
  public static final String CREATE_IN_RP_TOOLTIP = "CREATE_IN_RP_TOOLTIP";

  /**
   * The test keys take no arguments. ERR_DESC_CONNECTION_TEST_FAILED and
   * ERR_TITLE_CONNECTION_TEST_FAILED map to identical text but remain separate rows, so editing
   * one leaves the other unchanged.
   */
  public static final String TEST_BUTTON_LABEL = "TEST_BUTTON_LABEL";
  public static final String TEST_STATUS_LABEL = "TEST_STATUS_LABEL";
  public static final String TEST_STATUS_TESTING = "TEST_STATUS_TESTING";
  public static final String TEST_STATUS_SUCCESS = "TEST_STATUS_SUCCESS";
  public static final String TEST_STATUS_FAILED = "TEST_STATUS_FAILED";
  public static final String ERR_DESC_CONNECTION_TEST_FAILED =
    "ERR_DESC_CONNECTION_TEST_FAILED";
  public static final String ERR_TITLE_CONNECTION_TEST_FAILED =
    "ERR_TITLE_CONNECTION_TEST_FAILED";

  /**
   * The data-source dialog keys run from here through CONFIG_DATA_SOURCE_CANCEL_BUTTON_LABEL. Only
   * CONFIG_DATA_SOURCE_DIALOG_INSTRUCTION_TEXT takes an argument, {0}, at the start of its text;
   * the OK button row holds plain ASCII.
   */
  public static final String CONFIG_DATA_SOURCE_MENU =
    "CONFIG_DATA_SOURCE_MENU";

  public static final String CONFIG_DATA_SOURCE_DIALOG_TITLE =
    "CONFIG_DATA_SOURCE_DIALOG_TITLE";
  public static final String CONFIG_DATA_SOURCE_DIALOG_INSTRUCTION_TEXT =
    "CONFIG_DATA_SOURCE_DIALOG_INSTRUCTION_TEXT";
  public static final String CONFIG_WEBCENTER_DATA_SOURCE_SELECT_PROJECT_LABEL =
    "CONFIG_WEBCENTER_DATA_SOURCE_SELECT_PROJECT_LABEL";
  /**
   * The WebCenterDS and ActivitiesDS button rows begin with those ASCII names and include an
   * uppercase schema name inside the escaped text; NO_DATA_SOURCE_CONFIG_BUTTON_LABEL is the third
   * choice with no ASCII name.
   */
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
   * The policy-store keys take no arguments except ERR_ROLE_NOT_FOUND and
   * ROLE_NOT_EXIST_IN_POLICY_STORE, which each take one unbracketed argument, {0}, right after the
   * word for role.
   */
  public static final String ERR_NO_POLICY_STORE = "ERR_NO_POLICY_STORE";
  public static final String ERR_ADD_POLICY       = "ERR_ADD_POLICY";
  public static final String ERR_NO_POLICY_OBJECT = "ERR_NO_POLICY_OBJECT";
  public static final String ERR_NO_PERM_OBJECT   = "ERR_NO_PERM_OBJECT";
  public static final String ERR_ROLE_NOT_FOUND   = "ERR_ROLE_NOT_FOUND";
  public static final String ERR_UPDATE_POLICY_STORE =
    "ERR_UPDATE_POLICY_STORE";
  public static final String ERR_ADD_ROLE                  = "ERR_ADD_ROLE";
  public static final String ROLE_NOT_EXIST_IN_POLICY_STORE =
    "ROLE_NOT_EXIST_IN_POLICY_STORE";
  public static final String ERR_CHECK_SECURITY_ENABLED =
    "ERR_CHECK_SECURITY_ENABLED";

  /**
   * Takes two arguments: {0} after a colon mid-sentence and {1} appended directly after an ASCII
   * "namespace" with no space, so the caller's value runs on from that word.
   */
  public static final String MDS_STORE_VERSIONED_NOT_CO =
    "MDS_STORE_VERSIONED_NOT_CO";
  /**
   * DIR_NOT_VERSIONED takes one argument after a trailing colon; DEPLOY_MODULE_NOT_AVAIL and
   * NO_ADF_CONFIG_IN_DEPLOY_MODULE take none.
   */
  public static final String DIR_NOT_VERSIONED = "DIR_NOT_VERSIONED";
  public static final String DEPLOY_MODULE_NOT_AVAIL =
    "DEPLOY_MODULE_NOT_AVAIL";
  public static final String NO_ADF_CONFIG_IN_DEPLOY_MODULE =
    "NO_ADF_CONFIG_IN_DEPLOY_MODULE";
  /**
   * ERR_CHECKOUT_FILES and ERR_ADDING_DT_STORE_FOR_ADRS each take two arguments, {0} and then {1}
   * after a colon.
   */
  public static final String ERR_CHECKOUT_FILES = "ERR_CHECKOUT_FILES";
  public static final String ERR_ADDING_DT_STORE_FOR_ADRS =
    "ERR_ADDING_DT_STORE_FOR_ADRS";

  /**
   * Each of the five roles (ADMINISTRATOR and the four APP_CONN_ roles MANAGER, CREATOR, EDITOR,
   * VIEWER) has a _DESC key and a _DISP_NAME key, none taking arguments. The four APP_CONN_
   * descriptions are identical except for the final verb phrase.
   */
  public static final String ADMINISTRATOR_DESC = "ADMINISTRATOR_DESC";
  public static final String ADMINISTRATOR_DISP_NAME =
    "ADMINISTRATOR_DISP_NAME";
  public static final String APP_CONN_MANAGER_DESC = "APP_CONN_MANAGER_DESC";
  public static final String APP_CONN_MANAGER_DISP_NAME =
    "APP_CONN_MANAGER_DISP_NAME";
  public static final String APP_CONN_CREATOR_DESC = "APP_CONN_CREATOR_DESC";
  public static final String APP_CONN_CREATOR_DISP_NAME =
    "APP_CONN_CREATOR_DISP_NAME";

  public static final String APP_CONN_EDITOR_DESC = "APP_CONN_EDITOR_DESC";
  public static final String APP_CONN_EDITOR_DISP_NAME =
    "APP_CONN_EDITOR_DISP_NAME";
  public static final String APP_CONN_VIEWER_DESC = "APP_CONN_VIEWER_DESC";
  public static final String APP_CONN_VIEWER_DISP_NAME =
    "APP_CONN_VIEWER_DISP_NAME";
  /**
   * Three of the four EL builder keys (the top node, _LLABEL and _SLABEL) map to the plain text
   * "WebCenter"; only EL_BUILDER_WEBCENTER_TOPNODE_DESC holds escaped text. None take arguments.
   */
  public static final String EL_BUILDER_WEBCENTER_TOPNODE =
    "EL_BUILDER_WEBCENTER_TOPNODE";
  public static final String EL_BUILDER_WEBCENTER_TOPNODE_DESC =
    "EL_BUILDER_WEBCENTER_TOPNODE_DESC";
  public static final String EL_BUILDER_WEBCENTER_TOPNODE_LLABEL =
    "EL_BUILDER_WEBCENTER_TOPNODE_LLABEL";
  public static final String EL_BUILDER_WEBCENTER_TOPNODE_SLABEL =
    "EL_BUILDER_WEBCENTER_TOPNODE_SLABEL";
  public static final String ERROR_CREATING_BUILD_FILES =
    "ERROR_CREATING_BUILD_FILES";

  /**
   * DEPLOY_SERVICE, UNDEPLOY_SERVICE, DEPLOY_SUCCESS, DEPLOY_FAIL, UNDEPLOY_SUCCESS, DEPLOY_ERROR,
   * UNDEPLOY_FAIL, DEPLOY_DIALOG_HEADER and START_ADRS_BEFORE_DEPLOY each take one argument;
   * DEPLOYING_SERVICE and UNDEPLOYING_SERVICE take two, {0} then {1} in text order.
   */
  public static final String DEPLOY_SERVICE = "DEPLOY_SERVICE";
  public static final String UNDEPLOY_SERVICE = "UNDEPLOY_SERVICE";
  /**
   * WEBCENTER_SERVICE_DEPLOYMENT and MENU_ITEM_WEBCENTER_SERVICE_DEPLOYMENT hold the same text
   * except that the menu item ends with an ellipsis; both take no arguments.
   */
  public static final String WEBCENTER_SERVICE_DEPLOYMENT =
    "WEBCENTER_SERVICE_DEPLOYMENT";
  public static final String MENU_ITEM_WEBCENTER_SERVICE_DEPLOYMENT =
    "MENU_ITEM_WEBCENTER_SERVICE_DEPLOYMENT";
  public static final String DEPLOYING_SERVICE = "DEPLOYING_SERVICE";
  public static final String UNDEPLOYING_SERVICE = "UNDEPLOYING_SERVICE";
  public static final String DEPLOY_SUCCESS = "DEPLOY_SUCCESS";
  public static final String DEPLOY_FAIL = "DEPLOY_FAIL";
  public static final String UNDEPLOY_SUCCESS = "UNDEPLOY_SUCCESS";
  public static final String DEPLOY_ERROR = "DEPLOY_ERROR";
  public static final String UNDEPLOY_FAIL = "UNDEPLOY_FAIL";
  public static final String DEPLOY_DIALOG_HEADER = "DEPLOY_DIALOG_HEADER";
  public static final String START_ADRS_BEFORE_DEPLOY =
    "START_ADRS_BEFORE_DEPLOY";
  /**
   * SERVICE_URL prefixes its single argument with the plain text "URL: ". ACTION, NAME,
   * APPLICATION, DEPLOY and UNDEPLOY are single-word rows with no arguments, several of them
   * packed onto shared source lines in the table.
   */
  public static final String SERVICE_URL = "SERVICE_URL";
  public static final String ACTION = "ACTION";
  public static final String NAME = "NAME";
  public static final String APPLICATION = "APPLICATION";
  public static final String DEPLOY = "DEPLOY";
  public static final String UNDEPLOY = "UNDEPLOY";
  /**
   * ERROR_PARSE_XML_FILE and ERROR_XML_FILE_INCOMPLETE each take one bracketed argument; the
   * latter is the last row of contents, so a new row goes after it inside the closing brace,
   * followed by a constant here.
   */
  public static final String ERROR_PARSE_XML_FILE = "ERROR_PARSE_XML_FILE";
  public static final String ERROR_XML_FILE_INCOMPLETE =
    "ERROR_XML_FILE_INCOMPLETE";
}
