package oracle.webcenter.dt.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.ADFContext;
import oracle.adf.share.dt.jdev.ADFContextUtils;
import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.vcs.VCSManager;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.mds.config.MDSConfig;
import oracle.mds.config.NamespaceConfig;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.dt.config.MetadataStoreUsageInfo;
import oracle.mds.dt.packaging.MarEntry;
import oracle.mds.internal.dt.config.ConfigFileWriter;
import oracle.mds.internal.dt.config.PConfigBuilderImpl;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.Namespace;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.stores.file.FileMetadataStore;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.DocumentQuery;
import oracle.mds.query.DocumentResult;
import oracle.mds.query.MOTypeCondition;
import oracle.mds.query.NameCondition;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryItem;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Common utility class providing helper methods for MDS Operations
 */
public class MDSUtil {
    private static final String SOURCE_CLASS = MDSUtil.class.getName();
    private static final ADFLogger sLogger =
        WebCenterFrameworkLogger.getADFLogger();

    private static final ResourceBundle WEBCENTER_RES_BUNDLE =
        ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

    private static final String FILE_MD_DIR_SEPRATOR = ";"; // Separator for file store metadata paths
    private static final char FILE_MD_DIR_SEPRATOR_CHAR =
        FILE_MD_DIR_SEPRATOR.charAt(0);

    private static final String ADF_CONFIG_JARLOC =
        "adf/META-INF/adf-config.xml";
    private static final String ADF_CONFIG_SYSTEM_LOC =
        "/.adf/META-INF/adf-config.xml";

    /**
     * Identifier of the WebCenter design-time source file metadata store.
     */
    public static final String WC_DT_SRC_FILE_STORE =
        "WebCenterDTSourceFileStore";

    private static final String RESOURCE_CATALOG_NAMESPACE =
        "http://xmlns.oracle.com/adf/rcs/catalog";
    private static final String CATALOG_DEFINITION = "catalogDefinition";

