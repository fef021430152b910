package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.net.URL;
import java.security.CodeSigner;
import java.security.CodeSource;
import java.security.Permission;
import java.security.SecurityPermission;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.ide.security.SecurityPolicyUtil;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.VersionNumber;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyObjectNotFoundException;
import oracle.security.jps.service.policystore.PolicyStoreAccessPermission;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.migration.util.MigrationUtil;
import oracle.webcenter.dt.security.SecurityUtil;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Responsible for performing specific workspace migration of the oracle.webcenter.common offering.
 */
public class CommonAS11PS1WorkspaceMigrator extends ServiceMigrator 
{
  /** A convenience reference to this class name */
  private static final String CLASS_NAME = 
    CommonAS11PS1WorkspaceMigrator.class.getName();
  
  /** Reference to ADF Logger */
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  /** Path of the WebCenter framework module jars. */
  private static final String WEBCENTER_SERVICE_JAR_PATH = "file:${oracle.home}/webcenter/modules/oracle.webcenter.framework_11.1.1/";
  
  
  /**
   * Workspace-level counterpart of the PS1 project migrator; it shares the PS1 marker and the
   * common service ID.
   */
  @Override
  public VersionNumber getMinMigrationVersion(MigrationContext migrationContext)
  {
    return MigrationVersion.PRODUCTION_R1_PS1;
  }
  
  @Override
  public String getServiceId()
  {
    return "oracle.webcenter.common";
  }
  
  @Override
  public String getMigratorName()
  {
    return CLASS_NAME;
  }
  
  @Override
  public boolean isServiceUsed(MigrationContext migrationContext)
  {
    // Used whenever the workspace is a WebCenter workspace; no single project is inspected.
    return WebCenterAppCheckerUtils.isWebCenterWorkspace(
        migrationContext.getWorkspace());
  }

  @Override
  public void migrateService(MigrationContext migrationContext)
  {
    // jazn-data.xml is migrated before the configurator runs; failures in it are swallowed, so the
    // configurator always runs.
    migrateJaznData(migrationContext);
    
    //Execute migration configuration framework to perform remaining migration aspects
    MigrationUtil.executeServiceConfigurator(migrationContext);
  }
  
