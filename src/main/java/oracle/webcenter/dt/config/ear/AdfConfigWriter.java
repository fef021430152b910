package oracle.webcenter.dt.config.ear;

import java.util.Map;

import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.config.exception.InconsistentConfigurationException;

import org.w3c.dom.Element;

/**
 * An adf-config.xml configuration interface.
 * Any service or resource that needs to make updates to
 * adf-config.xml file should implement this interface.
 */
public interface AdfConfigWriter
{
  /**
   * Update the configuration for specified namespace and return the configuration
   * as an Element. This Element is then used to either update an existing configuration
   * or add the configuration for specified namespace in adf-config.xml file.
   * @param prefix The prefix to be used.
   * @param elementName The root element name for config registry.
   * @param currentConfig The current configuration for specified namespace.
   * @param configMap A map containing name value pairs for actual data used in populating
   * the configuration.
   */
  Element mergeADFConfiguration(ConfigurationContext configContext, String namespace, String prefix,
                                String elementName, Element currentConfig, Map configMap)
    throws ConfigurationException, InconsistentConfigurationException;
}
