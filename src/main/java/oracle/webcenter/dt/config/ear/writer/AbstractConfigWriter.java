package oracle.webcenter.dt.config.ear.writer;

import java.net.URL;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ear.AdfConfigWriter;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.config.exception.InconsistentConfigurationException;
import oracle.webcenter.dt.exception.InvalidParameterException;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Abstract base class to support insertion of adfc-config elements.
 * 
 */
public abstract class AbstractConfigWriter implements AdfConfigWriter {

  private static final String SOURCE_CLASS = AbstractConfigWriter.class.getName();
  public static final String SOURCE_PATH = "sourcePath";
  public static final String SOURCE_ELEMENT_NAME = "sourceElement";
  private static ADFLogger sLogger = null;

  /**
   * Merges the configuration referenced by newConfig into the existing ADF configuration.
   * When hasWrapperElement() returns true, the element named by the sourceElement property is
   * read from the resource at the sourcePath property and imported into the wrapper element
   * (created if currentConfig is null), unless elementExistsInWrapper() reports that it is
   * already present. When hasWrapperElement() returns false, currentConfig is returned as is,
   * or, if it is null, the element named elementName is read from the resource at sourcePath.
   * 
   * @param namespace
   *          Namespace of the new ADF configuration element
   * @param prefix
   *          Prefix for the new ADF configuration element
   * @param elementName
   *          For the top-level case, the name of the element read from the source resource.
   *          Ignored for the wrapper case, where the sourceElement property is used instead.
   * @param currentConfig
   *          Existing ADF configuration data; may be null
   * @param newConfig
   *          Read-only Map holding the sourcePath property (a String) and, for the wrapper case,
   *          the sourceElement property (a String)
   * @return The top-level (or wrapper) element.
   * @throws ConfigurationException
   * @throws InconsistentConfigurationException
   */
  public final Element mergeADFConfiguration(ConfigurationContext configContext, String namespace,
                                             String prefix, String elementName,
                                             Element currentConfig,
                                             Map newConfig) throws ConfigurationException,
                                                                   InconsistentConfigurationException {

    // The wrapper decision is read once so validation and the merge branch below always agree on
    // which properties are required.
    boolean hasWrapper = this.hasWrapperElement();

    // Runs before any element is created, so a missing or non-String sourcePath leaves
    // currentConfig untouched.
    this.validateParameters(newConfig, hasWrapper);
    Element newConfigElement = null;

    if (hasWrapper) {
      if (currentConfig == null) {
        // A null currentConfig means nothing has been written yet; the subclass supplies the empty
        // wrapper that receives the source element.
        newConfigElement = this.createWrapperElement();
      } else {
        newConfigElement = currentConfig;
      }

      URL sourceUrl = getSourceUrl(newConfig);
      String sourceElementName = (String)newConfig.get(SOURCE_ELEMENT_NAME);

      // Only the sourceElement property names the element here; the elementName argument is not
      // used on the wrapper path.
      Element sourceElement = getSourceElement(sourceUrl, sourceElementName);

      // Skipping an element already present keeps repeated merges of the same source from adding
      // duplicates.
      if (!this.elementExistsInWrapper(newConfigElement, sourceElement)) {
        Document doc = newConfigElement.getOwnerDocument();
        // The source element belongs to the document it was parsed from, so it must be
        // deep-imported into the wrapper's document before insertion.
        Element importedElement = (Element)doc.importNode(sourceElement, true);
        this.insertElementInWrapper(newConfigElement, importedElement);
      }
    } else {
      // The 'root' element is the top-level element (i.e., a top-level ADF config element)
      newConfigElement = currentConfig;
      // An existing top-level element is kept unchanged; the source resource is read only when
      // there is nothing to merge into.
      if (newConfigElement == null) {
        URL sourceUrl = getSourceUrl(newConfig);
        newConfigElement = getSourceElement(sourceUrl, elementName);
      }
    }
    return newConfigElement;
  }


  /**
   * @return true if adfc-config has a wrapper element (e.g, sqlConfig:sql-config); false if 
   * adfc-config has the form <adf-faces-config:adf-faces-config/>. In other words, indicates whether
   * the top-level ADF configuration element is contained within a wrapper element (true) or
   * is itself the root element of the instance document (false).
   */
  protected abstract boolean hasWrapperElement();

  /**
   * Called to create the wrapper element within which the ADF configuration element will be
   * placed. This method is called only if hasWrapperElement returns true
   * 
   * @return The wrapper element
   */
  protected abstract Element createWrapperElement();