  /**
   * Migrate jazn-data.xml by removing obsolete WebCenter 
   * code source grants from the application policy.
   * 
   * @param migrationContext {@link MigrationContext}
   */
  private void migrateJaznData(MigrationContext migrationContext)
  {
    final String METHOD_NAME = "migrateJaznData";
    
    // Get workspace from migration context instance
    Workspace workspace = migrationContext.getWorkspace();

    // Get application content instance
    ApplicationContent appContent = ApplicationContent.getInstance(workspace);
    // Get the meta-inf location
    URL metaInfUrl = appContent.getApplicationMetaInfURL();
    // Existence is tested on META-INF/jazn-data.xml; when it is absent, nothing is revoked and the
    // method returns.
    URL jaznUrl = URLFactory.newURL(metaInfUrl, "jazn-data.xml");
    // Return immediately if <b>jazn-data.xml</b> file is not available
    if (!URLFileSystem.exists(jaznUrl)) 
    {
      sLogger.fine(CLASS_NAME, METHOD_NAME,
                   "jazn-data.xml does not exist, so will not migrate file");
      return;
    }
    
    // Get application policy instance
    ApplicationPolicy appPolicy = SecurityPolicyUtil.getApplicationPolicy(workspace);
    // Verify instance
    if (appPolicy == null)
    {
      sLogger.fine(CLASS_NAME, METHOD_NAME,
                   "Cannot get application policy, so will not migrate jazn-data.xml");
      return;
    }
    
    try
    {
      // Get the jazn data node file
      JaznDataNode node =
      JaznDataNode.findOrCreateIn(migrationContext.getWorkspace(),
                                  "http://xmlns.oracle.com/oracleas/schema/jazn-data.xsd",
                                  false, false);
      
      //Check out the file
      if (!CommonUtils.checkOutFile(node.getURL()))
      {
        // A read-only file is logged and turned into an exception so that the outer catch skips
        // every revoke.
        sLogger.warning(CLASS_NAME, METHOD_NAME, "WARN_FILE_READ_ONLY",
                        new Object[] { node.getURL().toString() });
        throw new Exception(CommonUtils.formatMessage(CommonUtils.getResourceBundle(WebCenterDTBundle.class.getName(),
                                                                                    null),
                                                      "WARN_FILE_READ_ONLY",
                                                      jaznUrl.toString()));
      }
      
      // The node is saved right after checkout and before any revoke.
      node.save();
      
      // Page Service People Model Jar - Remove Code Source Grant 
      String codeSourcePath = WEBCENTER_SERVICE_JAR_PATH + "people-model.jar";
      // Each revoke must name exactly the permissions of the grant being removed, so the action
      // strings differ per jar.
      removeCodeSourceGrantFromPolicyStore(appPolicy,
                                         new CodeSource(new URL(codeSourcePath), new CodeSigner[0]),
                                         new java.security.Permission[]
                                         {new PolicyStoreAccessPermission(SecurityUtil.getPolicyStorePermissionAppName(workspace),
                                                                          "getApplicationPolicy")});
      
      // Page Service Pages Jar - Remove Code Source Grant 
      codeSourcePath = WEBCENTER_SERVICE_JAR_PATH + "pages.jar";
      removeCodeSourceGrantFromPolicyStore(appPolicy,
                                         new CodeSource(new URL(codeSourcePath), new CodeSigner[0]),
                                         new java.security.Permission[]
                                         {new PolicyStoreAccessPermission(SecurityUtil.getPolicyStorePermissionAppName(workspace),
                                                                          "getApplicationPolicy,grant,revoke")});
      
      // Page Service View Jar - Remove Code Source Grant
      codeSourcePath = WEBCENTER_SERVICE_JAR_PATH + "page-service-view.jar";
      removeCodeSourceGrantFromPolicyStore(appPolicy,
                                         new CodeSource(new URL(codeSourcePath), new CodeSigner[0]),
                                         new java.security.Permission[]
                                         {new PolicyStoreAccessPermission(SecurityUtil.getPolicyStorePermissionAppName(workspace),
                                                                          "getApplicationPolicy,grant,revoke")});
      

      // Page Service WebCenter Jar - Remove Code Source Grant
      codeSourcePath =
          "file:${domain.home}/servers/${weblogic.Name}/tmp/_WL_user/oracle.webcenter.framework/-";
      // Only this framework grant also carries SecurityPermission "setPolicy", so it is listed
      // with the revoke.
      removeCodeSourceGrantFromPolicyStore(appPolicy,
                                         new CodeSource(new URL(codeSourcePath), new CodeSigner[0]),
                                         new java.security.Permission[]
                                         {new PolicyStoreAccessPermission(SecurityUtil.getPolicyStorePermissionAppName(workspace),
                                                                          "getApplicationPolicy,grant,revoke"), new SecurityPermission("setPolicy")}); 
      

      // Page Service WebCenter View Jar - Remove Code Source Grant
      codeSourcePath =
          "file:${domain.home}/servers/${weblogic.Name}/tmp/_WL_user/oracle.webcenter.framework.view/-";
      removeCodeSourceGrantFromPolicyStore(appPolicy,
                                         new CodeSource(new URL(codeSourcePath), new CodeSigner[0]),
                                         new java.security.Permission[]
                                         {new PolicyStoreAccessPermission(SecurityUtil.getPolicyStorePermissionAppName(workspace),
                                                                          "getApplicationPolicy,grant,revoke")});
      // Reverted only if every revoke succeeded; an exception skips this, and the revert is never
      // reached.
      node.revert();

    }
    catch (Exception e)
    {
      // All failures are logged at FINE only, so a failed jazn migration does not stop the
      // workspace migration.
      sLogger.fine(CLASS_NAME, METHOD_NAME, "Error while migrating jazn-data.xml", e);
    }
  }
  
  /**
   * Removes a code source grant from policy store.
   * 
   * @param appPolicy Application Policy instance
   * @param codeSource Code Source instance
   * @param permissions Array of permission instances
   * @throws Exception If an exception occurs
   */
  private void removeCodeSourceGrantFromPolicyStore(ApplicationPolicy appPolicy, CodeSource codeSource, 
                                                    Permission[] permissions) throws Exception 
  {
    try 
    {
      // A grant that is already absent raises PolicyObjectNotFoundException, which is ignored so
      // that rerunning the migration is harmless; any other error propagates.
      appPolicy.revoke(null, codeSource, permissions);
    } 
    catch (PolicyObjectNotFoundException e) 
    {
      // Ignore exception
    }
    catch(Exception e)
    {
      throw e;
    }
  }

}
