/* Stand-in for the XML editors: a task that edits web.xml through its typed root view. */
package oracle.jdeveloper.javaee.xml;

import oracle.bali.xml.model.XmlContext;

public abstract class WebAppTask {
    public WebAppTask(String description) {
    }

    /** Wraps the root element of the context's document and runs performTask on it. */
    public void run(XmlContext context) {
        performTask(new WebAppType(context.getModel().getDocument().getDocumentElement()));
    }

    protected abstract void performTask(WebAppType root);
}
