/*
 * Exposes a ComponentNode as an XML-key transfer item. getData parses the node's "xml" parameter,
 * builds a key from the root element's namespace URI and local name, and caches it for later calls
 * and for getMetadata. ComponentNodePlugin creates one of these per matching node, and each
 * reports the fixed suitability rank 1.0.
 */
package oracle.webcenter.internal.dt.rc;

import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * WebCenter XML Data Transfer Plugin for TransferDataInfo.
 * Used to retrieve elements from ComponentNode parameter
 */
public class ComponentNodePluginInfo extends TransferDataInfo {
    
    private static final String SOURCE_CLASS = ComponentNodePluginInfo.class.getName();
    private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();


    /**
     * mKey stays null until a parse succeeds, and it is the only state that changes after
     * construction.
     */
    private ComponentNode mComponentNode = null;
    private XmlKey        mKey           = null;

    public ComponentNodePluginInfo(ComponentNode compNode) {
        super();
        mComponentNode = compNode;
    }

    @Override
    public DataFlavor getDataFlavor() {
        return XmlTransferUtils.FLAVOR_XMLKEY;
    }

    @Override
    public Object getData(FetchMode fetchMode,
                          boolean asReference) throws IOException {
        // Parsing runs only while no key is cached, so a failed parse is retried on the next call
        // and a successful one is never repeated.
        if (mKey == null) {
           final String METHOD_NAME = "getData";
            String xmlContent = mComponentNode.getParameterValue(ComponentNode.XML_PARAMETER);
            try {
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                documentBuilderFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                // Namespace awareness is needed for getNamespaceURI and getLocalName below.
                // Without it the parser gives the root element a null local name.
                documentBuilderFactory.setNamespaceAware(true);
                DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();
                // The markup is read as characters, so no charset comes between. A missing "xml"
                // parameter throws a NullPointerException here, and the catch turns it into a
                // logged warning and a null result.
                Document parsedDoc = docBuilder.parse(new InputSource(new StringReader(xmlContent)));
                Element xmlElem = parsedDoc.getDocumentElement();
                // For markup whose root is <p:box xmlns:p="urn:a">, the key is namespace "urn:a"
                // with local name "box", and the prefix is dropped.
                mKey = ImmutableXmlKey.createElementKey(xmlElem.getNamespaceURI(),
                                                        xmlElem.getLocalName());
            } catch(Exception e) {
                sLogger.warning(SOURCE_CLASS, METHOD_NAME, "Error parsing XML string: " +
                                xmlContent, e);

                // A failed parse returns null and leaves mKey unset.
                return null;
            }
        }
        return mKey;
    }

    @Override
    public Object getMetadata(Object key) {
        // The key is matched by identity with the shared constant. The list holds whatever getData
        // has cached, which is null until getData succeeds.
        if (key == XmlTransferUtils.KEY_XMLKEY_LIST)
            return Collections.singletonList(mKey);

        return super.getMetadata(key);
    }

    @Override
    public float getSuitabilityRank() {
        return 1.0f;
    }


}
