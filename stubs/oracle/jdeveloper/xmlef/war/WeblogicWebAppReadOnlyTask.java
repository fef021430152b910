/* Stand-in for the XML editors: a task that reads weblogic.xml through its typed root view. */
package oracle.jdeveloper.xmlef.war;

import oracle.bali.xml.model.XmlContext;

public abstract class WeblogicWebAppReadOnlyTask<T> {

    public WeblogicWebAppReadOnlyTask() {
    }

    /** Wraps the root element of the context's document and returns what performTask returns. */
    public T run(XmlContext context) {
        return performTask(new WeblogicWebAppType(context.getModel().getDocument().getDocumentElement()));
    }

    protected abstract T performTask(WeblogicWebAppType root);
}
