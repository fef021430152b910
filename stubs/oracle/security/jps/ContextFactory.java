/* Stand-in for the security store: ContextFactory reading a jps-config.xml of the stand-in's own:
 *
 * <jps-config>
 *   <policy-store location="jazn-data.xml"/>   file store, relative to jps-config.xml (default jazn-data.xml)
 *   <anonymous-service/>                        present (and not enabled="false"): the anonymous role is on
 * </jps-config>
 *
 * A missing jps-config.xml gives the jazn-data.xml beside it and no anonymous role.
 */
package oracle.security.jps;

import java.io.File;
import java.net.URI;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContextFactory {
  private final File mConfig;

  public ContextFactory(URI jpsConfig) {
    mConfig = new File(jpsConfig);
  }

  public JpsContext getContext() {
    File dir = mConfig.getAbsoluteFile().getParentFile();
    if (!mConfig.exists()) {
      return new JpsContext(new File(dir, "jazn-data.xml"), false);
    }
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      Element root = f.newDocumentBuilder().parse(mConfig).getDocumentElement();
      String location = "jazn-data.xml";
      boolean anonymous = false;
      NodeList all = root.getElementsByTagNameNS("*", "*");
      for (int i = 0; i < all.getLength(); i++) {
        Element e = (Element)all.item(i);
        String name = e.getLocalName();
        if (name.equals("policy-store") && !e.getAttribute("location").isEmpty()) {
          location = e.getAttribute("location");
        }
        else if (name.equals("anonymous-service") && !"false".equals(e.getAttribute("enabled"))) {
          anonymous = true;
        }
      }
      File store = new File(location);
      return new JpsContext(store.isAbsolute() ? store : new File(dir, location), anonymous);
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot read " + mConfig + ": " + e, e);
    }
  }
}
