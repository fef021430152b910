/*
 * Merges ADF Faces settings into an adf-faces-config element, creating that element when no
 * current one is given and otherwise updating it in place. mergeADFConfiguration walks the entries
 * of newConfig and acts on only two keys. A caching-rule entry adds one caching-rule element per
 * rule whose id is not already present, all under a single caching-rules container. A sourcePath
 * entry loads a classpath resource, reads its element named elementName, and copies over each
 * child element whose local name the target does not already have. Other keys are ignored, and
 * existing elements are never changed.
 */
package oracle.webcenter.dt.config.ear.writer;

import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ear.AdfConfigWriter;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.config.exception.InconsistentConfigurationException;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;
import oracle.xml.parser.v2.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The class is responsible for updating the ADF Faces portion of an adf-config.xml file
 */
public class AdfFacesConfigWriter implements AdfConfigWriter {

    /**
     * Used both as the namespace of every created element and as the value of the default xmlns
     * declaration on a new top-level element.
     */
    public static final String ADF_FACES_CONFIG_NAMESPACE = "http://xmlns.oracle.com/adf/faces/config";
    public static final String ADF_FACES_ELEMENT_TOP_LEVEL = "adf-faces-config";
    public static final String ADF_FACES_ELEMENT_CACHING_RULE = "caching-rule";
    private static final String CLASS_NAME = AdfFacesConfigWriter.class.getName();
    /**
     * Receives only the per-child warnings from the sourcePath import.
     */
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();
    private static final String CACHING_RULES = "caching-rules";
    private static final String COMPRESS = "compress";
    private static final String DURATION = "duration";
    private static final String AGENT_CACHING = "agent-caching";
    private static final String CACHE_KEY_PATTERN = "cache-key-pattern";
    private static final String ID_ATTR = "id";

    public AdfFacesConfigWriter() {
    }


    /**
     * Updates the adf-config.xml file with the ADF Faces configuration found in newConfig:
     * caching rules under the key "caching-rule", and child elements of the element named
     * elementName in the resource given under the key "sourcePath".
     * @param configContext
     * @param namespace
     * @param prefix
     * @param elementName
     * @param currentConfig
     * @param newConfig
     * @return 
     * @throws ConfigurationException
     * @throws InconsistentConfigurationException
     */
    @Override
    public Element mergeADFConfiguration(ConfigurationContext configContext, String namespace, String prefix,
                                         String elementName, Element currentConfig,
                                         Map newConfig) throws ConfigurationException,
                                                               InconsistentConfigurationException {

        final String METHOD_NAME = "mergeADFConfiguration";

        // With a null currentConfig a detached element is created here; otherwise all changes
        // below go straight into the caller's element.
        Element adfFacesConfig =
            getOrCreateAdfFacesConfigElement(currentConfig);

        // A null or empty map skips all merging, but the top-level element is still returned, so a
        // caller always gets an element back.
        if (newConfig != null && !newConfig.isEmpty()) {
            Set newConfigElements = newConfig.entrySet();
            for (Object obj : newConfigElements) {
                if (!(obj instanceof Map.Entry)) {
                    continue;
                }
                Map.Entry<String, Object> configElement = (Map.Entry)obj;
                // Keys other than caching-rule and sourcePath fall through both branches and are
                // ignored.
                if (configElement.getKey().equals (ADF_FACES_ELEMENT_CACHING_RULE)) {
                    AdfFacesCachingRule[] newRules = null;
                    // Either an array of rules or a single rule is accepted; any other value
                    // leaves newRules null and the entry is skipped.
                    if (configElement.getValue() instanceof AdfFacesCachingRule[]) {
                        newRules =
                                (AdfFacesCachingRule[])configElement.getValue();
                    } else if (configElement.getValue() instanceof AdfFacesCachingRule) {
                        newRules = new AdfFacesCachingRule[] {(AdfFacesCachingRule)configElement.getValue()};
                    }
                    if (newRules != null) {
                        // The first caching-rules child in the ADF Faces namespace is reused, so
                        // repeated merges do not create a second container.
                        Element cachingRulesElement = getOrCreateCachingRulesElement(adfFacesConfig);
                        if (cachingRulesElement != null) {
                            for (AdfFacesCachingRule newRule : newRules) {
                                // Rules are matched by trimmed id, so an existing rule is kept as
                                // it is. Given an existing rule with id r1 and duration 60, a new
                                // r1 with duration 120 adds nothing. Two new rules with the same
                                // id in one array add only the first, because the second finds the
                                // element just appended.
                                Element ruleElement = findElementWithAttrValue(cachingRulesElement, ADF_FACES_ELEMENT_CACHING_RULE,
                                                                                ID_ATTR, newRule.getId());
                                if (ruleElement == null) {
                                    ruleElement = createCachingRuleElement(cachingRulesElement, newRule);
                                }
                            }
                        }
                    }
                } else if (configElement.getKey().equals(AbstractConfigWriter.SOURCE_PATH)) {
                         // Resolved through the thread context class loader; a missing resource
                         // throws MISSING_RESOURCE before anything is copied.
                         URL sourceUrl = this.getSourceUrl(configElement.getValue());
                         Element sourceElement = ConfigUtils.getSourceElement(sourceUrl, elementName);
                         // Only direct children are taken, and only element nodes among them, so
                         // text and comment nodes in the source are dropped.
                         NodeList children = sourceElement.getChildNodes();
                         Document targetDoc = adfFacesConfig.getOwnerDocument();
                         for (int i = 0; i < children.getLength(); i++) {
                             Object nextChildObj = children.item(i);
                             if (nextChildObj instanceof Element) {
                                 Element childElem = (Element)nextChildObj;
                                 try {
                                     // A child is copied only when ConfigUtils.getChildElement
                                     // finds nothing for its local name. Its content is never
                                     // merged into a child that is already there.
                                     Element existingElem = ConfigUtils.getChildElement(adfFacesConfig, childElem.getLocalName());
                                     if (existingElem == null) {
                                       // A deep importNode into the target document is needed,
                                       // because DOM does not allow a node owned by the source
                                       // document to be appended directly.
                                       Element importedElement = (Element)targetDoc.importNode(childElem, true);
                                       adfFacesConfig.appendChild(importedElement);
                                     }
                                 } catch (Exception e) {
                                     // A failure is logged at WARNING for that child, and the loop
                                     // goes on with the remaining children.
                                     sLogger.logp(Level.WARNING,CLASS_NAME,
                                                  METHOD_NAME,
                                                  "ERROR_COULD_NOT_UPDATE_ADF_CONFIG",
                                                  new Object[] {childElem.getLocalName()}, e);
                                 }
                             }
                         }
                     }
            }
            return adfFacesConfig;
        }
        return adfFacesConfig;
    }

