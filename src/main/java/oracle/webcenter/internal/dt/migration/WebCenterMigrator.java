package oracle.webcenter.internal.dt.migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigratorHelper;
import oracle.ide.model.Node;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.VersionNumber;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.migration.util.MigrationUtil;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.migration.util.CommonUtil;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * The base class for the Oracle WebCenter migrators. The migrator registry uses this NodeMigrator
 * to handle migration events that affect the Oracle WebCenter application.
 * The process of migrating an ADF node occurs in stages. Each stage is handled by an instance of
 * WebCenterMigrator.
 * The WebCenterMigrator base class implements the common functionality that is needed in
 * migration.
 * The subclasses implement details applicable to migration at different levels of the application:
 * Workspace level and Project level.
 *
 * Migration of a project or workspace is handled by iterating the (workspace or project) service
 * migrators. Each service migrator is queried whether it applies to the
 * workspace or project being migrated. If it applies, it is executed in version order, after
 * the migrators it declares in its getDependencies() method.
 */
public abstract class WebCenterMigrator extends NodeMigratorHelper
{
  /**
   * Returns a string that represents the current state of Oracle WebCenter migration version. Used
   * by the framework to decide whether migration needs to be performed. If this string is the same
   * as the one retrieved by the last invocation, then migration does not need to be performed.
   *
   * @return A string that represents the current state of the migration process.
   */
  public String getNodeMigratorHelperVersion()
  {
    // When the force flag is "true" (case ignored), the extension version is returned instead of
    // the fixed migration version. This lets the returned string differ from the stored one so
    // migration runs again.
    String forceMigration = System.getProperty(FORCE_MIGRATION);

    if (forceMigration != null && forceMigration.equalsIgnoreCase("true"))
    {
      return CommonUtil.getExtensionVersion().toString();
    }
    return MigrationVersion.LAST_MIGRATION_VERSION.toString();
  }

  /**
   * Describes the project-level or workspace-level migration actions that should be performed when
   * the WebCenter extension is updated to a more recent version.
   *
   * @param infos     MigrationInfo[] from the framework.
   * @param context   The TraversableContext of the root node being migrated.
   */
  abstract public void migrate(MigrationInfo[] infos, TraversableContext context);

