/*
 * Stand-in for the XML editors: the model of one XML document. It parses the document from its
 * node's URL on first use (an empty document when the file does not exist), parses it again when
 * the file changed on disk since, and writes it back pretty-printed. Locks and transactions are
 * plain: a rollback does not undo changes.
 */
package oracle.bali.xml.model;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bali.xml.dom.DomModel;
import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;
import oracle.xml.parser.v2.XMLDocument;

public class XmlModel extends AbstractModel {

  private static final Logger sLogger = Logger.getLogger(XmlModel.class.getName());
  private static final long NO_FILE = Long.MIN_VALUE;

  private final XmlContext mContext;
  private final DomModel mDomModel = new DomModel();
  private Supplier<XMLDocument> mEmptyDocumentSupplier = XMLDocument::new;
  private XMLDocument mDocument;
  private long mStamp;
  private boolean mUnreadable;
  private int mTransactionDepth;

  public XmlModel(XmlContext context) {
    mContext = context;
  }

  /** Supplies the document used when the file does not exist (default: a document without root). */
  public void setEmptyDocumentSupplier(Supplier<XMLDocument> supplier) {
    mEmptyDocumentSupplier = supplier;
  }

  public XmlContext getContext() {
    return mContext;
  }

  public DomModel getDomModel() {
    return mDomModel;
  }

  /** The live document; parsed again when the file changed on disk since it was read or written. */
  @Override
  public synchronized XMLDocument getDocument() {
    URL url = getURL();
    if (mDocument == null || (mTransactionDepth == 0 && stamp(url) != mStamp)) {
      load(url);
    }
    return mDocument;
  }

  public synchronized void startTransaction(String name) {
    mTransactionDepth++;
  }

  public synchronized void commitTransaction() {
    if (mTransactionDepth > 0) {
      mTransactionDepth--;
    }
  }

  public synchronized void rollbackTransaction() {
    if (mTransactionDepth > 0) {
      mTransactionDepth--;
    }
  }

  /** True while a transaction is open. */
  protected synchronized boolean isInTransaction() {
    return mTransactionDepth > 0;
  }

  /** Called each time a document has been read (or made empty); subclasses attach listeners here. */
  protected void documentLoaded(XMLDocument document) {
  }

  /**
   * Writes the document to the node's URL, pretty-printed, creating the parent folders. A document
   * without root element is not written; nor is one whose file could not be parsed.
   */
  public synchronized void save() throws IOException {
    URL url = getURL();
    XMLDocument doc = getDocument();
    if (mUnreadable) {
      throw new IOException("Not saved: " + url + " could not be parsed when it was read");
    }
    if (doc.getDocumentElement() == null) {
      return;
    }
    File file = toFile(url);
    if (file == null) {
      throw new IOException("Cannot write to " + url);
    }
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    doc.print(bytes);
    File parent = file.getAbsoluteFile().getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      throw new IOException("Cannot create folder " + parent);
    }
    try (OutputStream out = new FileOutputStream(file)) {
      bytes.writeTo(out);
    }
    mStamp = stamp(url);
  }

  private URL getURL() {
    Node node = mContext.getNode();
    return node == null ? null : node.getURL();
  }

  private void load(URL url) {
    mUnreadable = false;
    long stamp = stamp(url);
    XMLDocument doc = null;
    if (url != null && stamp != NO_FILE) {
      try (InputStream in = url.openStream()) {
        doc = XMLDocument.parse(in, url.toString());
      } catch (Exception e) {
        sLogger.log(Level.WARNING, "Cannot parse " + url + ": " + e.getMessage());
        mUnreadable = true;
      }
    }
    if (doc == null) {
      doc = mEmptyDocumentSupplier.get();
    }
    mDocument = doc;
    mStamp = stamp;
    documentLoaded(doc);
  }

  /** Last change of the file behind url (NO_FILE when missing); 0 for a URL that is not a file. */
  private static long stamp(URL url) {
    if (url == null) {
      return NO_FILE;
    }
    File file = toFile(url);
    if (file == null) {
      return 0L;
    }
    if (!file.isFile()) {
      return NO_FILE;
    }
    return file.lastModified() * 31 + file.length();
  }

  private static File toFile(URL url) {
    if (url == null || !"file".equalsIgnoreCase(url.getProtocol())) {
      return null;
    }
    return URLFileSystem.toFile(url);
  }
}
