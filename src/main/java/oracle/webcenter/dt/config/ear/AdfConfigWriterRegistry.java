/*
 * Keeps one map from namespace strings to AdfConfigWriter instances, held in a static HashMap
 * behind a lazily created singleton, so every caller of getInstance sees the same writers. Writers
 * are added once per namespace and looked up by ApplicationModel when it updates adf-config.xml.
 */
package oracle.webcenter.dt.config.ear;

import java.util.HashMap;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Registry for AdfConfigWriter interface.
 */
public class AdfConfigWriterRegistry {
  private static final String CLASS_NAME = AdfConfigWriterRegistry.class.getName();
  // Default logger...
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  private static AdfConfigWriterRegistry sInstance = null;
  private static HashMap<String, AdfConfigWriter> sAdfConfigWriters = new HashMap<String, AdfConfigWriter>(10);

  private AdfConfigWriterRegistry() {
    super();
  }

  public static synchronized AdfConfigWriterRegistry getInstance() {
    if (sInstance == null) {
      sInstance = new AdfConfigWriterRegistry();
    }
    return sInstance;
  }

  public void registerConfigWriter(String namespace, AdfConfigWriter writer) {
    final String METHOD_NAME = "registerConfigWriter";
    // The first writer registered for a namespace wins; a later call with the same key leaves the
    // map unchanged and only logs at FINE.
    if (!sAdfConfigWriters.containsKey(namespace)) {
      sAdfConfigWriters.put(namespace, writer);
      sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "AdfConfigWriter for " +  namespace + "successfully registered");
    }
    else {
      sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME, "AdfConfigWriter for " +  namespace + "is already registered");
    }
  }

  public AdfConfigWriter getConfigWriter(String namespace) {
    return sAdfConfigWriters.get(namespace);
  }
}