  /**
   * Executes all the migrators that apply to the target, sorted by version, each after the
   * migrators it declares in its getDependencies() method.
   *
   * @param migrationCtx MigrationContext, set with the target data.
   * @param serviceMigrators List of migrators for the services in WebCenter.
   */
  public void executeMigrators(MigrationContext migrationCtx,
                               List<ServiceMigrator> serviceMigrators)
  {
    final String METHOD_NAME = "executeMigrators";

    // reset the migrator list in case this is a node with children
    clearMigrationState();

    // Predecessor runs and configurators get this writable wrapper, while the version filter and
    // isServiceUsed queries read the original context.
    WritableMigrationContext writableMigrationContext =
      new WritableMigrationContext(migrationCtx);

    // Copy the passed in registered migrator list
    mRegisteredMigrators = serviceMigrators;

    // Compile the active migrator list
    mActiveMigrators = new ArrayList<ServiceMigrator>(10);
    // This list is only created when FINEST logging is on, and it is only added to under the same
    // check. Adding to it without that check would throw NullPointerException.
    List<ServiceMigrator> currentReleaseMigrators = null;

    // For debug purposes only
    if (sLogger.isLoggable(Level.FINEST))
    {
      currentReleaseMigrators = new ArrayList<ServiceMigrator>(10);
    }

    for (ServiceMigrator migrator : mRegisteredMigrators)
    {
      boolean isServiceUsed;
      String migratorName = migrator.getMigratorName();

      VersionNumber lastMigrationVersion = migrationCtx.getLastMigrationVersion();
      VersionNumber migratorVersion = migrator.getMinMigrationVersion(migrationCtx);

      if (sLogger.isLoggable(Level.FINEST))
      {
        sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                     "lastMigrationVersion = " + lastMigrationVersion + ", " + "migratorName = " +
                     migrator.getMigratorName() + ", migratorVersion = " + migratorVersion);
      }

      // Migrators whose minimum version is not strictly after the last migration version are never
      // queried or run for this node.
      if (migratorVersion.isAfter(lastMigrationVersion, false))
      {
        if (sLogger.isLoggable(Level.FINEST))
        {
          sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                       "migrator is after last migration version, so will be executed.");
        }

        if (sLogger.isLoggable(Level.FINEST))
          currentReleaseMigrators.add(migrator);


        try
        {
          migrationCtx.setServiceId(migrator.getServiceId());
          isServiceUsed = migrator.isServiceUsed(migrationCtx);

          if (sLogger.isLoggable(Level.FINEST))
          {
            String nodeName =
              (migrationCtx.getProject() != null) ? getNodeName(migrationCtx.getProject()) :
              getNodeName(migrationCtx.getWorkspace());
            sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                         "Node = " + nodeName+ ", isServiceUsed() = " + isServiceUsed);
          }
        }
        catch (Throwable e)
        {
          // A migrator that throws from isServiceUsed is left out of the active list rather than
          // stopping the whole migration.
          isServiceUsed = false;
          if (sLogger.isLoggable(Level.FINEST))
          {
            sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME, "ERROR_IS_SERVICE_USED",
                         new Object[]{migratorName, migrationCtx.toString()}, e);
          }
        }
        if (isServiceUsed)
        {
          mActiveMigrators.add(migrator);
        }
      }
      else
      {
        if (sLogger.isLoggable(Level.FINEST))
        {
          sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                       "migrator is NOT after last migration version, so will be skipped.");
        }
      }

    }

    String nodeName = (migrationCtx.getProject() != null) ? getNodeName(migrationCtx.getProject()) :
                      getNodeName(migrationCtx.getWorkspace()); // For workspace
    if (mActiveMigrators.size() == 0)
    {
      if (sLogger.isLoggable(Level.FINEST))
      {
        sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                     "Node = " + nodeName + " does not consume any webcenter functionality." +
                     " The webcenter migrators won't be executed.");
      }
      // When no migrator applies, nothing runs: no log message, no sorting, no configurators.
      return;
    }
    MigrationUtil.log(CommonUtils.formatMessage(RES_BUNDLE, "MIGRATING_WEBCENTER_COMPS",
                                                nodeName));

    // Now let's sort the active migrators in the ascending order, then
    // execute them one by one.
    MigratorVersionComparator comparator = new MigratorVersionComparator(migrationCtx);
    Object[] migrators = mActiveMigrators.toArray();
    // Sorting is ascending by minimum migration version. Arrays.sort is stable, so migrators with
    // equal versions keep their registry order.
    Arrays.sort(migrators, comparator);

    mActiveMigrators.clear();
    for (int i = 0; i < migrators.length; i++)
    {
      mActiveMigrators.add((ServiceMigrator)migrators[i]);
    }


    WebCenterConfigurator webcenterConfigurator = WebCenterConfigurator.getInstance();
    // Configured projects are cleared before the migrators run so that configuration state from an
    // earlier run is not carried into this one.
    webcenterConfigurator.clearConfiguredProjects();

    // Execute the sorted list of active migrators.
    for (ServiceMigrator migrator : mActiveMigrators)
    {
      executeMigrator(writableMigrationContext, migrator);
    }

    // The common configurators are only queued when some active migrator's configurator lists them
    // as a dependency. The list is static, so it is shared by every instance.
    if (configuratorDependencyExists(mActiveMigrators, "oracle.webcenter.common"))
      sConfiguratorsToBeExecuted.add("oracle.webcenter.common");

    if (configuratorDependencyExists(mActiveMigrators, "oracle.webcenter.common.core"))
      sConfiguratorsToBeExecuted.add("oracle.webcenter.common.core");

    if (sConfiguratorsToBeExecuted.size() > 0)
      executeConfigurators(writableMigrationContext);
  }

  /**
   * Executes a migrator, but first executes its predecessors. "Predecessors" are
   * those migrators this migrator has declared dependencies on.
   *
   * @param migrationCtx The migration context containing target of this migration.
   * @param migrator The migrator to execute.
   */
  public void executeMigrator(WritableMigrationContext migrationCtx, ServiceMigrator migrator)
  {
    final String METHOD_NAME = "executeMigrator";

    ServiceMigrator depMigrator;
    List<String> depMigratorArray;

    // Set the migrator being executed
    migrationCtx.setServiceId(migrator.getServiceId());
    // The migrator name must be set before isNodeMigrated, because the executed-check looks up
    // this name for the current node.
    migrationCtx.setMigratorName(migrator.getMigratorName());

    // Check to see if this migrator has already been run on this node - if so do not
    // run it again.
    if (isNodeMigrated(migrationCtx))
    {
      return; // The migrator has already been run for this node and should not be repeated.
    }
    // The migrator is marked executed before its predecessors run, so a dependency that leads back
    // to it ends there instead of recursing without end.
    setNodeMigrated(migrationCtx);
    // Migrate all predecessors (excluding ones in the higher versions) before executing this migrator.
    depMigratorArray = migrator.getDependencies();

    if (depMigratorArray != null && depMigratorArray.size() > 0)
    {
      for (String depMigratorName : depMigratorArray)
      {
        // Only the active list is searched, so a dependency whose service is not used on this node
        // is skipped.
        depMigrator = findMigrator(depMigratorName, MIGRATOR_LIST_ACTIVE);

        if (depMigrator != null)
        {
          VersionNumber curMigVer = migrator.getMinMigrationVersion(migrationCtx);
          VersionNumber depMigVer = depMigrator.getMinMigrationVersion(migrationCtx);

          // A dependency runs first only if its version is before the current one, with equal
          // versions allowed (inclusive). A later dependency runs in its own sorted turn.
          if (depMigVer.isBefore(curMigVer, true))
          {
            executeMigrator(migrationCtx, depMigrator);
          }
          else
          {
            if (sLogger.isLoggable(Level.FINEST))
            {
              sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                           "The version of the dependent migrator [{0}] is after the version of the current migrator [{1}]. Therefore the dependent migrator _won't_ be executed first.",
                           new Object[]{ depMigratorName, migrator.getMigratorName() });
            }
          }
        }
        else
        {
          if (sLogger.isLoggable(Level.FINEST))
          {
            sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                         "Dependent migrator [{0}] of [{1}] not found",
                         new Object[]{ depMigratorName, migrator.getMigratorName() });
          }
        }
      }

      // Reset the context. When performing predecessor migration,
      // the context changes to those of predecessor, so need to set back the context for
      // main migration.
      migrationCtx.setServiceId(migrator.getServiceId());
      // The recursive runs overwrote the service id and migrator name, so the context is set back
      // before this migrator's own run.
      migrationCtx.setMigratorName(migrator.getMigratorName());
    }

    // Execute this migrator
    try
    {
      if (sLogger.isLoggable(Level.FINEST))
      {
        sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                     "WebCenterMigrator : " + migrator.getClass().getName() +
                     RES_BUNDLE.getString("MIGRATOR_EXECUTING"));
      }

      migrator.migrateService(migrationCtx);

    }
    catch (Throwable e)
    {
      // This needs a project or workspace URL; if both are absent, the catch block itself would
      // throw.
      String migratedNodeName =
        (migrationCtx.getProject() != null) ? migrationCtx.getProject().getURL().toString() :
        migrationCtx.getWorkspace().getURL().toString();

      if (sLogger.isLoggable(Level.FINEST))
      {
        sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME, "MIGRATOR_FAILED",
                     new Object[]{ migrator.getClass().getName(), migratedNodeName }, e);
      }
    }
  }

  /**
   * Clear the migration information so that next call to migrate will not
   * be using stale data.
   */
  private void clearMigrationState()
  {
    if (mActiveMigrators != null)
      mActiveMigrators.clear();

    mMigratedNodes.clear();
    // This clears a static list, which also resets the configurator queue for any other instance.
    sConfiguratorsToBeExecuted.clear();
  }

  /**
   * Execute available configurators.
   *
   * @param migrationCtx Target of the migration action, processed by the configurators.
   */
  private void executeConfigurators(MigrationContext migrationCtx)
  {
    final String METHOD_NAME = "executeConfigurators";

    if (sConfiguratorsToBeExecuted.size() == 0)
      return;

    ServiceConfigurator configurator;
    String serviceId;
    ConfigurationContext configContext;
    WebCenterConfigurator webcenterConfigurator = WebCenterConfigurator.getInstance();
    // Configured projects are cleared before and after configuring, so project tracking does not
    // leak between runs.
    webcenterConfigurator.clearConfiguredProjects();

    for (String id : sConfiguratorsToBeExecuted)
    {
      serviceId = id;
      configurator = webcenterConfigurator.getServiceConfigurator(serviceId);

      if (configurator != null)
      {
        try
        {
          // Each configurator run targets its own service id, so the context ends up holding the
          // id of the last configurator.
          migrationCtx.setServiceId(serviceId);
          configContext = new ConfigurationContext(migrationCtx);
          webcenterConfigurator.configure(configContext);
        }
        catch (Exception e)
        {
          if (sLogger.isLoggable(Level.FINEST))
          {
            sLogger.logp(Level.FINEST, METHOD_NAME, CLASS_NAME,
                         "ERROR_EXEC_CONFIG_FROM_MIGRATION",
                         new Object[]{ configurator.getClass().getName(), migrationCtx }, e);
          }
        }
      }
    }
    webcenterConfigurator.clearConfiguredProjects();
  }

  /**
   *  Searches the registered or active migrators to see whether a migrator name can be found.
   *
   * @param migratorName The name of the migrator to locate.
   * @param migratorListName The name identifying migrator list.
   *
   * @return The migrator with name of migratorName, or null if not found.
   */
  private ServiceMigrator findMigrator(String migratorName, String migratorListName)
  {
    List<ServiceMigrator> migrators = null;

    if (migratorListName.equals(MIGRATOR_LIST_ACTIVE))
      migrators = mActiveMigrators;
    else
      migrators = mRegisteredMigrators;

    // If the active list is selected before executeMigrators has run, it is null and this loop
    // throws.
    for (ServiceMigrator migrator : migrators)
    {
      if ((migrator.getMigratorName()).equals(migratorName))
      {
        return migrator;
      }
    }
    return null;
  }

  private boolean isNodeMigrated(MigrationContext migrationCtx)
  {
    assert migrationCtx != null;

    NodeMigrationState migrationState = getNodeMigrationState(migrationCtx);

    return migrationState.isMigratorExecuted(migrationCtx);
  }

  private void setNodeMigrated(MigrationContext migrationCtx)
  {
    assert migrationCtx != null;

    NodeMigrationState migrationState = getNodeMigrationState(migrationCtx);

    migrationState.setMigratorExecuted(migrationCtx);
  }

  private NodeMigrationState getNodeMigrationState(MigrationContext migrationCtx)
  {
    assert migrationCtx != null;

    // Migration state is keyed by node URL, so two contexts for the same node share one
    // executed-migrators record.
    String nodeUrl = CommonUtil.getNodeUrl(migrationCtx.getNode()).toString();
    NodeMigrationState migrationState = mMigratedNodes.get(nodeUrl);

    if (migrationState == null)
    {
      migrationState = new NodeMigrationState(migrationCtx);
      mMigratedNodes.put(nodeUrl, migrationState);
    }

    return migrationState;
  }

  private class NodeMigrationState
  {
    private NodeMigrationState(MigrationContext migrationCtx)
    {
      assert migrationCtx != null;

      Node n = migrationCtx.getNode();
      mNodeUrl = CommonUtil.getNodeUrl(n).toString();
    }

    private String getNodeUrl()
    {
      return mNodeUrl;
    }

    private boolean isMigratorExecuted(MigrationContext migrationCtx)
    {
      assert migrationCtx != null;

      String targetMigrator = migrationCtx.getMigratorName();
      // Matching is by migrator name, so two migrators that share a name count as one.
      for (String executedMigrator : mExecutedMigratorList)
      {
        if (executedMigrator.equals(targetMigrator))
        {
          return true;
        }
      }

      return false;
    }

    private void setMigratorExecuted(MigrationContext migrationCtx)
    {
      assert migrationCtx != null;

      mExecutedMigratorList.add(migrationCtx.getMigratorName());
    }

    private String mNodeUrl = null;
    private List<String> mExecutedMigratorList = new ArrayList<String>(10);
  }

  private class MigratorVersionComparator implements Comparator
  {
    public MigratorVersionComparator(MigrationContext migrationContext)
    {
      mMigrationContext = migrationContext;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
      ServiceMigrator migrator1 = (ServiceMigrator)o1;
      ServiceMigrator migrator2 = (ServiceMigrator)o2;

      // A migrator with no minimum version sorts as the current extension version.
      VersionNumber mig1Version =
        (migrator1.getMinMigrationVersion(mMigrationContext) != null) ? migrator1.getMinMigrationVersion(mMigrationContext) :
        mMigrationContext.getExtensionVersion();
      VersionNumber mig2Version =
        (migrator2.getMinMigrationVersion(mMigrationContext) != null) ? migrator2.getMinMigrationVersion(mMigrationContext) :
        mMigrationContext.getExtensionVersion();

      // Both directions use the library's default comparison, so versions the library counts as
      // equal compare as 0.
      if (mig1Version.isBefore(mig2Version))
      {
        return -1;
      }
      else if (mig1Version.isAfter(mig2Version))
      {
        return 1;
      }
      return 0;
    }

    @Override
    public boolean equals(Object obj)
    {
      return this == obj;
    }

    private MigrationContext mMigrationContext = null;
  }

  private boolean configuratorDependencyExists(List<ServiceMigrator> migrators,
                                             String serviceId)
  {
    WebCenterConfigurator webCenterConfig = WebCenterConfigurator.getInstance();

    for (ServiceMigrator migrator : migrators)
    {
      ServiceConfigurator configurator = webCenterConfig.getConfigurator(migrator.getServiceId());

      if (configurator != null)
      {
        List<String> configDeps = configurator.getDependencies();

        if (configDeps != null && configDeps.size() > 0 && configDeps.contains(serviceId))
          return true;
      }
    }

    return false;
  }

  private String getNodeName(Node node)
  {
    if (node == null)
      return null;

    try
    {
      String nodeName = null;
      // Returns the text after the last '/' of the URL. It returns null when the only '/' is at
      // position 0 or there is none.
      int lastSepPos = node.getURL().toString().lastIndexOf('/');

      if (lastSepPos > 0)
        nodeName = node.getURL().toString().substring(lastSepPos + 1);

      return nodeName;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  // List of migrators registered with the IDE extension system.
  private List<ServiceMigrator> mRegisteredMigrators = null;

  // List of active migrators for the project or workspace being migrated.
  private List<ServiceMigrator> mActiveMigrators = null;

  // Collection of NodeMigrationStates
  protected Map<String, NodeMigrationState> mMigratedNodes = new HashMap<String, NodeMigrationState>(10);

  /**
   * This list is static and public, so all migrator instances share the same configurator queue.
   */
  public static List<String> sConfiguratorsToBeExecuted = new ArrayList<String>(10);

  private final static String CLASS_NAME = WebCenterMigrator.class.getName();
  private final static ResourceBundle RES_BUNDLE =
    ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

  /**
   * Describes the migrator lists to be used for searches in findMigrator method.
   */
  private final static String MIGRATOR_LIST_ACTIVE = "active";
  private final static String MIGRATOR_LIST_REGISTERED = "registered";

  private final static String FORCE_MIGRATION = "oracle.webcenter.framework.forcemigration";

  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
}
