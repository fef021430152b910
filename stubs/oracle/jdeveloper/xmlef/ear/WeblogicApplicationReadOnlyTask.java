/* Stand-in for the XML editors: a task that reads weblogic-application.xml through its typed root view. */
package oracle.jdeveloper.xmlef.ear;

import oracle.bali.xml.model.XmlContext;

public abstract class WeblogicApplicationReadOnlyTask<T> {

    public WeblogicApplicationReadOnlyTask() {
    }

    /** Wraps the root element of the context's document and returns what performTask returns. */
    public T run(XmlContext context) {
        return performTask(new WeblogicApplicationType(context.getModel().getDocument().getDocumentElement()));
    }

    protected abstract T performTask(WeblogicApplicationType root);
}
