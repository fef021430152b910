/* Stand-in for the XML editors (data binding): told of changes of a .cpx file's XML model. */
package oracle.adfdtinternal.model.ide.xmled.listeners;

import oracle.bali.xml.model.XmlModelEvent;

public interface CpxChangeListener {

  void modelChanged(XmlModelEvent event);
}