    /**
     * Builds the element through NodeFactory with a null prefix. The explicit xmlns attribute
     * makes the default namespace declaration appear when the element is written out.
     */
    private Element getOrCreateAdfFacesConfigElement(Element currentElement){
        if (currentElement == null) {
            NodeFactory nodeFactory = new NodeFactory();
            currentElement =
                nodeFactory.createElementNS(ADF_FACES_ELEMENT_TOP_LEVEL, null,
                                            ADF_FACES_CONFIG_NAMESPACE);
            // DOM requires the reserved xmlns namespace URI for namespace-declaration attributes.
            currentElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", ADF_FACES_CONFIG_NAMESPACE);
        }
        return currentElement;
    }

    private Element getOrCreateCachingRulesElement(Element parent) throws InconsistentConfigurationException {
        Element cachingRulesElement =
            AdfConfigWriterUtil.getOrCreateChildElement(parent, ADF_FACES_CONFIG_NAMESPACE, CACHING_RULES);
        return cachingRulesElement;
    }

    /**
     * Always appends a new caching-rule element; each of its four children is new, so every value
     * is written. The defaults give compress true, duration 31536000, and agent-caching true. The
     * child order set here is the order in the document.
     */
    private Element createCachingRuleElement(Element parent,
                                             AdfFacesCachingRule cachingRule) throws InconsistentConfigurationException {
        Element ruleElement =
            AdfConfigWriterUtil.createChildElementNS(parent, ADF_FACES_ELEMENT_CACHING_RULE, ADF_FACES_CONFIG_NAMESPACE);
        AdfConfigWriterUtil.setAttribute(ruleElement,ID_ATTR, cachingRule.getId());
        // add the child elements for the caching rule
        AdfConfigWriterUtil.getOrCreateChildElement(ruleElement, ADF_FACES_CONFIG_NAMESPACE, COMPRESS, Boolean.toString(cachingRule.getCompress()));
        AdfConfigWriterUtil.getOrCreateChildElement(ruleElement, ADF_FACES_CONFIG_NAMESPACE, DURATION, Integer.toString(cachingRule.getDuration()));
        AdfConfigWriterUtil.getOrCreateChildElement(ruleElement, ADF_FACES_CONFIG_NAMESPACE, AGENT_CACHING,  Boolean.toString(cachingRule.getAgentCaching()));
        AdfConfigWriterUtil.getOrCreateChildElement(ruleElement, ADF_FACES_CONFIG_NAMESPACE, CACHE_KEY_PATTERN,  cachingRule.getCacheKeyPattern());
        return ruleElement;
    }


    /**
     * Returns the first match in document order, searching descendants at any depth by tag name.
     * Both values are trimmed, so " r1 " matches r1. An element without the attribute yields an
     * empty string, so it matches only an id that trims to empty; a null attrValue throws at trim.
     */
    private Element findElementWithAttrValue(Element grouping, String elementName, String attrName,
                                             String attrValue) {

        if (grouping == null) {
            return null;
        }
        NodeList nodes = grouping.getElementsByTagName(elementName);
        if (nodes != null || nodes.getLength() > 0) {
            for (int i = 0; i < nodes.getLength(); i++) {
                Element el = (Element)nodes.item(i);
                String elAttrValue = el.getAttribute(attrName);
                if (elAttrValue != null && elAttrValue.trim().equals(attrValue.trim())) {
                    return el;
                }
            }
        }
        return null;
    }

    /**
     * Only a String path is accepted; null or any other type throws ERR_SOURCE_PATH_NOT_STRING.
     */
    private URL getSourceUrl(Object sourcePathValue) throws ConfigurationException {
        URL sourceUrl = null;

        if (sourcePathValue instanceof String) {
          String path = (String)sourcePathValue;
          ClassLoader ldr = Thread.currentThread().getContextClassLoader();
          sourceUrl = ldr.getResource(path);
          if (sourceUrl == null) {
              throw new ConfigurationException("MISSING_RESOURCE", new Object[] { path });
          }
        } else {
          throw new ConfigurationException("ERR_SOURCE_PATH_NOT_STRING");
        }
        
        return sourceUrl;
    }


}
