/* Stand-in for the XML editors: typed view of web.xml: an error-page element. */
package oracle.jdeveloper.javaee.xml;

import java.math.BigInteger;

import org.w3c.dom.Element;

public class ErrorPageType extends ElementView {

    public ErrorPageType(Element element) {
        super(element, "error-code", "exception-type", "location");
    }

    /** The error code, or null when absent or not a number. */
    public BigInteger getErrorCode() {
        String text = childText("error-code");
        try {
            return text == null ? null : new BigInteger(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setErrorCode(BigInteger value) {
        setChildText("error-code", value == null ? null : value.toString());
    }

    public void setLocation(String value) {
        setChildText("location", value);
    }
}
