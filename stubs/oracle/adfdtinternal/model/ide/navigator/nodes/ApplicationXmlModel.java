/*
 * Stand-in for the XML editors (data binding): the XML model of a .cpx file. Nodes added to
 * its document are gathered while a transaction is open and handed, at commit, to the CpxChangeListeners
 * of EventHandlerRegistry.getCpxEventHandlers() in one XmlModelEvent (outside a transaction, at once).
 */
package oracle.adfdtinternal.model.ide.navigator.nodes;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adfdtinternal.model.ide.addins.EventHandlerRegistry;
import oracle.adfdtinternal.model.ide.xmled.listeners.CpxChangeListener;
import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;

public class ApplicationXmlModel extends XmlModel {

  private static final Logger sLogger = Logger.getLogger(ApplicationXmlModel.class.getName());

  private final Set<Node> mAdded = new LinkedHashSet<Node>();

  private final EventListener mInsertListener = new EventListener() {
    public void handleEvent(Event evt) {
      nodeInserted((Node) evt.getTarget());
    }
  };

  public ApplicationXmlModel(XmlContext context) {
    super(context);
  }

  @Override
  protected void documentLoaded(XMLDocument document) {
    document.setMutationEventsEnabled(true);
    document.addEventListener("DOMNodeInserted", mInsertListener, false);
  }

  @Override
  public void commitTransaction() {
    Set<Node> added = null;
    synchronized (this) {
      super.commitTransaction();
      if (!isInTransaction() && !mAdded.isEmpty()) {
        added = new LinkedHashSet<Node>(mAdded);
        mAdded.clear();
      }
    }
    if (added != null) {
      fire(added);
    }
  }

  @Override
  public synchronized void rollbackTransaction() {
    super.rollbackTransaction();
    if (!isInTransaction()) {
      mAdded.clear();
    }
  }

  private void nodeInserted(Node node) {
    synchronized (this) {
      if (isInTransaction()) {
        for (Node n : mAdded) {
          if (isAncestor(n, node)) {
            return;
          }
        }
        mAdded.add(node);
        return;
      }
    }
    Set<Node> added = new LinkedHashSet<Node>();
    added.add(node);
    fire(added);
  }

  private static boolean isAncestor(Node ancestor, Node node) {
    for (Node p = node.getParentNode(); p != null; p = p.getParentNode()) {
      if (p == ancestor) {
        return true;
      }
    }
    return false;
  }

  private void fire(Set<Node> added) {
    XmlModelEvent event = new XmlModelEvent(this, new NodeChangeDetails(added));
    for (Iterator<Object> it = EventHandlerRegistry.getCpxEventHandlers().iterator(); it.hasNext(); ) {
      Object listener = it.next();
      if (listener instanceof CpxChangeListener) {
        try {
          ((CpxChangeListener) listener).modelChanged(event);
        } catch (RuntimeException e) {
          sLogger.log(Level.WARNING, "CPX change listener failed", e);
        }
      }
    }
  }
}
