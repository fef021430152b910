/* Stand-in for the XML editors: a failed commit of an XML model. */
package oracle.bali.xml.model;

public class XmlCommitException extends Exception {

  public XmlCommitException(String message) {
    super(message);
  }

  public XmlCommitException(String message, Throwable cause) {
    super(message, cause);
  }
}