    //@formatter:off
    /**
     * Retrieves an instance of the MDS instance corresponding to a particular
     * context. The context is typically a Workspace or a Project.
     * An MDS configuration can either drill down to a Workspace or Project
     * depending on the type of configuration.
     *
     * @param context Type of the Context object.
     * @return Instance of the MDS instance.
     * @throws Exception
     */
    //@formatter:on
    public static MDSInstance getMDSInstance(Context context) throws Exception {
        final String METHOD_NAME = "getMDSInstance";

        try {
            ADFContext adfContext =
                ADFContextUtils.findOrCreateADFContext(context.getWorkspace());
            return (MDSInstance)adfContext.getADFConfig().getMDSInstance();
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME,
                         "ERROR_RETRIEVE_MDS_INSTANCE", e);

            throw e;
        }
    }

    //@formatter:off
    /**
     * Retrieves an instance of the MDS session corresponding to a particular
     * context. The context is typically a Workspace or a Project.
     * An MDS configuration can either drill down to a Workspace or Project
     * depending on the type of configuration.
     * If the MDS instance of the session has been released, the session is
     * released and recreated.
     *
     * @param context Type of the Context object.
     * @return Instance of the MDS Session.
     * @throws Exception
     */
    //@formatter:on
    public static MDSSession getMDSSession(Context context) throws Exception {
        final String METHOD_NAME = "getMDSSession";

        try {
            ADFContext adfContext =
                ADFContextUtils.findOrCreateADFContext(context.getWorkspace());
            MDSSession session =
                (MDSSession)adfContext.getMDSSessionAsObject();

            // Check if the Instance in the Session is valid.
            if (session.getMDSInstance().isReleased()) {
                sLogger.logp(Level.FINE, SOURCE_CLASS, METHOD_NAME,
                             "MDS Instance has been released. Recreating MDS Session.");
                adfContext.releaseMDSSession();
                session =
                        (MDSSession)adfContext.getMDSSessionAsObject();
            }

            return session;
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME,
                         "ERROR_RETRIEVE_MDS_SESSION", e);

            throw e;
        }
    }

    //@formatter:off
    /**
     * Retrieves the MDS path (the file system path on the disk where the exploded
     * metdata is stored) for the specified namespace.
     *
     * @param ws
     * @param namespaces
     * @return path to the MDS store for the specified namespace. Namespaces can
     * configured to span multiple MDS stores (both file as well as MDS URL
     * based)
     */
    //@formatter:on
    public static String getMDSPathForNS(Workspace ws, String[] namespaces) {
        final String METHOD_NAME = "getMDSPathForNS";
        String mdsPath =
            null; // Path to where all namespace files are exploded to on disk
        sLogger.entering(SOURCE_CLASS, METHOD_NAME);
        String lastNamespace = null;
        try {
            URL adfConfigURL =
                ConfigUtils.newURL(ws, ".adf/META-INF/adf-config.xml");
            if ( sLogger.isFinest() ) {
                sLogger.finest(SOURCE_CLASS, METHOD_NAME,
                               "adfConfigURL = " + adfConfigURL);
            }
            String filename = adfConfigURL.getFile();
            File adfConfigFile = new File(filename);
            File referenceLoc = adfConfigFile.getParentFile();
            if ( sLogger.isFinest() ) {
                sLogger.finest(SOURCE_CLASS, METHOD_NAME,
                               "referenceLoc = " + referenceLoc.getAbsolutePath());
            }

            MDSConfig mdsc = new MDSConfig(adfConfigURL, referenceLoc);
            List<NamespaceConfig> nsConfigs =
                mdsc.getPConfig().getNamespaceConfig();
            MetadataStore store = null;
            // The break only leaves the inner loop, so scanning continues over later namespace
            // configs and the last matching config wins, not the first. Changing this to stop at
            // the first match changes which store is returned.
            for (NamespaceConfig nConfig : nsConfigs) {
                for (String namespace : namespaces) {
                    // Keep for logging purposes.
                    lastNamespace = namespace;
                    if ( sLogger.isFinest() ) {
                        sLogger.finest(SOURCE_CLASS, METHOD_NAME,
                                   "namespace = " + namespace);
                    }
                    // Matching is by substring: a namespace matches a configured namespace
                    // whenever its text occurs anywhere in the configured path, so a short name
                    // such as "/a" can match many configs.
                    if (nConfig.getNamespace().getPath().indexOf(namespace) !=
                        -1) {
                        store = nConfig.getMetadataStore();
                        if ( sLogger.isFinest() ) {
                            sLogger.finest(SOURCE_CLASS, METHOD_NAME,
                                       "found a matching MDS metadata " +
                                       "store: " + store.toString());
                        }
                        break;
                    }
                }
            }
            // No configured namespace contained any of the requested names, so there is no store
            // to report and the caller gets null.
            if (store == null) {
                return null;
            }
            String path = "";
            if (store instanceof FileMetadataStore) {
                File[] files =
                    ((FileMetadataStore)store).getMetadataPath();

                // Joins the store's directories with ";" and no trailing separator. For example,
                // directories "mds" and "/opt/x" give "mds;/opt/x".
                for (int i = 0; i < files.length; i++) {
                    if (i != files.length -1) {
                        path += files[i].getPath() + FILE_MD_DIR_SEPRATOR;
                    } else {
                        path += files[i].getPath();
                    }
                }

                // Check if the mds path is absolute
                String baseLocation =
                    ws.getBaseDirectory() + "/.adf/META-INF/";
                mdsPath = convertToAbsolutePath(baseLocation, path);
            } else {
                sLogger.info(SOURCE_CLASS, METHOD_NAME,
                             "MDS config does not have a file metadata store");
            }
        } catch (Exception e) {
            String message =
                CommonUtils.formatMessage(WEBCENTER_RES_BUNDLE,
                                          "WARN_FAILED_TO_GET_MDS_PATH",
                                          lastNamespace, e.getClass().getName());
            sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, message, e);
            return null;
        } finally {
            sLogger.exiting(SOURCE_CLASS, METHOD_NAME);
        }
        sLogger.fine(SOURCE_CLASS, METHOD_NAME,
                     "MDS path for namespace " + mdsPath);

        return mdsPath;
    }

    //@formatter:off
    /**
     * Create MAR entries for the specified package paths. Any service metadata
     * in the project in these packages will be included.
     *
     * @param mdsPath
     * @param packagePathsForQuery
     * @param deployShell
     * @return list of MAR entries representing all the metadata that must be
     * exported.
     */
    //@formatter:on
    public static ArrayList<MarEntry> getMDSMarEntries(String mdsPath,
                                                 String[] packagePathsForQuery,
                                                 DeployShell deployShell) {
        final String METHOD_NAME = "getMDSMarEntries";
        sLogger.entering(SOURCE_CLASS, "getMDSMarEntries");
        ArrayList<MarEntry> serviceMetadataList = new ArrayList<>();

        PrintWriter deployLog = deployShell.getLog();
        try {
            //Find all the metadata that matches a particular namespace
            MDSInstance mdsInstance =
                getMDSInstance(deployShell.getContext());
            Condition nameConditionAll = null;
            // If packagePathsForQuery is empty, nameConditionAll stays null and the query is
            // created with a null condition.
            for (int i = 0; i < packagePathsForQuery.length; i++) {
                /**
                 * Create a name condition for each package and
                 * compile them with OR conditions
                 */
                NameCondition nameCondition =
                    ConditionFactory.createNameCondition(packagePathsForQuery[i],
                                                         "%", true);
                if ( nameConditionAll == null ) {
                    nameConditionAll = nameCondition;
                } else {
                    nameConditionAll =  nameConditionAll.or(nameCondition);
                }
            }

            DocumentQuery docQuery =
                QueryFactory.createDocumentQuery(mdsInstance,
                                                 nameConditionAll);

            Iterator<DocumentResult> results = docQuery.execute();

            //Convert the documents to MAR Entries
            while (results.hasNext()) {
                DocumentResult result = results.next();

                // The file URL is built by plain concatenation of mdsPath and the document name,
                // so mdsPath must be one single directory. A ";"-joined multi-directory path from
                // getMDSPathForNS produces a URL that points at no real file.
                URL docURL =
                    URLFactory.newFileURL(mdsPath +
                                          result.getDocumentName());

                if ( sLogger.isFinest() ) {
                    sLogger.finest(SOURCE_CLASS, "getMDSMarEntries",
                                   "Creating MAR Entry for: " + docURL.toString());
                }

                MarEntry marEntry =
                    MarEntry.createMarEntry(result.getDocumentName().getAbsoluteName(),
                                            docURL);
                serviceMetadataList.add(marEntry);
            }

            // Resource catalogs are located through the workspace's adf-config.xml
            String adfConfigUrlStr =
                deployShell.getContext().getWorkspace().getBaseDirectory() +
                ADF_CONFIG_SYSTEM_LOC;

            URL adfConfigUrl = URLFactory.newURL(adfConfigUrlStr);
            if ( sLogger.isFinest() ) {
                sLogger.finest(SOURCE_CLASS, "getMDSMarEntries",
                               "adfConfigUrlStr = " + adfConfigUrlStr);
            }

            // Catalog definitions are added only when the workspace has an adf-config.xml. If it
            // is absent, only the package matches above are returned.
            if ( URLFileSystem.exists(adfConfigUrl) ) {
                XMLSourceNode adfConfigXmlNode =
                    (XMLSourceNode)NodeFactory.findOrCreate(adfConfigUrl);
                XmlModel adfConfigModel =
                    XMLSourceNode.getXmlContext(new Context(adfConfigXmlNode)).getModel();
                String mdsRcPath = CommonUtils.getMdsRcPath(adfConfigModel);
                if ( sLogger.isFinest() ) {
                    sLogger.finest(SOURCE_CLASS, "getMDSMarEntries",
                               "mdsRcPath = " + mdsRcPath);
                }

                QueryItem catalogDefinition =
                    new QueryItem(RESOURCE_CATALOG_NAMESPACE,
                                  CATALOG_DEFINITION);
                MOTypeCondition typeCondition =
                    ConditionFactory.createMOTypeCondition(catalogDefinition);

                NameCondition nameCondition2 =
                    ConditionFactory.createNameCondition(mdsRcPath, "%", true);

                // Only documents that are both under the resource catalog path and of the
                // catalogDefinition type are included. A catalog that also lies under a queried
                // package is added a second time.
                Condition condition = nameCondition2.and(typeCondition);

                DocumentQuery docQuery2 =
                    QueryFactory.createDocumentQuery(mdsInstance, condition);
                Iterator<DocumentResult> results2 = docQuery2.execute();
                while (results2.hasNext()) {
                    DocumentResult result = results2.next();

                    URL docURL =
                        URLFactory.newFileURL(mdsPath + result.getDocumentName());

                    if ( sLogger.isFinest() ) {
                        sLogger.finest(SOURCE_CLASS, "getMDSMarEntries",
                                   "Creating MAR Entry for CatalogNode: " + docURL.toString());
                    }

                    MarEntry marEntry =
                        MarEntry.createMarEntry(result.getDocumentName().getAbsoluteName(),
                                                docURL);
                    serviceMetadataList.add(marEntry);
                }
            }
        } catch (Exception e) {
            sLogger.info("Exception getting MAR entries ", e);
            deployLog.println(e.getMessage());
            return serviceMetadataList;
        } finally {
            sLogger.exiting(SOURCE_CLASS, "getMDSMarEntries");
        }

        return serviceMetadataList;
    }

    //@formatter:off
    /**
     * Creates a MAR entry for a file specified.
     *
     * @param file
     * @param rootPath the FileMetadataStore path used to determine the absolute
     * path for the specified File instance.
     * @return MarEntry represeinging the specified fle.
     */
    //@formatter:on
    public static MarEntry getMarEntry(File file, String rootPath) {
        final String METHOD_NAME = "getMarEntry";
        sLogger.entering(SOURCE_CLASS, "getMarEntry");
        try {
            if ( file != null ) {
                String path = file.getPath();
                // This assumes the file path begins with rootPath. An unrelated path gives a wrong
                // document name, or throws and yields null. Backslashes are normalized so that
                // Windows paths become MDS names, for example root "C:\mds" and file
                // "C:\mds\a\b.xml" give "/a/b.xml".
                path = path.substring(rootPath.length());
                path = path.replace('\\','/');
                // An empty remainder, where the file equals the root, throws on charAt and is
                // reported as a warning with a null result.
                if (path.charAt(0) != '/') {
                    path = '/' + path;
                }

                DocumentName mdsDoc = DocumentName.create(path);
                MarEntry marFile =
                    MarEntry.createMarEntry(mdsDoc.getAbsoluteName(),
                                            file.toURL());

                return marFile;
            }

            sLogger.fine(SOURCE_CLASS, "getMarEntry", "Null value passed!");

            return null;
        } catch (Exception e) {
            sLogger.warning(SOURCE_CLASS, "getMarEntry",
                            "WARN_COULD_NOT_CREATE_MAR_ENTRY",
                            new Object[] { file, e.getMessage() });
            return null;
        } finally {
            sLogger.exiting(SOURCE_CLASS, "getMarEntry");
        }
    }

    //@formatter:off
    /**
     * Checks if the specified file is relative.
     *
     * @param folderPath
     * @return true, if the file is relative. False if the path is not relative.
     */
    //@formatter:on
    private static boolean isARelativePathFolder(String folderPath) {
        File file = new File(folderPath.trim());
        return !file.isAbsolute();
    }

    //@formatter:off
    /**
     * Returns absolute path for a given base path and a relative path
     * @param basePath context in which the <code>path</code> must be resolved.
     * @param path file or directory relative to <code>basePath</code>
     * @return Absolute path for a file <code>path</code> relative to
     * <code>basePath</code>
     */
    //@formatter:on
    public static String convertToAbsolutePath(String basePath,
                                               String path) {
        // The initial capacity is only a size hint: relative entries grow when they are made
        // canonical.
        StringBuffer absPath = new StringBuffer(path.length() * 2);

        // Each ";"-separated entry is resolved on its own, and absolute entries are kept as they
        // are. For example, base "/ws/.adf/META-INF/" and "../../mds;/opt/x" give
        // "/ws/mds;/opt/x".
        String[] arFolderPaths = path.split(FILE_MD_DIR_SEPRATOR);
        for (int i = 0; i < arFolderPaths.length; i++) {
            String sAppendPath = null;
            if (isARelativePathFolder(arFolderPaths[i])) {
                sAppendPath =
                        convertToAnAbsolutePathFolder(basePath, arFolderPaths[i]);
            } else {
                sAppendPath = arFolderPaths[i];
            }
            if (i > 0) {
                absPath.append(FILE_MD_DIR_SEPRATOR_CHAR);
            }
            absPath.append(sAppendPath);
        }
        return absPath.toString();
    }

    //@formatter:off
    /**
     * Retrieves the absolute path of the mds directory of the project
     * @param ws current workspace for this project
     * @return absolute path to the mds directory
     */
    //@formatter:on
    public static String getMdsAbsolutePath(Workspace ws) {
        // No separator is appended after "mds", so callers that add a namespace must start it with
        // a separator, for example "/oracle/..." gives ".../mds/oracle/...".
        StringBuffer strBuffer = new StringBuffer(ws.getBaseDirectory());
        strBuffer.append(File.separator);
        strBuffer.append("mds");
        return strBuffer.toString();
    }

    //@formatter:off
    /**
     * Add a file store referencing the metadata store of source MDS files.
     * @param event
     * @param metadataStoreId
     * @param namespaces
     */
    //@formatter:on
    public static void addDTSourceFileStore(DeployEvent event,
                                            String metadataStoreId,
                                            String[] namespaces) {
        final String METHOD_NAME = "addDTSourceFileStore";
        sLogger.entering(SOURCE_CLASS, "addDTSourceFileStore");

        DeployShell dsh = event.getShell();
        // A different deployer type fails here with ClassCastException before anything else is
        // done.
        ArchiveDeployer deployer = (ArchiveDeployer)event.getDeployer();

        DeploymentModule earArchive = deployer.getDeploymentModule(dsh);
        if (earArchive == null) {
            sLogger.warning(WEBCENTER_RES_BUNDLE.getString("DEPLOY_MODULE_NOT_AVAIL"));
            return;
        }
        ArchiveEntry adfConfigEntry =
            earArchive.getEntryByName(ADF_CONFIG_JARLOC);
        if (adfConfigEntry == null) {
            sLogger.warning(WEBCENTER_RES_BUNDLE.getString("NO_ADF_CONFIG_IN_DEPLOY_MODULE"));
            return;
        }

        // Get absolute path of mds folder and add a file store there
        String mdsPath =
            getMdsAbsolutePath(dsh.getContext().getWorkspace());

        VCSManager vcsMgr = VCSManager.getVCSManager();
        // Namespace directories are checked out before the config is rewritten. A failed checkout
        // is only logged, and the store is still added.
        if (vcsMgr.isVersioned(URLFactory.newDirURL(mdsPath))) {
            for (String n : namespaces) {
                // Check out the namespace directory
                URL mdsNSUrl =
                    URLFactory.newDirURL(mdsPath + n);
                try {
                    autoCheckOutDir(mdsNSUrl);
                } catch (Exception e) {
                    String mesg =
                        CommonUtils.formatMessage(WEBCENTER_RES_BUNDLE,
                                                  "ERR_CHECKOUT_FILES",
                                                  mdsNSUrl, e.getMessage());

                    dsh.getLogger().warning(mesg);
                    sLogger.warning(SOURCE_CLASS, METHOD_NAME, mesg);
                }
            }
        }

        ConfigFileWriter configWriter = null; // container to parse config files
        String adfConfigURL = adfConfigEntry.getURL().toString();
        InputStream configFileIS = null;
        String nsStr = "";

        try {
            // Read the existing config file into the container and
            // add a namespace to mds info
            configFileIS = earArchive.openInputStream(adfConfigEntry);
            configWriter = new ConfigFileWriter(configFileIS, adfConfigURL);
            PConfigBuilderImpl pConfigBlrImpl =
                (PConfigBuilderImpl)configWriter.getPConfigBuilder();

            MetadataStoreUsageInfo msu =
                new MetadataStoreUsageInfo(false, false, metadataStoreId);
            FileMetadataStore fileStore = new FileMetadataStore(mdsPath);
            pConfigBlrImpl.addMetadataStoreUsage(msu, fileStore, false);

            List<Namespace> nsList = new ArrayList<Namespace>();
            Namespace ns = null;
            // Each namespace's existing mapping is removed first so that addNamespaces maps it
            // only to the new store and not to two.
            for (int i = 0; i < namespaces.length; i++) {
                // nsStr holds the last namespace reached, so an error message names the namespace
                // that was being handled when the failure happened.
                nsStr = namespaces[i];
                ns = Namespace.create(namespaces[i]);
                pConfigBlrImpl.deleteNamespaceStoreMapping(ns, false);

                nsList.add(ns);
            }

            // add the namespace to metadata store mapping
            pConfigBlrImpl.addNamespaces(nsList, metadataStoreId);

            // Write all the changes to the config file
            OutputStream os = earArchive.openOutputStream(adfConfigEntry);
            try {
                configWriter.writeConfig(os);
            } finally {
                // Close the stream since it needs to be flushed to write
                // out the contents above
                os.close();
            }
        } catch (Exception ex) {
            String mesg =
                CommonUtils.formatMessage(WEBCENTER_RES_BUNDLE,
                                          "ERR_ADDING_DT_STORE_FOR_ADRS",
                                          nsStr, ex.getMessage());
            dsh.getLogger().warning(mesg);
            sLogger.warning(SOURCE_CLASS, METHOD_NAME, mesg);
        } finally {
            if (configFileIS != null) {
                try {
                    configFileIS.close();
                } catch (IOException e) {
                }
            }
            sLogger.exiting(SOURCE_CLASS, "addDTSourceFileStore");
        }
    }

    //@formatter:off
    /**
     * Convert to an absolute path folder.
     * @param basePath
     * @param folderPath
     * @return canonical path of <code>folderPath</code> resolved against
     * <code>basePath</code>, or <code>folderPath</code> if that fails.
     */
    //@formatter:on
    private static String convertToAnAbsolutePathFolder(String basePath,
                                                        String folderPath) {
        File file = new File(basePath, folderPath);
        String sRtnPath = null;
        try {
            // Canonicalizing removes ".." segments. If that fails on I/O, the unresolved relative
            // text is returned rather than an error.
            sRtnPath = file.getCanonicalPath();
        } catch (Exception e) {
            sRtnPath = folderPath;
        }
        return sRtnPath;
    }

    //@formatter:off
    /**
     * Auto-checks out all the files and folder contents for this adr
     * url.
     * @param dirUrl current source path of this folder that needs
     * to be checked out.
     */
    //@formatter:on
    public static final void autoCheckOutDir(URL dirUrl) throws Exception {
        final String METHOD_NAME = "autoCheckOutDir";
        VCSManager vcsMgr = VCSManager.getVCSManager();
        if (vcsMgr.isVersioned(dirUrl)) {
            List<URL> mdsList = new ArrayList<URL>();
            listFiles(dirUrl, mdsList);
            // The directory itself is added after its contents, so that it is checked out along
            // with every file under it.
            mdsList.add(dirUrl);

            URL[] mdsArr = new URL[mdsList.size()];
            mdsList.toArray(mdsArr);
            // checkOut returning false is only logged at fine level. Callers cannot tell whether
            // the checkout succeeded.
            if (vcsMgr.checkOut(mdsArr)) {
                if (sLogger.isFine())
                    sLogger.fine(SOURCE_CLASS, METHOD_NAME,
                                 "Directory checked out recursively :" +
                                 dirUrl);
            } else {
                if (sLogger.isFine())
                    sLogger.fine(SOURCE_CLASS, METHOD_NAME,
                                 "Directory NOT checked out :" + dirUrl);
            }

            if (sLogger.isFinest()) {
                for (int i = 0; i < mdsArr.length; i++) {
                    sLogger.finest("Directory Contents: [" + i + "] " +
                                   mdsArr[i].getPath());
                    sLogger.finest("Is Read-Only:" +
                                   URLFileSystem.isReadOnly(mdsArr[i]));
                }
            }
        } else {
            if (sLogger.isFine())
                sLogger.fine(CommonUtils.formatMessage(WEBCENTER_RES_BUNDLE,
                                                       "DIR_NOT_VERSIONED",
                                                       dirUrl.getPath()));
        }
    }

    private static final void listFiles(URL directoryUrl,
                                        List<URL> list) throws Exception {
        final String METHOD_NAME = "listFiles";

        // A URL that is not a directory adds nothing, so passing a file adds no entry for it.
        if (!URLFileSystem.isDirectoryPath(directoryUrl)) {
            if (sLogger.isFine())
                sLogger.fine(SOURCE_CLASS, METHOD_NAME,
                             "Not a valid directroy:" + directoryUrl.toString());
            return;
        }

        //read it and recurse if necessary
        URL[] urls = URLFileSystem.list(directoryUrl);
        if (urls == null)
            return;

        for (int j = 0; j < urls.length; j++) {
            boolean isDirectoryPath = URLFileSystem.isDirectoryPath(urls[j]);
            // Only files are collected. Subdirectories are walked recursively but are not added
            // themselves, and only the top directory is added, by autoCheckOutDir.
            if (!isDirectoryPath)
                list.add(urls[j]);
            else
                listFiles(urls[j], list);
        }
    }

}
