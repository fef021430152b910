/* Stand-in for the IDE host: page-editor utilities for rich faces pages, and the place where the
   host keeps the region-creation listeners and hands them region-created events. */
package oracle.adfdt.view.rich;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.adfdt.view.rich.region.event.RegionCreatedEvent;
import oracle.adfdt.view.rich.region.event.RegionCreationListener;
import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ADFFacesDTUtils {
    private static final String RICH_NS = "http://xmlns.oracle.com/adf/faces/rich";
    private static final List<RegionCreationListener> sListeners = new CopyOnWriteArrayList<>();

    private ADFFacesDTUtils() {
    }

    /** Sets usesUpload="true" on the page's af:form elements; a page without one is left alone. */
    public static void addSupportForFileUploadIfPossible(XmlModel model) {
        NodeList forms = model.getDocument().getElementsByTagNameNS(RICH_NS, "form");
        for (int i = 0; i < forms.getLength(); i++)
            ((Element) forms.item(i)).setAttribute("usesUpload", "true");
    }

    /** Host side: a listener is told of every region created afterwards. */
    public static void addRegionCreationListener(RegionCreationListener listener) {
        sListeners.add(listener);
    }

    /** Host side: a region was dropped on a page; each listener gets the event, in order. */
    public static void fireRegionCreated(RegionCreatedEvent evt) {
        for (RegionCreationListener l : sListeners)
            l.regionCreated(evt);
    }
}
