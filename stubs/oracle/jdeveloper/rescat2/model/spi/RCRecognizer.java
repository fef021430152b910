/*
 * Stand-in for the resource catalog: makes the navigator element of a catalog resource. The catalog
 * finds its recognizers in ResourceNodeFactory (registerRecognizer).
 */
package oracle.jdeveloper.rescat2.model.spi;

import java.net.URL;

import oracle.adf.rc.resource.Resource;
import oracle.ide.model.Element;

public interface RCRecognizer {
    boolean canCreate(URL url, Resource res);

    Element createElement(URL url, Resource res);
}
