/* Stand-in for the metadata store: documents whose root element has the given qualified name. */
package oracle.mds.query;

import java.io.File;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

public class MOTypeCondition extends Condition {
    private final QueryItem mType;

    MOTypeCondition(QueryItem type) {
        mType = type;
    }

    @Override
    boolean matches(String name, File file) {
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            XMLInputFactory f = XMLInputFactory.newFactory();
            f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader r = f.createXMLStreamReader(in);
            try {
                while (r.hasNext()) {
                    if (r.next() == XMLStreamConstants.START_ELEMENT) {
                        String ns = r.getNamespaceURI() == null ? "" : r.getNamespaceURI();
                        String want = mType.getNamespace() == null ? "" : mType.getNamespace();
                        return ns.equals(want) && r.getLocalName().equals(mType.getLocalName());
                    }
                }
            } finally {
                r.close();
            }
        } catch (Exception e) {
            // not an XML document
        }
        return false;
    }
}
