/* Stand-in for the XML editors: the DOM locks of an XML model (plain: nothing is locked). */
package oracle.bali.xml.dom;

public class DomModel {

  public void acquireReadLock() {
  }

  public void releaseReadLock() {
  }

  public void acquireWriteLock() {
  }

  public void releaseWriteLock() {
  }
}
