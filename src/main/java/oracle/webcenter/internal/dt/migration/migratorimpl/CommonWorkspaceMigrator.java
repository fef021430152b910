/*
 * Runs two separate cleanups on a workspace that uses the WebCenter Common library. The first
 * removes CredentialAccessPermission entries from one grant in META-INF/jazn-data.xml, the grant
 * whose codesource URL equals a fixed path pattern. The second removes the
 * extension-registry-config child from the adf-service-config element in adf-config.xml. Each step
 * edits its file's DOM inside an XmlModel transaction, commits, then saves. Each step also catches
 * and logs every Throwable itself, so a failure in the jazn-data step never prevents the
 * adf-config step from running.
 */
package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.VersionNumber;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.security.jps.service.credstore.CredentialAccessPermission;
import oracle.webcenter.dt.config.ear.writer.AdfConfigWriterUtil;
import oracle.webcenter.dt.exception.InvalidParameterException;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.config.AdfConfigManager;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Workspace migration for Common Workspace model
 */
public class CommonWorkspaceMigrator
  extends ServiceMigrator {
  /**
   * Serves both as the source class in every log record and as the value returned by
   * getMigratorName.
   */
  private static final String CLASS_NAME =
    CommonWorkspaceMigrator.class.getName();
  private static final ADFLogger sLogger =
    WebCenterFrameworkLogger.getADFLogger();

  private static final String ADF_SERVICE_CONFIG_NAMESPACE =
    "http://xmlns.oracle.com/webcenter/framework/service";
  private static final String ADF_SERVICE_ELEMENT = "adf-service-config";
  private static final String EXT_REG_CONFIG_ELEMENT =
    "extension-registry-config";
  /**
   * Compared by exact string equality with the url element's text, so the ${...} placeholders must
   * appear literally and surrounding whitespace prevents a match.
   */
  private static final String CODESOURCE_GRANT_URL =
    "file:${domain.home}/servers/${weblogic.Name}/tmp/_WL_user/oracle.webcenter.framework/-";
  private static final String CODESOURCE_ELEM_NAME = "codesource";
  private static final String URL_ELEM_NAME = "url";
  private static final String PERMISSIONS_ELEM_NAME = "permissions";
  private static final String GRANT_ELEM_NAME = "grant";
  private static final String CLASS_ELEM_NAME = "class";

  @Override
  public String getServiceId() {
    return "oracle.webcenter.common";
  }

  @Override
  public String getMigratorName() {
    return CLASS_NAME;
  }

  @Override
  public VersionNumber getMinMigrationVersion(MigrationContext migrationContext) {
    return MigrationVersion.PRODUCTION_11111;
  }

  @Override
  public boolean isServiceUsed(MigrationContext migrationContext) {
    Workspace ws = migrationContext.getWorkspace();
    // A missing workspace is reported as an invalid-parameter error rather than as "not used", so
    // callers must supply a context with a workspace.
    if (ws == null) {
      InvalidParameterException mpe =
        new InvalidParameterException("INVALID_PARAMETER",
                                      new Object[] { "migrationContext" });
      throw mpe;
    }

    // If any of the projects has common library, then the service is used.
    for (Project project : ws.projects()) {
      // Returns at the first project that references the library; a workspace with no projects
      // yields false.
      if (WebCenterAppCheckerUtils.libExists(project,
                                             "WebCenter Common")) {
        return true;
      }
    }

    return false;
  }


  @Override
  public void migrateService(MigrationContext migrationContext) {
    final String METHOD_NAME = "migrateService";

    // remove the invalid CredentialAccessPermission entries from
    // the jazn-data.xml
    migrateJaznData(migrationContext);

    // remove the extension registry config in adf-config.xml
    migrateAdfServiceRegistryConfig(migrationContext);

    // Logged even when either step failed, because both helpers swallow their own exceptions; the
    // message does not prove that anything was changed.
    sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                 "Common Workspace Migrator: Completed migration");
  }

  /**
   * Edits jazn-data.xml under the workspace's application META-INF URL; a missing file is skipped
   * quietly, and a file that cannot be checked out is logged as a warning.
   */
  private void migrateJaznData(MigrationContext migrationContext) {
    final String METHOD_NAME = "migrateJaznData";

    sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                 "Common Workspace Migrator: Remove invalid CredentialAccessPermission from jazn-data");

    // Declared outside the try so the catch can roll back; it stays null if the failure happens
    // before the model exists, for example on a read-only file, and then no rollback is attempted.
    XmlModel sourceModel = null;
    try {
      // get jazn-data.xml file
      ApplicationContent appContent =
        ApplicationContent.getInstance(migrationContext.getWorkspace());
      URL metaInfUrl = appContent.getApplicationMetaInfURL();
      URL jaznUrl =
        URLFactory.newURL(metaInfUrl, "jazn-data.xml");

      if (!URLFileSystem.exists(jaznUrl)) {
        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                     "Common Workspace Migrator: jazn-data does not exist, so will not migrate file");
        return;
      }

      // checkout the file
      if (!CommonUtils.checkOutFile(jaznUrl)) {
        sLogger.warning(CLASS_NAME, METHOD_NAME,
                        "WARN_FILE_READ_ONLY",
                        new Object[] { jaznUrl.toString() });
        // Thrown only to jump to the catch below, which logs it at FINE; nothing propagates to
        // migrateService.
        Throwable t =
          new Exception(CommonUtils.formatMessage(CommonUtils.getResourceBundle(WebCenterDTBundle.class.getName(),
                                                                                null),
                                                  "WARN_FILE_READ_ONLY",
                                                  jaznUrl.toString()));
        throw t;
      }

      // setup object model
      XMLSourceNode jaznNode = new XMLSourceNode(jaznUrl);
      sourceModel =
          XMLSourceNode.getXmlContext(new Context(jaznNode)).getModel();

      // start transaction on model
      sourceModel.startTransaction("migrate_jazn_data" +
                                   System.currentTimeMillis());

      // Read after the transaction has started, so every DOM edit below belongs to that
      // transaction.
      Document sourceDoc = sourceModel.getDocument();

      // Matches codesource elements anywhere in the document, in document order.
      NodeList codesourceElems =
        sourceDoc.getElementsByTagName(CODESOURCE_ELEM_NAME);

      for (int i = 0; i < codesourceElems.getLength(); i++) {
        Node csElem = codesourceElems.item(i);

        // we have to be matching the right <url> and then getting it's
        // grandparent to make sure it's under the <grant> element
        boolean urlMatches = false;
        // Set only when at least one permission was actually removed; a matching grant with no
        // CredentialAccessPermission entries lets the scan continue to later codesources.
        boolean permsRemoved = false;

        Node urlElem =
          ConfigUtils.getChildElement(csElem, URL_ELEM_NAME);
        if (urlElem != null && urlElem.getTextContent() != null &&
            urlElem.getTextContent().equals(CODESOURCE_GRANT_URL)) {
          urlMatches = true;
        }

        // The codesource's parent's parent must be named grant; a matching URL nested anywhere
        // else is ignored.
        Node grantElem = csElem.getParentNode().getParentNode();

        if (urlMatches && grantElem.getNodeName().equals(GRANT_ELEM_NAME)) {
          Node permsElem =
            ConfigUtils.getChildElement(grantElem,
                                        PERMISSIONS_ELEM_NAME);
          if (permsElem != null) {
            // Removal is deferred because getChildNodes is live: removing during the loop would
            // shift later nodes down one index and skip them.
            List<Node> nodesToRemove = new ArrayList<Node>();
            NodeList childElems = permsElem.getChildNodes();
            for (int j = 0; j < childElems.getLength(); j++) {
              // Every child node is passed here, including whitespace text nodes between
              // permission elements.
              Node permissionElem = childElems.item(j);
              Node classElem =
                ConfigUtils.getChildElement(permissionElem,
                                            CLASS_ELEM_NAME);
              // Requires the fully qualified class name as the exact text of the class element.
              if (classElem != null &&
                  classElem.getTextContent() != null &&
                  classElem.getTextContent().equals(CredentialAccessPermission.class.getName())) {
                nodesToRemove.add(permissionElem);
              }
            }

            // remove the invalid permissions listed from the dom
            for (Node node : nodesToRemove) {
              permsElem.removeChild(node);
              permsRemoved = true;
            }
          }
        }


        // if we have already removed the permissions for the grant that
        // should have it, then we can break out of the codesource list loop
        if (permsRemoved) {
          // Only the first grant that lost permissions is cleaned; later matching grants are left
          // unchanged.
          break;
        }
      }

      // commit transaction
      sourceModel.commitTransaction();
      // save dom obj
      jaznNode.save();


    } catch (Throwable t) {
      // Undoes any removals made before the failure, so the saved file is not partly edited.
      if (sourceModel != null) {
        sourceModel.rollbackTransaction();
      }

      sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                   "Exception updating jazn-data.xml", t);
    }

  }

  /**
   * Removes extension-registry-config from the first adf-service-config in adf-config.xml; returns
   * early when adf-config.xml or adf-service-config is absent.
   */
  private void migrateAdfServiceRegistryConfig(MigrationContext migrationContext) {
    final String METHOD_NAME = "migrateAdfConfig";

    sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                 "Common Workspace Migrator: Remove extension-registry elements");

    XMLSourceNode adfConfigNode = migrationContext.getAdfConfigNode();

    if (adfConfigNode == null) {
      // nothing to do
      sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                   "Common Workspace Migrator: adf-config.xml does not exist and so exiting");
      return; //No ADF config
    }

    // if it's not there, then there is nothing to remove
    if (!WebCenterAppCheckerUtils.adfConfigElementExists(migrationContext.getConfigurationContext(),
                                                         ADF_SERVICE_ELEMENT,
                                                         ADF_SERVICE_CONFIG_NAMESPACE)) {
      sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                   "Common Workspace Migrator: adf-service-config does not exist and so exiting");
      return; //No service specific objects
    }

    XmlModel sourceModel =
        XMLSourceNode.getXmlContext(new Context(adfConfigNode)).getModel();

    // If starting the transaction fails, the method returns without rolling back, because no
    // transaction is open.
    Document sourceDoc = null;
    try {
      sourceModel.startTransaction("migrate_adf_config" +
                                   System.currentTimeMillis());
      sourceDoc = sourceModel.getDocument();
    } catch (Exception e) {
      sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME,
                   "ERROR_ADF_CONFIG_EXISTS", e);
      // if the transaction fails to start, then we just return
      return;
    }

    try {

      AdfConfigManager adfConfigManager =
        migrationContext.getAdfConfigManager();
      // the first adf-service-config is the one to update
      Element adfServiceConfigElem =
        adfConfigManager.getElement(sourceDoc, ADF_SERVICE_CONFIG_NAMESPACE,
                                    ADF_SERVICE_ELEMENT);
      Element extRegistryConfigElem =
        AdfConfigWriterUtil.findChildElement(adfServiceConfigElem,
                                             EXT_REG_CONFIG_ELEMENT, null);
      // remove the extension registry config
      adfServiceConfigElem.removeChild(extRegistryConfigElem);

      // commit the changes on the model
      sourceModel.commitTransaction();
      // save the adf-config.xml
      adfConfigNode.save();

    } catch (Throwable t) {
      // rollback any changes made in this transaction
      if (sourceModel != null) {
        // Any failure in the lookup, removal, commit or save rolls back the whole edit and is
        // logged at FINE only.
        sourceModel.rollbackTransaction();
      }
      sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                   "Exception updating extension-registry config", t);
    }
  }

}
