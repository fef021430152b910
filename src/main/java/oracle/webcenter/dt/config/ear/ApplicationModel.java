/*
 * Merges one namespace's configuration element into adf-config.xml through the AdfConfigWriter
 * registered for that namespace. updateConfiguration resolves the writer, creates the file when
 * absent and checks that it can be checked out, all under a single static lock so concurrent
 * updates to the file run one at a time. doUpdate then holds the model's write lock and lets the
 * writer merge a deep copy of the existing element. It writes inside a transaction only when the
 * result differs from what is there, and any failure rolls back and is rethrown.
 */
package oracle.webcenter.dt.config.ear;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.config.exception.InconsistentConfigurationException;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.config.AdfConfigManager;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class to handle adf-config.xml file updates for its configurators.
 * Since all the updates are occuring at the same exact file, all
 * update activity to / from this class are synchronized.
 */
public class ApplicationModel {
  private static final String CLASS_NAME = ApplicationModel.class.getName();
  // The lock for synchronization of any updates to adf-config.xml
  private static final Object sLock = new Object();
  // Default logger...
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
  private static final ResourceBundle sBundle = ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

  /**
   * Shared singleton; a writer must already be registered for a namespace before
   * updateConfiguration is called with it.
   */
  private static AdfConfigWriterRegistry sRegistry = AdfConfigWriterRegistry.getInstance();
  
  /**
   * Update adf-config.xml with new configuration using an instance of AdfConfigWriter
   * registered with the specified namespace.
   * @throws InconsistentConfigurationException
   * @throws Exception
   */
  public void updateConfiguration(ConfigurationContext configContext,
                                  String namespace,
                                  String prefix,
                                  String elementName,
                                  Map configMap)
    throws InconsistentConfigurationException, Exception {
    final String METHOD_NAME = "updateConfiguration";
    sLogger.entering(CLASS_NAME, METHOD_NAME, new Object[]{namespace, prefix, elementName});
    AdfConfigWriter adfConfigWriter = sRegistry.getConfigWriter(namespace);
    // A missing writer fails here, before the file is created or locked.
    if (adfConfigWriter == null) {
      ConfigurationException ce = new ConfigurationException("ERR_MISSING_CONFIG_WRITER", new Object[] {namespace});
      sLogger.throwing(CLASS_NAME, METHOD_NAME, ce);
      throw ce;
    }
    AdfConfigManager adfConfigManager = new AdfConfigManager(configContext);
    // The lock is static, so it serializes updates across all ApplicationModel instances, covering
    // file creation, the checkout check and the whole merge.
    synchronized (sLock) {
      if (!adfConfigManager.adfConfigExists()) {
        adfConfigManager.createAdfConfig();
      }
      XMLSourceNode adfConfigSourceNode = adfConfigManager.getAdfConfigNode();
      URL adfConfigUrl = adfConfigManager.getAdfConfigUrl();
      // Skip the update if adf-config.xml cannot be checked out
      if (!CommonUtils.isCheckOutEnabled(adfConfigUrl, configContext, CLASS_NAME, METHOD_NAME)) {
        // Returns normally, so callers get no exception when the update is skipped.
        return;
      }
      doUpdate(configContext, adfConfigManager, adfConfigWriter, adfConfigSourceNode,
               namespace, prefix, elementName, configMap);
    }
  }


