/*
 * Reads one service-migrator hook entry from a HashStructure. It exposes the text of the
 * migrator-name, service-id, min-version and migrator-class child elements and a list built from
 * the dependencies element. Getters return null when an element is absent, which
 * HookedServiceMigrator treats as the signal to fall back to the migrator's own value. The
 * migrator class is instantiated through LazyClassAdapter on first request and cached in the
 * migrator field, so repeated calls reuse one instance.
 */
package oracle.webcenter.internal.dt.migration.hook;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.extension.LazyClassAdapter;
import oracle.ide.util.VersionNumber;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

public class ServiceMigratorHookData extends HashStructureAdapter
{
  private static final String CLASS_NAME = ServiceMigratorHookData.class.getName();
  
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
  
  private static final String MIGRATOR_NAME_ELEMENT = "migrator-name";

  private static final String SERVICE_ID_ELEMENT = "service-id";

  private static final String MIN_VERSION_ELEMENT = "min-version";

  private static final String MIGRATOR_CLASS_ELEMENT = "migrator-class";

  private static final String DEPENDENCIES_ELEMENT = "dependencies";

  /**
   * Cache for the instantiated migrator; filled by getMigrator.
   */
  private ServiceMigrator migrator = null;
  
  private ServiceMigratorHookData(HashStructure hash)
  {
      super(hash);
  }

  /**
   * Creates a new wrapper on each call; the cached migrator is not shared between wrappers of the
   * same hash.
   */
  public static ServiceMigratorHookData getInstance(HashStructure hash)
  {
      return new ServiceMigratorHookData(hash);
  }
  
  public String getMigratorName()
  {
      // The "/#text" suffix selects the element's text content, so a missing element gives null.
      return _hash.getString(MIGRATOR_NAME_ELEMENT + "/#text");
  }
  
  public String getServiceId()
  {
      return _hash.getString(SERVICE_ID_ELEMENT + "/#text");
  }
  
  public VersionNumber getMinMigrationVersion()
  {
      String version = _hash.getString(MIN_VERSION_ELEMENT + "/#text");
      if (version == null || version.trim().isEmpty())
      {
          return null;
      }
      else
      {
          return new VersionNumber(version);
      }
  }

  public ServiceMigrator getMigrator()
  {
    final String METHOD_NAME = "getMigrator";

    // The class is loaded only while the cache is empty; later calls return the same instance.
    if (migrator == null)
    {
      sLogger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "Loading Migrator...: " + getMigratorClassName());
      LazyClassAdapter adapter = LazyClassAdapter.getInstance(_hash);
      migrator = (ServiceMigrator) adapter.createInstance(ServiceMigrator.class, MIGRATOR_CLASS_ELEMENT + "/#text");
    }

    return migrator;
  }
  
  public String getMigratorClassName()
  {
    return _hash.getString(MIGRATOR_CLASS_ELEMENT + "/#text");
  }

  public List<String> getDependencies()
  {
      List<String> dependenciesList = null;
      // Returns null when the dependencies element is absent, but an empty list when it exists
      // without usable names.
      HashStructure dependenciesStruct = _hash.getHashStructure(DEPENDENCIES_ELEMENT);
      if (dependenciesStruct != null)
      {
          dependenciesList = new ArrayList<String>();
          List<HashStructure> elements = dependenciesStruct.getAsList(MIGRATOR_NAME_ELEMENT);
          if (elements != null)
          {
              for (HashStructure element: elements)
              {
                  String migratorName = element.getString("#text");
                  // For example, entries " A " and an empty migrator-name give the list ["A"];
                  // blank names are dropped and the rest trimmed.
                  if (migratorName != null && !migratorName.trim().isEmpty())
                  {
                      dependenciesList.add(migratorName.trim());
                  }
              }
          }
      }
      
      return dependenciesList;
  }

  @Override
  public String toString()
  {
      // Each call rebuilds the dependency list, and String.valueOf prints absent values as "null".
      return String.format("ServiceMigrator[ Name=%s, Service Id=%s, Min Version=%s, Migrator=%s, Dependencies=%s ]", 
                           String.valueOf(this.getMigratorName()),
                           String.valueOf(this.getServiceId()),
                           String.valueOf(this.getMinMigrationVersion()),
                           String.valueOf(this.getMigratorClassName()),
                           String.valueOf(this.getDependencies()));
  }
}
