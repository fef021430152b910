package oracle.webcenter.internal.dt.config;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import oracle.adf.share.dt.jdev.ADFContextUtils;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.adf.share.jndi.AdfJndiHelper;
import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Configuration helper routines
 *
 */
public final class ConfigUtils {

  /** Name of the mds directory relative to application root directory. */
  public static final String MDS_DIR_NAME = "mds";

  /** Relative path to the custom metadata within the mds directory. */
  public static final String MDS_CUST_DIR_NAME = "mdssys" + File.separator + "cust";

  /** Path of the adf-config.xml file relative to the application root directory. */
  public static final String ADF_CONFIG_URL = ".adf/META-INF/adf-config.xml";

  private static final String SOURCE_CLASS = ConfigUtils.class.getName();

  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  /** Shared bundle to get localized strings */
  private static final ResourceBundle DT_BUNDLE = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

  /**
   * Fixed table from data control path to service id, filled once when the class loads; several
   * paths share one service id.
   */
  private static Collection<DataControlToServiceIdMapping> sDataControlPathToServiceIdMappings = new ArrayList<DataControlToServiceIdMapping>(10);
  static {
      sDataControlPathToServiceIdMappings.add(new DataControlToServiceIdMapping("oracle.webcenter.peopleconnections.kudos.KudosServiceDC",
                                                                                "oracle.webcenter.people.dt"));

      sDataControlPathToServiceIdMappings.add(new DataControlToServiceIdMapping("oracle.webcenter.notification.model.NSSubscriptionsDC",
                                                                                "oracle.webcenter.notification.dt"));

      sDataControlPathToServiceIdMappings.add(new DataControlToServiceIdMapping("oracle.webcenter.page.internal.model.PageServiceDC",
                                                                                "oracle.webcenter.composer.dt"));

      sDataControlPathToServiceIdMappings.add(new DataControlToServiceIdMapping("oracle.webcenter.peopleconnections.connections.model.ConnectionsManagementDC",
                                                                                "oracle.webcenter.people.dt"));

      sDataControlPathToServiceIdMappings.add(new DataControlToServiceIdMapping("oracle.webcenter.peopleconnections.connections.model.ConnectionsNetworkDC",
                                                                                "oracle.webcenter.people.dt"));

      sDataControlPathToServiceIdMappings.add(new DataControlToServiceIdMapping("oracle.webcenter.collab.survey.PollsManagerDataControl",
                                                                                "oracle.webcenter.collab.surveyservicedt"));

      sDataControlPathToServiceIdMappings.add(new DataControlToServiceIdMapping("oracle.webcenter.peopleconnections.profile.WCUserProfileDC",
                                                                                "oracle.webcenter.people.dt"));

      sDataControlPathToServiceIdMappings.add(new DataControlToServiceIdMapping("oracle.webcenter.search.model.SearchServiceDC",
                                                                                "oracle.webcenter.search.dt"));

      sDataControlPathToServiceIdMappings.add(new DataControlToServiceIdMapping("oracle.webcenter.collab.survey.TakePollDataControl",
                                                                                "oracle.webcenter.collab.surveyservicedt"));
  }


  /* private ctor to prevent instantiation */
  private ConfigUtils() {
  }

  /**
   * Retrieves the Workspace through the IDE Context
   *
   * @return Workspace
   */
  public static Workspace getWorkspace() {
    Context ideContext = Context.newIdeContext();

    return ideContext.getWorkspace();
  }

  /**
   * Helper method to create a new URL from a URL path relative
   * to a Workspace Node
   *
   * @param workspace The Workspace Anchor
   * @param relativePath The relative path
   * @return URL - The expanded URL
   */
  public static URL newURL(Workspace workspace, String relativePath) {
    // Relative paths resolve against the directory holding the .jws file, not against the file
    // itself.
    URL workspaceUrl = workspace.getURL();
    URL workspaceRoot = URLFileSystem.getParent(workspaceUrl);

    return URLFactory.newURL(workspaceRoot, relativePath);
  }

