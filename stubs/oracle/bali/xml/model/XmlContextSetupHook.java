/* Stand-in for the XML editors: called for each XmlContext created once the hook is registered. */
package oracle.bali.xml.model;

public interface XmlContextSetupHook {

  void setup(XmlContext xmlContext);
}