  private void doUpdate(ConfigurationContext configContext, AdfConfigManager adfConfigManager,
                        AdfConfigWriter adfConfigWriter, XMLSourceNode adfConfigSourceNode,
                        String namespace, String prefix, String elementName, Map configMap)
    throws Exception {
    final String METHOD_NAME = "doUpdate()";
    XmlModel destModel = null;
    try {
      destModel = adfConfigManager.getAdfConfigModel(adfConfigSourceNode);
      // The write lock is taken before the document is read and released only in the finally
      // block; if getAdfConfigModel throws, destModel stays null and there is nothing to release.
      destModel.getDomModel().acquireWriteLock();
      Document doc = destModel.getDocument();
      Element currentConfig = null;
      currentConfig = adfConfigManager.getElement(doc, namespace, elementName);

      Element cloneCurrentConfig = null;
      if (currentConfig != null){
        // The writer gets a deep copy, so whatever it does to that element stays out of the live
        // document; currentConfig remains the original used for the comparison and as the node to
        // replace.
        cloneCurrentConfig = (Element)currentConfig.cloneNode(true);
      }
      Element newConfig = null;
      try {
        newConfig = adfConfigWriter.mergeADFConfiguration(configContext, namespace, prefix, elementName,
                                                          cloneCurrentConfig, configMap);
      }
      catch (InconsistentConfigurationException ice) {
        if (sLogger.isInfo()) {
          sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                       CommonUtils.formatMessage(sBundle, "INFO_NO_UPDAT_TO_ADF_CONFIG_XML",
                                                 adfConfigWriter.getClass().getName(), ice.getClass().getName()));
        }
        // Writer failures are logged at INFO and rethrown; the outer catch below rolls back and
        // passes them on to the caller.
        throw ice;
      }
      catch (ConfigurationException ce) {
        if (sLogger.isInfo()) {
          sLogger.logp(Level.INFO, CLASS_NAME, METHOD_NAME,
                       CommonUtils.formatMessage(sBundle, "INFO_NO_UPDAT_TO_ADF_CONFIG_XML",
                                                 adfConfigWriter.getClass().getName(), ce.getClass().getName()));
        }
        throw ce;
      }
      Element cloneNewConfig = null;
      boolean updateOccurred = false;
      // A null result means the writer made no change. With no existing element, any non-null
      // result is added; otherwise both sides are freshly cloned, normalized so adjacent text
      // nodes merge, printed and compared as strings. Example: a writer that returns its input
      // untouched prints the same text as the current element, so updateOccurred stays false and
      // nothing is saved.
      if (newConfig != null) {
        if (currentConfig != null){
          cloneNewConfig = (Element)newConfig.cloneNode(true);
          cloneNewConfig.normalize();
          // Cloned again from the live element because the first copy was handed to the writer and
          // may have been changed.
          cloneCurrentConfig = (Element)currentConfig.cloneNode(true);
          cloneCurrentConfig.normalize();
          XMLElement xmlCloneNewConfig = (XMLElement)cloneNewConfig;
          XMLElement xmlCloneCurrentConfig = (XMLElement)cloneCurrentConfig;
          ByteArrayOutputStream osNew = new ByteArrayOutputStream();
          ByteArrayOutputStream osOld = new ByteArrayOutputStream();
          xmlCloneNewConfig.print(osNew);
          xmlCloneCurrentConfig.print(osOld);
          String sNew = osNew.toString();
          String sOld = osOld.toString();
          if (!sNew.equals(sOld)){
            updateOccurred = true;
          }
        }
        else{
          updateOccurred = true;
        }
      }
      if (updateOccurred) {
        destModel.startTransaction("add_adf_config_element" + System.currentTimeMillis());
        adfConfigManager.addOrUpdateElement(doc, namespace, prefix, currentConfig, newConfig);
        // Committed before the source node is saved so the save writes the new element.
        destModel.commitTransaction();
        adfConfigSourceNode.save();
        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "adf-config.xml successfully updated for " + elementName);
      }
      else {
        // Reached both when the writer returned null and when the merged element printed the same
        // as the current one.
        sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "No update is made to adf-config.xml for " + elementName +
                     " because " + adfConfigWriter.getClass().getName() + " returned null");
      }
    }
    catch (Throwable t) {
      // Failures are logged, the transaction rolled back, and the failure passed on to the caller
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "WARN_ADD_ELEMENT_ADF_CONFIG",
                   new Object[] {configContext.getServiceId(), elementName},  t);


      // destModel is null when getAdfConfigModel failed or returned nothing, leaving no model to
      // roll back; otherwise rollback runs even if the failure came from the writer before any
      // transaction began.
      if (destModel != null) {
        destModel.rollbackTransaction();
      }
      // The original Throwable, including a writer's ConfigurationException or
      // InconsistentConfigurationException, reaches the caller of updateConfiguration.
      throw t;
    }
    finally {
      if (destModel != null) {
        destModel.getDomModel().releaseWriteLock();
      }
      sLogger.exiting(CLASS_NAME, METHOD_NAME);
    }
  }
}
