/* Stand-in for the metadata store: holds an adf-config.xml (or mds-config document) read from a
   stream, lets its persistence-config be edited, and writes the whole document back. */
package oracle.mds.internal.dt.config;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.mds.config.MDSConfig;

import org.w3c.dom.Document;

public class ConfigFileWriter {
    private final Document mDocument;
    private final PConfigBuilderImpl mBuilder;

    /**
     * @param in the configuration file's content
     * @param location where it came from
     */
    public ConfigFileWriter(InputStream in, String location) throws Exception {
        mDocument = MDSConfig.parse(in);
        mBuilder = new PConfigBuilderImpl(mDocument);
    }

    public PConfigBuilderImpl getPConfigBuilder() {
        return mBuilder;
    }

    /** Writes the (edited) document, UTF-8; the stream is flushed, not closed. */
    public void writeConfig(OutputStream out) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(mDocument), new StreamResult(out));
        out.flush();
    }
}
