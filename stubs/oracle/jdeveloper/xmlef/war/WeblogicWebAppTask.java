/* Stand-in for the XML editors: a task that edits weblogic.xml through its typed root view. */
package oracle.jdeveloper.xmlef.war;

import oracle.bali.xml.model.XmlContext;

public abstract class WeblogicWebAppTask {
    public WeblogicWebAppTask(String description) {
    }

    /** Wraps the root element of the context's document and runs performTask on it. */
    public void run(XmlContext context) {
        performTask(new WeblogicWebAppType(context.getModel().getDocument().getDocumentElement()));
    }

    protected abstract void performTask(WeblogicWebAppType root);
}
