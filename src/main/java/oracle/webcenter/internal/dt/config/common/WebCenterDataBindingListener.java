/*
 * Watches for cached CPX nodes and registers this observer's single change listener with the CPX
 * event handler registry, unless that same listener is already registered. On each XML model
 * change, the listener scans the newly added nodes for data control usage blocks and data control
 * entries. Each data control's path attribute is mapped to a service ID. When a service ID is
 * found, the WebCenter configurator runs for the current IDE workspace and project; a failure
 * there is logged as a warning and not rethrown.
 */
package oracle.webcenter.internal.dt.config.common;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdtinternal.model.ide.addins.EventHandlerRegistry;
import oracle.adfdtinternal.model.ide.navigator.nodes.ApplicationXmlModel;
import oracle.adfdtinternal.model.ide.navigator.nodes.CpxNode;
import oracle.adfdtinternal.model.ide.xmled.listeners.CpxChangeListener;
import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.share.SafeListenerManager;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class WebCenterDataBindingListener listens for changes in CPX nodes
 * and looks for newly introduced data control elements. When a new data
 * control element is detected, the WebCenter configurator is run for the
 * service the data control path maps to, if any.
 */
public class WebCenterDataBindingListener implements Observer
{
  private static final ADFLogger sLogger =
    WebCenterFrameworkLogger.getADFLogger();

  private static final String CLASS_NAME =
    WebCenterDataBindingListener.class.getName();

  private static final ResourceBundle sBundle =
    ResourceBundle.getBundle(WebCenterDTBundle.class.getName());

  /**
   * Tag names are compared exactly against getTagName, which returns the qualified name, so a
   * prefixed element such as x:dc would not match.
   */
  private static final String DATACONTROL_USAGES_TAG = "dataControlUsages";

  private static final String DATACONTROL_TAG = "dc";

  private static final String DATACONTROL_PATH = "path";

  /**
   * Created once per observer and compared by reference in update, so replacing this instance
   * after registration would let a second listener be added.
   */
  private DataBindingChangeListener mDataBindingChangeListener = 
    new DataBindingChangeListener();

  /**
   * Called when a CPX node is cached, adds a listener to CPX node changes
   * unless it is already registered.
   */
  public void update(Object observed, UpdateMessage change)
  {
    // Updates about any other node type are ignored before anything is logged.
    if (!(observed instanceof CpxNode))
      return;

    final String method = "update";

    int messageId = change.getMessageID();
    if (sLogger.isFinest())
      sLogger.finest(CLASS_NAME, method, "messageId = " + messageId);

    // Only NODE_CACHED leads to registration; other messages for CPX nodes are only logged.
    if (messageId == NodeFactory.NODE_CACHED)
    {
      SafeListenerManager manager = 
        EventHandlerRegistry.getCpxEventHandlers();
      // Every cached CPX node reaches this code, so the registry is scanned by identity to keep
      // this listener from being added more than once; another instance of the same class would
      // not count as a match.
      boolean needToRegister = true;
      if (!manager.isEmpty())
      {
        for (Iterator iter = manager.iterator(); iter.hasNext(); )
        {
          Object listener = iter.next();
          if (listener == this.mDataBindingChangeListener)
          {
            needToRegister = false;
            sLogger.finest(CLASS_NAME, method, 
                           "DataBindingChangeListener already registered, will not register again.");
            break;
          }
        }
      }

      if (needToRegister)
      {
        manager.addListener(this.mDataBindingChangeListener);
        sLogger.finest(CLASS_NAME, method, 
                       "DataBindingChangeListener registered.");
      }
    }
  }

  /**
   * The WebCenter data binding change listener class
   */
  private class DataBindingChangeListener implements CpxChangeListener
  {
    /**
     * Entering and exiting logs use the nested class name, while the other log calls in
     * modelChanged use the outer CLASS_NAME.
     */
    private final String SOURCE_CLASS = DataBindingChangeListener.class.getName();

    public DataBindingChangeListener()
    {
      super();
    }

