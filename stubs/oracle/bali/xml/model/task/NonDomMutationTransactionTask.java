/* Stand-in for the XML editors: a task that reads an XML model without changing the DOM. */
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

public abstract class NonDomMutationTransactionTask {

  protected abstract void performTask(AbstractModel model) throws XmlCommitException;

  /** Runs performTask on the model; a commit failure comes back as an IllegalStateException. */
  public void run(AbstractModel model) {
    try {
      performTask(model);
    } catch (XmlCommitException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }
}