  /**
   * Helper method to create a new URL from a URL path relative
   * to a Project Node
   *
   * @param project The Project Anchor
   * @param relativePath The relative path
   * @return URL - the expanded URL
   */
  public static URL newURL(Project project, String relativePath) {
    URL projectUrl = project.getURL();
    URL projectRoot = URLFileSystem.getParent(projectUrl);

    return URLFactory.newURL(projectRoot, relativePath);
  }

  /**
   * Copys a template named by the input argument to the destination URL
   *
   * @param destinationURL - destination URL
   * @param template - the template to copy to the destination
   * @return boolean - true if successfully copied
   */
  public static boolean copyTemplate(URL destinationURL, String template) {
    final String method = "copyTemplate";
    boolean copied = false;
    try {

      // The template is resolved as a class resource: a name without a leading slash is taken
      // relative to this class's package. A missing template yields null, the copy then fails, and
      // false is returned.
      URL sourceTemplateUrl = ConfigUtils.class.getResource(template);

      URLFileSystem.copy(sourceTemplateUrl, destinationURL);

      sLogger.finer(SOURCE_CLASS, method, "Copied: " + destinationURL.toString());
      copied = true;

    } catch (Exception e) {
      sLogger.fine(SOURCE_CLASS, method, "Exception copying the template to the workspace: " + e.toString());
      copied = false;
    }

    return copied;

  }

  /**
   * Return true if connection exists
   * @param ctx
   * @param connId
   * @return boolean - true if connection exists
   */
  public static boolean connectionExists(AdfJndiContext ctx, String connId) {
    final String method = "connectionExists()";
    boolean exists = false;
    try {

      // Any successful lookup counts as existing, whatever object is bound.
      ctx.lookup(connId);
      exists = true;

    } catch (NameNotFoundException nnfe) {
      exists = false;

    } catch (NamingException ne) {
      sLogger.logp(Level.WARNING, SOURCE_CLASS, method, "Error occurred looking up connection [" +
                  connId + "]", ne);
      exists = false;
    }

    return exists;
  }

  /**
   * Returns the URL to the MDS Customization directory located within the workspace.
   *
   * @param workspace
   * @return URL
   * @throws Exception
   */
  public static URL getMDSCustDirUrl(Workspace workspace) throws Exception {

    StringBuffer mdsCustDirPath = new StringBuffer(getMDSUrlString(workspace));
    // URLs separate their path segments with "/" on every platform.
    mdsCustDirPath.append("/");
    mdsCustDirPath.append(MDS_CUST_DIR_NAME.replace(File.separatorChar, '/'));
    return new URL(mdsCustDirPath.toString());
  }

  /**
   * Returns the URL to the "mds" directory located within the workspace.
   *
   * @param workspace the workspace
   * @return URL
   * @throws Exception
   */
  protected static URL getMDSUrl(Workspace workspace) throws Exception {

    return new URL(getMDSUrlString(workspace));
  }

  protected static String getMDSUrlString(Workspace workspace) {

    StringBuffer sb = new StringBuffer(200);
    // The parent URL ends in a slash, so "mds" is appended directly, e.g. file:/app/ gives
    // file:/app/mds.
    sb.append(URLFileSystem.getParent(workspace.getURL()).toString()).append(ConfigUtils.MDS_DIR_NAME);
    return sb.toString();
  }

  /**
   * Copies the files of a directory within the JAR to the mds directory of the workspace,
   * if that mds directory exists.
   *
   * @param sourceDirPathInJar sourceDirPathInJar
   * @param destWorkspace The workspace where to copy the files to.
   */
  protected static void copyMDSDataFromJarSource(String sourceDirPathInJar, Workspace destWorkspace) {

    final String METHOD_NAME = "copyMDSDataFromJarSource";

    try {

      // Check if we have to copy the mds data into the mds directory which is
      // located in the target workspace.
      if (URLFileSystem.exists(ConfigUtils.getMDSUrl(destWorkspace))) {
        URL sourceDirURL = ConfigUtils.class.getResource(sourceDirPathInJar);
        copyFiles(sourceDirURL, sourceDirPathInJar, ConfigUtils.getMDSUrlString(destWorkspace));
      }
    } catch (Exception e) {
      sLogger.fine(SOURCE_CLASS, METHOD_NAME, "Exception copying seed data files to the workspace: " + e.toString());
    }

    return;
  }