  /**
   * @param configElement
   *          The wrapper element in which the presence of newElement is checked. This method
   *          is called only when hasWrapperElement returns true
   * @param newElement
   *          The top-level element whose presence in the wrapper element is to be checked
   * @return True if the element is present; false otherwise
   * @throws ConfigurationException
   */
  protected abstract boolean elementExistsInWrapper(Element configElement,
                                                    Element newElement) throws ConfigurationException;

  /**
   * @param wrapperElement
   *          The wrapper element in which the new top-level element is to be placed. This method
   *          is called only when hasWrapperElement returns true
   * @param newElement
   *          The top-level element to be inserted into the wrapperElement
   * @throws ConfigurationException
   */
  protected abstract void insertElementInWrapper(Element wrapperElement,
                                                 Element newElement) throws ConfigurationException;

  /**
   * Fills the shared static logger lazily on first call; later calls leave it as is.
   */
  private void initLogger(){
    if(sLogger == null){
      sLogger = WebCenterFrameworkLogger.getADFLogger();
    }
  }
  
  /**
   * Requires sourcePath in every case and sourceElement only when a wrapper is used; both must be
   * Strings.
   */
  private void validateParameters(Map newConfig, boolean hasWrapper) throws InconsistentConfigurationException {
    String method = "validateParameters()";

    Object sourcePathObj = newConfig.get(SOURCE_PATH);
    CommonUtils.checkNotNull(SOURCE_CLASS, method, "SOURCE_PATH", sourcePathObj);
    if (!(sourcePathObj instanceof String)) {
      throw new InvalidParameterException("ERR_SOURCE_PATH_NOT_STRING");
    }

    if (hasWrapper) {
      Object sourceElementObj = newConfig.get(SOURCE_ELEMENT_NAME);
      CommonUtils.checkNotNull(SOURCE_CLASS, method, "SOURCE_ELEMENT_NAME", sourceElementObj);
      if (!(sourceElementObj instanceof String)) {
        throw new InvalidParameterException("sourceElement must be a String");
      }
    }
  }


  /**
   * Resolves sourcePath through the thread's context class loader, so the path is a class-path
   * resource name rather than a file path.
   */
  public final URL getSourceUrl(Map newConfig) throws ConfigurationException {
    Object sourcePath = newConfig.get(SOURCE_PATH);
    URL sourceUrl = null;
    if (sourcePath instanceof String) {
      String path = (String)sourcePath;
      ClassLoader ldr = Thread.currentThread().getContextClassLoader();
      sourceUrl = ldr.getResource(path);
      // An unresolvable path fails with MISSING_RESOURCE carrying the path, rather than returning
      // a null URL.
      if (sourceUrl == null) {
        throw new ConfigurationException("MISSING_RESOURCE", new Object[] { path });
      }
    } else {
      throw new ConfigurationException("ERR_SOURCE_PATH_NOT_STRING");
    }
    return sourceUrl;
  }


  public final Element getSourceElement(URL sourceUrl, String elementName) throws ConfigurationException {
    return ConfigUtils.getSourceElement(sourceUrl, elementName);
  }


  /**
   * This method takes a parent element (e.g., <mds-config ../>) and an element name (e.g., 'persistence-config')
   * and an attribute name (e.g., 'name') and an attribute value 
   * (e.g., 'ADF_UNAUTHENTICATED_STORE') and returns true if this element exists somewhere as a 
   * descendant of the parent Element. For this case, we'd return true if the parent contains
   * a node like <persistence-config name="ADF_UNAUTHENTICATED_STORE".../>
   * @param grouping
   * @param elementName
   * @param attrName
   * @param attrValue
   * @return
   */
  public boolean elementWithAttrValueExists(Element grouping, String elementName, String attrName,
                                            String attrValue) {
                                                
    // A null grouping is reported as not found instead of failing.
    if (grouping == null) {
        return false;
    }
    // getElementsByTagName searches all descendants, not only direct children.
    NodeList nodes = grouping.getElementsByTagName(elementName);
    boolean found = false;
    if (nodes != null || nodes.getLength()>0) {
        // The loop stops at the first element whose attribute equals attrValue exactly.
        for(int i = 0 ; !found && i < nodes.getLength() ;  i++) {
            Element el = (Element)nodes.item(i);
            String elAttrValue = el.getAttribute(attrName);
            if (elAttrValue != null && elAttrValue.equals(attrValue)) {
                found = true;
            }
        }
    }
    return found;
  }

}
