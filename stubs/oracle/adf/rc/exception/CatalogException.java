/* Stand-in for the resource catalog: a catalog failure (a naming failure). */
package oracle.adf.rc.exception;

import javax.naming.NamingException;

public class CatalogException extends NamingException {
    public CatalogException(String message) {
        super(message);
    }
}
