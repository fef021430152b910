/* Stand-in for the XML editors: a listener list that may change while it is walked. */
package oracle.bali.xml.share;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class SafeListenerManager {

  private final CopyOnWriteArrayList<Object> mListeners = new CopyOnWriteArrayList<Object>();

  public void addListener(Object listener) {
    mListeners.addIfAbsent(listener);
  }

  public boolean isEmpty() {
    return mListeners.isEmpty();
  }

  /** Walks a snapshot of the listeners. */
  public Iterator<Object> iterator() {
    return mListeners.iterator();
  }
}
