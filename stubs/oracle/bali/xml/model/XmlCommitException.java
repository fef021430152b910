/* Stand-in for the XML editors: a failed commit of an XML model. */
package oracle.bali.xml.model;

public class XmlCommitException extends Exception {
}