    public void modelChanged(XmlModelEvent event)
    {
      final String method = "modelChanged";

      sLogger.entering(this.SOURCE_CLASS, method);
      Project proj = null;
      Object source = event.getSource();

      // The project check applies only to ApplicationXmlModel sources; any other source goes
      // straight to the change details.
      if (source instanceof ApplicationXmlModel)
      {
        ApplicationXmlModel xmlModel = (ApplicationXmlModel)source;
        XmlContext xmlContext = xmlModel.getContext();

        if (xmlContext instanceof JDevXmlContext)
        {
          JDevXmlContext jdevXmlContext = (JDevXmlContext)xmlContext;
          proj = jdevXmlContext.getProject();
        }
        // This early return skips the exiting log, as do the returns for missing details below.
        if (proj == null)
        {
          sLogger.finer(CLASS_NAME, method, 
                        "project is null, will not process event.");
          return;
        }
      }
      NodeChangeDetails nodeChangeDetails = event.getNodeChangeDetails();

      if (sLogger.isFinest())
        sLogger.finest(CLASS_NAME, method, 
                       "nodeChangeDetails = " + 
                       nodeChangeDetails);

      // A null result or the NO_DETAILS_AVAILABLE marker leaves nothing reliable to scan, so the
      // event is dropped.
      if ((nodeChangeDetails == null) || 
          (nodeChangeDetails.equals(NodeChangeDetails.NO_DETAILS_AVAILABLE)))
        return;
      Set<Node> addedNodes = nodeChangeDetails.getAddedNodes();

      if ((addedNodes != null) && (!addedNodes.isEmpty()))
      {
        for (Iterator iter = addedNodes.iterator(); iter.hasNext(); )
        {
          Node addedNode = (Node)iter.next();
          // Only element nodes are examined, and only two tag names: an added dataControlUsages
          // block is searched for its dc children, while an added dc element is handled directly.
          // Other tags are ignored.
          if (addedNode instanceof Element)
          {
            Element addedElem = (Element)addedNode;
            String tagName = addedElem.getTagName();
            if (tagName.equals(DATACONTROL_USAGES_TAG))
            {
              sLogger.finest(this.SOURCE_CLASS, method, 
                             "element is " + 
                             DATACONTROL_USAGES_TAG + 
                             ", will call processDataControlUsagesElement");
              processDataControlUsagesElement(addedElem);
            }
            else if (tagName.equals(DATACONTROL_TAG))
            {
              sLogger.finest(this.SOURCE_CLASS, method, 
                             "element is " + 
                             DATACONTROL_TAG + 
                             ", will call processDataControlElement");
              processDataControlElement(addedElem);
            }
          }
        }
      }
      sLogger.exiting(this.SOURCE_CLASS, method);
    }
  }

  /**
   * Dive into the dataControlUsages element
   */
  private void processDataControlUsagesElement(Element dcUsagesElem)
  {
    final String method = "processDataControlUsagesElement";

    // Only direct children are searched, so a dc element nested deeper inside the usages block is
    // not found.
    NodeList children = dcUsagesElem.getChildNodes();
    if ((children != null) && (children.getLength() > 0))
    {
      if (sLogger.isFinest())
        sLogger.finest(CLASS_NAME, method, 
                        "there are " + children.getLength() + 
                        " child elements");
      for (int i = 0; i < children.getLength(); i++)
      {
        Node child = children.item(i);
        if (child instanceof Element)
        {
          Element childElem = (Element)child;
          if (childElem.getTagName().equals(DATACONTROL_TAG))
          {
            processDataControlElement(childElem);
          }
        }
      }
    }
  }
  /**
   * Get the Service ID the data control that was added maps to
   * and try to configure if we got an ID for it.  If it's not
   * returned then the change is ignored.
   */
  private void processDataControlElement(Element dcElem)
  {
    final String method = "processDataControlElement";

    String dcPath = dcElem.getAttribute(DATACONTROL_PATH);
    // The path is the only input used to pick the service; other attributes of the dc element are
    // not read.
    String serviceExtId = ConfigUtils.getServiceIdForDataControlPath(dcPath);
    if (sLogger.isFinest())
      sLogger.finest(CLASS_NAME, method, 
                      "dcPath = " + dcPath + ", serviceExtId = " + 
                      serviceExtId);
    // A null ID means the path maps to no known service, and the addition is ignored.
    if (serviceExtId == null)
      return;
    // The workspace and project come from a new IDE context, not from the project found in
    // modelChanged, which is not passed down to this method.
    Context ideContext = Context.newIdeContext();
    Workspace ws = ideContext.getWorkspace();
    Project proj = ideContext.getProject();

    ConfigurationContext configCtx = 
      new ConfigurationContext(ws, proj, serviceExtId);
    WebCenterConfigurator webcenterConfigurator = 
      WebCenterConfigurator.getInstance();
    try
    {
      sLogger.finer(CLASS_NAME, method, 
        "Will configure project with service ID " + serviceExtId);
      webcenterConfigurator.configure(configCtx);
    }
    catch (Exception ex)
    {
      // Any exception from configure is logged with the ERROR_CONFIG_SERVICE key and the service
      // ID as its parameter. The exception therefore does not reach the model change callback, and
      // later dc elements in the same event are still processed.
      sLogger.logp(Level.WARNING, CLASS_NAME, method, 
                    "ERROR_CONFIG_SERVICE", new Object[] { serviceExtId }, 
                    ex);
    }
  }

}
