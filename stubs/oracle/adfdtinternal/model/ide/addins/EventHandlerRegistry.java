/*
 * Stand-in for the XML editors (data binding): where the host keeps the listeners it hands
 * its data-binding events to. The .cpx models fire their change events to the CPX handlers.
 */
package oracle.adfdtinternal.model.ide.addins;

import oracle.bali.xml.share.SafeListenerManager;

public final class EventHandlerRegistry {

  private static final SafeListenerManager sCpxEventHandlers = new SafeListenerManager();

  private EventHandlerRegistry() {
  }

  /** CpxChangeListeners, told of each change of a .cpx file's XML model. */
  public static SafeListenerManager getCpxEventHandlers() {
    return sCpxEventHandlers;
  }
}