  /**
   * Copies all files of the directory specified in the source JAR file to the
   * destination directory
   *
   *
   * @param sourceDirUrl Url of the directory where the source files are located within the JAR archive.
   * @param sourceDirPathInJar Path of the directory where the source files are located within the JAR archive.
   * @param mdsDirPath  Path of the MDS directory where to copy the source files to.
   *
   * @throws Exception
   */
  protected static void copyFiles(URL sourceDirUrl, String sourceDirPathInJar, String mdsDirPath) throws Exception {

    URL[] urls = URLFileSystem.list(sourceDirUrl);

    URL sourceFileJarURL = null, destURL = null;
    String sourceFileJarPath = "";
    String fileMdsPath = "";

    for (int i = 0; i < urls.length; i++) {

      sourceFileJarURL = urls[i];
      sourceFileJarPath = sourceFileJarURL.toString();

      if (!URLFileSystem.isDirectory(sourceFileJarURL)) {

        // The destination keeps the path from the last occurrence of sourceDirPathInJar onward.
        // For example, with path /seed and source jar:...!/seed/a/b.xml, the target is mdsDir +
        // /seed/a/b.xml.
        fileMdsPath = sourceFileJarPath.substring(sourceFileJarPath.lastIndexOf(sourceDirPathInJar));
        destURL = new URL(mdsDirPath + fileMdsPath);
        URLFileSystem.copy(urls[i], destURL);

        sLogger.finer("Copied: " + destURL.toString());

      } else {
        // Recurses with the same jar path and mds root, so the subdirectory structure is kept
        // under the mds directory.
        copyFiles(sourceFileJarURL, sourceDirPathInJar, mdsDirPath);
      }
    }
  }


  /**
   * Adds the xml snippet defined in the source XML file to the destination
   * XML file.
   * @param destXmlUrl  - The xml destination file
   * @param destWrapperElementName - the wrapper the destination element will be added to
   * @param sourcePath - xml snippet source file
   * @param sourceElementName - the xml snippet to be copied
   */
  public static void addXmlSnippet(URL destXmlUrl, String destWrapperElementName, String sourcePath,
                                   String sourceElementName) throws Exception {

    XMLSourceNode destSourceNode = getXMLSourceNode(destXmlUrl);

    addXmlSnippet(destSourceNode, destWrapperElementName, sourcePath, sourceElementName);

  }

