/* Stand-in for the XML editors: the editing context of one XML document (one per node). */
package oracle.bali.xml.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import oracle.ide.model.Node;
import oracle.javatools.datatransfer.DataTransferPluginRegistry;

public class XmlContext {

  private static final List<XmlContextSetupHook> sSetupHooks = new CopyOnWriteArrayList<XmlContextSetupHook>();

  private final Node mNode;
  private final XmlModel mModel;
  private DataTransferPluginRegistry mDataTransferPluginRegistry;

  /**
   * @param node the IDE node whose URL holds the document
   * @param modelFactory makes the model of this context
   */
  public XmlContext(Node node, Function<XmlContext, XmlModel> modelFactory) {
    mNode = node;
    mModel = modelFactory.apply(this);
  }

  /** Keeps the hook; it is run for every XmlContext created afterwards. */
  public static void registerSetupHook(XmlContextSetupHook hook) {
    sSetupHooks.add(hook);
  }

  /** Runs the registered setup hooks on this context; the creator calls it once. */
  public void runSetupHooks() {
    for (XmlContextSetupHook hook : sSetupHooks) {
      hook.setup(this);
    }
  }

  public XmlModel getModel() {
    return mModel;
  }

  /** The IDE node that this context edits. */
  public Node getNode() {
    return mNode;
  }

  public synchronized DataTransferPluginRegistry getDataTransferPluginRegistry() {
    if (mDataTransferPluginRegistry == null) {
      mDataTransferPluginRegistry = new DataTransferPluginRegistry();
    }
    return mDataTransferPluginRegistry;
  }
}
