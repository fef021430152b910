/* Stand-in for the resource catalog: the catalog's logger. */
package oracle.adf.rc.util;

import oracle.adf.share.logging.ADFLogger;

public class CatalogLogger {
    private static final ADFLogger sLogger = ADFLogger.createADFLogger("oracle.adf.rc");

    public static ADFLogger getADFLogger() {
        return sLogger;
    }
}
