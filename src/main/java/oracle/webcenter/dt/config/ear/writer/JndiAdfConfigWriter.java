/*
 * Returns null for any arguments, without reading or changing currentConfig or newConfig, so no
 * JNDI element is ever produced by this writer.
 */
package oracle.webcenter.dt.config.ear.writer;

import java.util.Map;

import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ear.AdfConfigWriter;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.config.exception.InconsistentConfigurationException;

import org.w3c.dom.Element;

public class JndiAdfConfigWriter implements AdfConfigWriter {
  /**
   * These namespace, prefix and element name constants are public for use by callers. The method
   * below does not use them.
   */
  public static final String JNDI_ADF_CONFIG_NAMESPACE = "http://xmlns.oracle.com/adf/jndi/config";
  public static final String JNDI_ADF_CONFIG_PREFIX = "jndiC";
  public static final String JNDI_ADF_CONFIG_ELEMENT = "adf-jndi-config";


  public Element mergeADFConfiguration(ConfigurationContext configContext, String namespace, String prefix, String elementName,
                                       Element currentConfig, Map newConfig) throws ConfigurationException,
                                                                                    InconsistentConfigurationException {

      return null;
  }
}