  /**
   * Helper routine to add xml snippet from source XML file to destination XML file
   *
   * @param destXMLSourceNode - Destination (ide)xml file
   * @param destWrapperElementName - wrapper element in the destination XML the snippet should be added to
   * @param sourcePath - source xml file (containing the snippet)
   * @param sourceElementName - source element to be copied
   * @throws Exception
   */
  public static void addXmlSnippet(XMLSourceNode destXMLSourceNode, String destWrapperElementName,
                                   String sourcePath, String sourceElementName) throws Exception {

    final String METHOD_NAME = "addXmlSnippet";
    // check out destination xml file
    URL url = destXMLSourceNode.getURL();
    // Returns silently when the destination cannot be checked out, so no snippet is added and the
    // caller is not told.
    if (!CommonUtils.isCheckOutEnabled(url)) {
        return;
    }

    // get source xml file
    ClassLoader ldr = Thread.currentThread().getContextClassLoader();
    // Resolved through the context class loader as a plain resource path, without a leading slash.
    URL sourceXmlUrl = ldr.getResource(sourcePath);
    if (sourceXmlUrl == null) {
      throw new ConfigurationException("MISSING_RESOURCE", new Object[] { sourcePath });
    }

    // get specified source element
    Element sourceElement = getSourceElement(sourceXmlUrl, sourceElementName);
    XmlModel destModel = null;
    try {

      destModel = XMLSourceNode.getXmlContext(new Context(destXMLSourceNode)).getModel();
      destModel.getDomModel().acquireWriteLock();

      Document doc = destModel.getDocument();

      Element destParent = null;
      if (destWrapperElementName == null) {
        destParent = doc.getDocumentElement();
      } else {
        // This is null when the wrapper is not a direct child of the root; the lookup below then
        // throws a NullPointerException, which the catch below logs and passes on.
        destParent = getChildElement(doc, destWrapperElementName);
      }
      // check if snippet already exists in destination
      Element existingElement = getChildElement(destParent, sourceElementName);
      if (existingElement == null) {

        // A timestamp makes each transaction name unique.
        destModel.startTransaction("insert_xml_snippet" + System.currentTimeMillis());

        Element importedElement = (Element)doc.importNode(sourceElement, true);
        destParent.appendChild(importedElement);
        destModel.commitTransaction();

      } else {
        // The destination is still saved below even when nothing changed.
        sLogger.finer("XML snippet already exists destination and so not adding!");
      }

      // save destination xml
      destXMLSourceNode.save();
    } catch (Throwable t) {
      if (destModel != null) {
        // This also runs when no transaction was started, for example when a failure happens
        // before startTransaction.
        destModel.rollbackTransaction();
      }

      // Every failure is logged under the read-only message key and passed on to the caller.
      sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "WARN_FILE_READ_ONLY",
                   new Object[] { sourceElementName }, t);
      throw t;
    } finally {

      if (destModel != null) {
        // The lock is released even on failure, but only when the model was obtained; if
        // getDomModel or acquireWriteLock itself failed, releasing may not match an acquire.
        destModel.getDomModel().releaseWriteLock();
      }

      sLogger.exiting(SOURCE_CLASS, METHOD_NAME);
    }
  }

  /**
   * Helper function to find specified element in source file
   *
   * @param sourceUrl
   * @param elementName
   * @return
   */
  public static Element getSourceElement(URL sourceUrl, String elementName) throws ConfigurationException {
    // Get source import xml file
    final String METHOD_NAME = "getSourceElement";
    XMLSourceNode ideSourceNode = getXMLSourceNode(sourceUrl);
    XmlModel sourceModel = XMLSourceNode.getXmlContext(new Context(ideSourceNode)).getModel();
    Document sourceDoc = null;
    DomModel domModel = sourceModel.getDomModel();
    try {
      domModel.acquireReadLock();
      sourceDoc = sourceModel.getDocument();
    } catch (Exception e) {
      throw new ConfigurationException(e);
    } finally {
      // The lock covers only fetching the document; the tag search below runs after it has been
      // released.
      domModel.releaseReadLock();
    }

    // Searches the whole document by qualified tag name and takes the first match in document
    // order.
    NodeList nl = sourceDoc.getElementsByTagName(elementName);
    Element sourceElement = null;
    Node domSourceNode = null;
    if (nl.getLength() > 0) {
      domSourceNode = nl.item(0);
      sourceElement = (Element)domSourceNode;
      return sourceElement;
    } else {
      // source element not found
      throw new ConfigurationException("ERR_SOURCE_ELEMENT_NOT_FOUND");
    }

  }

  /**
   * Gets the XMLSourceNode for the specified URL.
   *
   * @param sourceUrl
   * @return XMLSourceNode
   */
  public static XMLSourceNode getXMLSourceNode(URL sourceUrl) throws oracle.webcenter.dt.config.exception.ConfigurationException {
    final String METHOD_NAME = "getXMLSourceNode";
    XMLSourceNode ideSourceNode = null;
    try {
      ideSourceNode = (XMLSourceNode)NodeFactory.findOrCreate(sourceUrl);
      if (ideSourceNode != null) {
        return ideSourceNode;
      } else {

        ConfigurationException ce =
          new ConfigurationException("ERR_XML_LOADING_FAIL", new Object[] { sourceUrl.toString() });
        sLogger.throwing(SOURCE_CLASS, METHOD_NAME, ce);
        throw ce;
      }
    } catch (ConfigurationException ce) {
      // propagate previously generated ConfigurationExceptions
      throw ce;
    } catch (Exception e) {
      // A failed cast or a lookup error ends up here and is wrapped.
      throw new ConfigurationException(e);
    }
  }

  /**
   * Gets the named child-element of the XML document.
   * The document's root-element is used to start the search.
   * If more than one child element with the given name exists
   * the first will be returned.
   *
   * @param doc The document providing the root-node of the search.
   * @param elementName The name of the element to find.
   * @return Child element if found.  Null if name not found.
   * @throws Exception
   */
  public static Element getChildElement(Document doc, String elementName) throws Exception {

    Element parent = doc.getDocumentElement();

    return getChildElement(parent, elementName);
  }

  /**
   * Gets the named child-element of the given node.
   * If more than one child element with the given name exists
   * the first will be returned.
   *
   * @param parent The node whose children are searched.
   * @param elementName The name of the element to find.
   * @return Child element if found.  Null if name not found.
   * @throws Exception
   */
  public static Element getChildElement(Node parent, String elementName) throws Exception {

    Element element = null;

    NodeList nodes = parent.getChildNodes();

    for (int i = 0; i < nodes.getLength(); i++) {

      Object nextChildObj = nodes.item(i);

      if (nextChildObj instanceof Element) {

        Element childNode = (Element)nextChildObj;

        // Note, using local name here but if that is not set
        // falling back to the node name.
        String childElementName = childNode.getLocalName();
        // Nodes created without namespace support have no local name, so the qualified name, which
        // may carry a prefix, is compared instead.
        if (childElementName == null) {
          childElementName = childNode.getNodeName();
        }

        if (childElementName.equals(elementName)) {
          element = childNode;
          break;
        }
      }
    }

    return element;
  }

  /**
   * Gets the first element with the given namespace and name below the document's root-element.
   * @param doc Document
   * @param namespace namespace
   * @param elementName elementName
   * @return Element
   * @throws Exception
   */
  public static Element getElement(Document doc, String namespace, String elementName) throws Exception {

    Element element = null;

    Element parent = doc.getDocumentElement();

    NodeList nodes = parent.getElementsByTagNameNS(namespace, elementName);

    // getElementsByTagNameNS never returns null, so this test always passes and item(0) gives null
    // when there is no match; the search covers all descendants.
    if (nodes != null || nodes.getLength() > 0) {
      element = (Element)nodes.item(0);
    }

    return element;
  }

  /**
   * Returns a read-only connection context
   * @return javax.naming.Context
   */
  public static javax.naming.Context getReadOnlyConnectionContext(Workspace workspace) {

    final String METHOD_NAME = "getReadOnlyConnectionContext";
    ApplicationContent appContent = ApplicationContent.getInstance(workspace);
    URL metaInfDir = appContent.getMetaInfURL();
    // connections.xml is expected directly in the application's META-INF directory.
    URL connFileURL = URLFactory.newURL(metaInfDir, "connections.xml");
    javax.naming.Context readOnlyConnCtx = null;
    try {
      // The ADF context must exist before its name is read for the JNDI context.
      ADFContextUtils.findOrCreateADFContext(workspace);
      String adfContextName = ADFContextUtils.getADFContextName(workspace);
      readOnlyConnCtx =
          AdfJndiHelper.createReadOnlyFileSystemContext(connFileURL.getPath(), adfContextName);
    } catch (Exception e) {
      sLogger.logp(Level.SEVERE, SOURCE_CLASS, METHOD_NAME, "ERROR_CREATE_READ_ONLY_CONN_CTX",
                   new Object[] { connFileURL.getPath() }, e);
    }

    // Returns null when creating the context failed; the failure is logged as SEVERE.
    return readOnlyConnCtx;
  }

  public static String getServiceIdForDataControlPath(String dataControlPath) {
      // Linear scan with the first match winning; returns null for an unmapped path or a null
      // path.
      for (Iterator iter = sDataControlPathToServiceIdMappings.iterator(); iter.hasNext();) {
          DataControlToServiceIdMapping mapping = (DataControlToServiceIdMapping)iter.next();
          String serviceId = mapping.getServiceIdForDataControlPath(dataControlPath);
          if (serviceId != null) {
              return serviceId;
          }
      }

      return null;
  }

  private static class DataControlToServiceIdMapping {
      private String mDataControlPath = null;
      private String mServiceId = null;

      DataControlToServiceIdMapping(String dataControlPath, String serviceId) {
          mDataControlPath = dataControlPath;
          mServiceId = serviceId;
      }

      String getServiceIdForDataControlPath(String dataControlPath) {
          // A mapping with a null path or id never matches.
          if ((mDataControlPath != null) && (mServiceId != null)) {
              if (mDataControlPath.equals(dataControlPath)) {
                  return mServiceId;
              }
          }

          return null;
      }
  }
}
