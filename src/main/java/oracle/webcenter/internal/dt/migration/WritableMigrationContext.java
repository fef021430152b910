/*
 * Provides a MigrationContext that hands out live ADF, MDS, connection and credential objects for
 * the workspace being migrated. Both constructors call init, which looks up the ADF context and
 * the application connection context once, at construction. The credential store and provisioner
 * are created lazily, on the first request for either, through checkInitCredStore. Lookup failures
 * are logged as warnings and leave the matching field null instead of throwing, so callers of the
 * getters must allow for null results.
 */
package oracle.webcenter.internal.dt.migration;

import java.util.logging.Level;

import javax.naming.Context;

import oracle.adf.share.ADFContext;
import oracle.adf.share.dt.AppConnContext;
import oracle.adf.share.dt.jdev.ADFContextUtils;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.credentialstore.CredentialProvisioner;
import oracle.adf.share.security.credentialstore.CredentialStore;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.rescat2.model.registry.RescatContextRegistry;
import oracle.mds.core.MDSInstance;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

public class WritableMigrationContext extends MigrationContext
{
  // Class name for logging
  static final String CLASS_NAME = WritableMigrationContext.class.getName();
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  private ADFContext mAdfContext = null;
  private CredentialStore mCredentialStore = null;
  private CredentialProvisioner mCredentialProvisioner = null;
  /**
   * Guards initADFContext so the ADF and connection lookups run at most once per instance.
   */
  private boolean mInitAdfContext = false;
  /**
   * Set after the first credential lookup attempt, whether or not it succeeded.
   */
  private boolean mInitCredentialStore = false;
  /**
   * Stays null when there was no workspace at construction time.
   */
  private AdfJndiContext mConnCtx = null;

  public WritableMigrationContext(MigrationInfo[] infos, TraversableContext traversableContext, String serviceId, String nodeMigratorName)
  {
    super(infos, traversableContext, serviceId, nodeMigratorName);
    init();
  }

  /**
   * Copy ctor
   * 
   * @param migrationContext the context to copy
   */
  WritableMigrationContext(MigrationContext migrationContext)
  {
    super(migrationContext);
    init();
  }

  @Override
  public Context getConnectionContext()
  {
    return mConnCtx;
  }
  
  @Override
  public ADFContext getAdfContext()
  {
    return mAdfContext;
  }

  @Override
  public MDSInstance getMdsInstance()
  {
    final String METHOD_NAME = "getMdsInstance";
    MDSInstance mdsInstance = null;
    try
    {
      // When the ADF context could not be found, the NullPointerException from this call is caught
      // below as well, so the method returns null.
      mdsInstance = (MDSInstance) mAdfContext.getADFConfig().getMDSInstance();
    }
    catch (Exception e)
    {
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "ERROR_GET_MDS_INSTANCE", e);
    }
    
    return mdsInstance;
  }

  @Override
  public CredentialStore getCredentialStore()
  {
    // Both credential getters share one lazy initialization, so asking for either one creates both
    // objects.
    checkInitCredStore();
    return mCredentialStore;
  }
  
  @Override
  public CredentialProvisioner getCredentialProvisioner()
  {
    checkInitCredStore();
    return mCredentialProvisioner;
  }
  
  private void initADFContext()
  {
    final String METHOD_NAME = "initADFContext";
    sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Initializing WebCenter migration context with ADF context");

    // Without a workspace nothing is looked up, and the ADF and connection contexts stay null.
    if (getWorkspace() != null && !mInitAdfContext)
    {
      try
      {
          mAdfContext = ADFContextUtils.findOrCreateADFContext(getWorkspace());
      }
      catch (Exception e)
      {
          sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "ERROR_GET_ADF_CONTEXT", e);
      }

      // This runs even when the ADF context lookup above failed, so the connection context can
      // still be obtained.
      AppConnContext appConnContext = AppConnContext.getInstance();
      
      // Make sure current workspace is passed to AppConnContext to allow getting of data-binding-registry
      appConnContext.setCurrentWorkspace(getWorkspace());
      mConnCtx = appConnContext.getConnectionContext();
      
      // Set after the attempt whether or not it succeeded, so a failed lookup is not retried.
      mInitAdfContext = true;
    }
  }
  
  private void initCredStore()
  {
    final String METHOD_NAME = "initCredStore";
    // The workspace's resource catalog registry key is used as the application name for both
    // credential objects.
    String appName = RescatContextRegistry.getInstance().getRegistryKey(getWorkspace());
    try 
    {
      // If this constructor throws, the provisioner is not created either, and both fields stay
      // null.
      mCredentialStore = new CredentialStore(appName);
      mCredentialProvisioner = new CredentialProvisioner(appName);
    }
    catch (Exception e)
    {
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "ERROR_GET_CREDENTIAL_STORE", e);
    }
  }

  
  private void checkInitCredStore()
  {
    if (!mInitCredentialStore)
    {
      initCredStore();
      // Set even when initCredStore logged a failure, so later calls return the null fields
      // without retrying.
      mInitCredentialStore = true;
    }
  }
  
  private void init()
  {
    initADFContext();
  }
}
