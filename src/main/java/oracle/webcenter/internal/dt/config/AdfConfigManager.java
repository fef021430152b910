/*
 * Finds, creates and edits the adf-config.xml file that lies at a fixed path under the root
 * directory of the workspace held by the ConfigurationContext. Every path is resolved with
 * ConfigUtils.newURL against the parent directory of the workspace file, so adfConfigExists and
 * getAdfConfigUrl refer to the same file. For edits, a caller gets the IDE node from
 * getAdfConfigNode, passes it to getAdfConfigModel for the XmlModel, and then uses getElement and
 * addOrUpdateElement on that model's Document. The only shared state is the context set in the
 * constructor.
 */
package oracle.webcenter.internal.dt.config;

import java.net.URL;
import java.util.logging.Level;

import oracle.adf.share.dt.config.ADFConfigFactory;
import oracle.adf.share.dt.config.ADFConfigNode;
import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ear.writer.AdfConfigWriterUtil;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AdfConfigManager {

  private static final String CLASS_NAME = AdfConfigManager.class.getName();

  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  private ConfigurationContext mConfigCtx = null;

  public AdfConfigManager(ConfigurationContext configCtx) {
    super();

    // The assert runs only when assertions are enabled; otherwise a null context fails later, at
    // the first call that reads the workspace.
    assert (configCtx != null);

    mConfigCtx = configCtx;
  }

  public boolean adfConfigExists() {

    URL adfConfigUrl = ConfigUtils.newURL(mConfigCtx.getWorkspace(), ConfigUtils.ADF_CONFIG_URL);

    if (URLFileSystem.exists(adfConfigUrl)) {
      return true;
    }

    return false;
  }

  /**
   * Helper to create adf-config.xml.
   * Does nothing if adf-config.xml already is in workspace.
   * @throws ConfigurationException
   */
  public void createAdfConfig() throws ConfigurationException {

    try {

      // The file is created only when this lookup finds no existing node, so calling this method
      // again is harmless. Any failure in either step is rethrown as ERR_ADF_CONFIG_CREATE.
      ADFConfigNode adfConfigNode = ADFConfigFactory.findADFConfigXml(mConfigCtx.getWorkspace());

      if (adfConfigNode == null) {
        ADFConfigFactory.createADFConfigXml(mConfigCtx.getWorkspace());
      }
    } catch (Exception e) {
      ConfigurationException exc = new ConfigurationException("ERR_ADF_CONFIG_CREATE", e);
      throw exc;
    }
  }

  public URL getAdfConfigUrl() {
    URL adfConfigUrl = ConfigUtils.newURL(mConfigCtx.getWorkspace(), ConfigUtils.ADF_CONFIG_URL);

    return adfConfigUrl;
  }

  public XMLSourceNode getAdfConfigNode() {

    final String METHOD_NAME = "getAdfConfigNode";
    XMLSourceNode destNode = null;
    try {
      // If the node for this URL is not an XMLSourceNode, the cast throws, the catch logs a
      // warning, and the method returns null, so callers must check for null.
      destNode = (XMLSourceNode)NodeFactory.findOrCreate(getAdfConfigUrl());
      if (destNode != null) {
        return destNode;
      } else {
        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "Error, could not create xml source " + "node for adf config");
      }
    } catch (Exception e) {
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Could not find adf-config.xml");
    }
    return destNode;
  }

  public XmlModel getAdfConfigModel(XMLSourceNode sourceNode) {
    // sourceNode must be the non-null result of getAdfConfigNode.
    XmlModel model = XMLSourceNode.getXmlContext(new Context(sourceNode)).getModel();
    return model;
  }

  public void addOrUpdateElement(Document doc, String namespace, String prefix, Element oldElement, Element newElement) throws Exception {

    Element parent = doc.getDocumentElement();
    // A namespace declaration is added to the root only for a non-empty prefix. A null or ""
    // prefix leaves the root unchanged.
    if (prefix != null && !prefix.equals("")) {
      DomUtils.addXmlns(parent, prefix, namespace);
    }

    // A deep import copies newElement into this document, so it can come from another document;
    // newElement itself is left as it is.
    Element importedElement = (Element) doc.importNode(newElement, true);
    if (oldElement == null) {
      parent.appendChild(importedElement);
    } else {
      // oldElement must be a direct child of the root, or removeChild throws a DOMException. The
      // replacement is appended at the end, so its position among its siblings can change.
      parent.removeChild(oldElement);
      parent.appendChild(importedElement);
    }
  }

  public Element getElement(Document doc, String namespace, String elementName) throws Exception {

    Element parent = doc.getDocumentElement();

    return AdfConfigWriterUtil.findChildElement(parent, elementName, namespace);
  }
}
