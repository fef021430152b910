/* Stand-in for the XML editors: a task that reads web.xml through its typed root view. */
package oracle.jdeveloper.javaee.xml;

import oracle.bali.xml.model.XmlContext;

public abstract class WebAppReadOnlyTask<T> {

    public WebAppReadOnlyTask() {
    }

    /** Wraps the root element of the context's document and returns what performTask returns. */
    public T run(XmlContext context) {
        return performTask(new WebAppType(context.getModel().getDocument().getDocumentElement()));
    }

    protected abstract T performTask(WebAppType root);
}
