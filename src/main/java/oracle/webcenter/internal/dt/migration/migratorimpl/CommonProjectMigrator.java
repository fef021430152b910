package oracle.webcenter.internal.dt.migration.migratorimpl;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.net.URLPath;
import oracle.ide.util.VersionNumber;
import oracle.jdeveloper.library.JProjectLibraryList;
import oracle.jdeveloper.library.LibraryAdapter;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.war.ProjectModel;
import oracle.webcenter.dt.migration.MigrationContext;
import oracle.webcenter.dt.migration.MigrationVersion;
import oracle.webcenter.dt.migration.ServiceMigrator;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * The CommonProjectMigrator handles project-related asset migration for the
 * Common service.  It removes WebCenter jars from the classpath of the
 * 'ADF Library' project library and removes the obsolete
 * 'WebCenter Services' library from the project.
 *
 */

public class CommonProjectMigrator extends ServiceMigrator
{
    private static final String CLASS_NAME = CommonProjectMigrator.class.getName();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    /**
     * The fragment uses the platform separator, so on Windows it matches "\webcenter\jlib\" and on
     * Unix "/webcenter/jlib/".
     */
    private static final StringBuffer WEBCENTER_JAR_PATH_PORTION =
        new StringBuffer(File.separator + "webcenter" +
                         File.separator + "jlib" + File.separator);
    private static final String ADF_LIBRARY_NAME = "ADF Library";
    
    private static final String OLD_WEBCENTER_SERVICES_LIB = "WebCenter Services";
    
    private String [] OBSOLETE_WEBCENTER_LIBS = { OLD_WEBCENTER_SERVICES_LIB};

    public CommonProjectMigrator()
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
        return "oracle.webcenter.common";
    }

    public String getMigratorName()
    {
        return CLASS_NAME;
    }

    public VersionNumber getMinMigrationVersion(MigrationContext migrationContext)
    {
        return MigrationVersion.PRODUCTION_11111;
    }

    /**
     * Returns TRUE if the 'ADF Library' classpath of the project contains
     * WebCenter jars, or if an obsolete WebCenter library is present in the project.
     * 
     * @param migrationContext
     * @return TRUE only if the services managed by this migrator
     * are used by this project.
     */
    public boolean isServiceUsed(MigrationContext migrationContext)
    {
        LibraryAdapter libAdapter = getLibraryAdapter(migrationContext, ADF_LIBRARY_NAME);
        if (libAdapter != null && libAdapter.getClassPath() != null)
        {
           
            String classpath = libAdapter.getClassPath().toString();
            
            // contains accepts the StringBuffer as a CharSequence, so its current contents are
            // what get matched.
            if (classpath != null && classpath.contains(WEBCENTER_JAR_PATH_PORTION))
            {
                return true;
            }
        }
        if (obsoleteLibExists(migrationContext))
        {
            //Even if the jars are missing, if the libraries are found then the migrator will
            //remove them if present
            return true;
        }       
        
        return false;
    }
    
    /**
     * This method does the actual work of migration of common services project-related 
     * assets.
     * 
     * @param migrationContext
     */
    public void migrateService(MigrationContext migrationContext)
    {
        final String METHOD_NAME = "migrateService";
       
        LibraryAdapter libAdapter = getLibraryAdapter(migrationContext, ADF_LIBRARY_NAME);
        if (libAdapter != null)
        {
            URLPath path = libAdapter.getClassPath();

            // The entries are read into an array first, so removing from the path while looping
            // does not skip any entry.
            URL[] urls = path.getEntries();
            for (int j = 0; j < urls.length; j++)
            {
                URL url = urls[j];
                String urlStr = url.toString();
                // A URL separates its path with "/" whatever the platform's file separator.
                if (urlStr.contains(WEBCENTER_JAR_PATH_PORTION.toString().replace(File.separatorChar, '/')))
                {
                    path.remove(url);
                }
            }
        }
        try
        {
            ProjectModel projectModel =  new ProjectModel();
            ConfigurationContext configContext = new ConfigurationContext(migrationContext);
            // The library is removed whether or not isServiceUsed found it; any failure is only
            // logged, so the classpath changes above are kept.
            projectModel.removeLibrary(configContext, OLD_WEBCENTER_SERVICES_LIB);
 
        }
        catch (Exception e)
        {
            sLogger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "ERROR_REMOVE_OBSOLETE_LIBS");
        }
    }
    
    private LibraryAdapter getLibraryAdapter(MigrationContext migrationContext, String id)
    {
        JProjectLibraries libs = JProjectLibraries.getInstance(migrationContext.getProject());
        JProjectLibraryList list = libs.getProjectLibraryList();
        List l = list.getLibraryList();
        
        for (int i = 0; i < l.size(); i++)
        {
            Object obj = l.get(i);
            if (obj instanceof LibraryAdapter)
            {
                LibraryAdapter libAdapter = (LibraryAdapter) obj;
                // The first library whose ID matches exactly is returned; later duplicates are
                // ignored.
                if (libAdapter.getID().equals(id))
                {
                    return libAdapter;
                }
            }
        }
        return null;
    }

    private boolean obsoleteLibExists(MigrationContext migrationContext)
    {

        for (String removeName : OBSOLETE_WEBCENTER_LIBS)
        {
            if (WebCenterAppCheckerUtils.libExists(migrationContext.getProject(), removeName))
            {
                return true;
            }
        }
        return false;
    }

}
