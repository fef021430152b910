/* Stand-in for the XML editors: the nodes that a change of an XML model added. */
package oracle.bali.xml.dom;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Node;

/**
 * Keeps an unmodifiable, insertion-ordered copy of the added nodes; toString lists their node
 * names.
 */
public class NodeChangeDetails {

  public static final NodeChangeDetails NO_DETAILS_AVAILABLE = new NodeChangeDetails(Collections.<Node>emptySet());

  private final Set<Node> mAdded;

  public NodeChangeDetails(Set<Node> addedNodes) {
    mAdded = Collections.unmodifiableSet(new LinkedHashSet<Node>(addedNodes));
  }

  public Set<Node> getAddedNodes() {
    return mAdded;
  }

  @Override
  public String toString() {
    if (this == NO_DETAILS_AVAILABLE) {
      return "NodeChangeDetails[no details]";
    }
    StringBuilder sb = new StringBuilder("NodeChangeDetails[added:");
    for (Node n : mAdded) {
      sb.append(' ').append(n.getNodeName());
    }
    return sb.append(']').toString();
  }
}
