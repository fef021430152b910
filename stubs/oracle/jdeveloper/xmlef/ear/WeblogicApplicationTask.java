/* Stand-in for the XML editors: a task that edits weblogic-application.xml through its typed root view. */
package oracle.jdeveloper.xmlef.ear;

import oracle.bali.xml.model.XmlContext;

public abstract class WeblogicApplicationTask {
    public WeblogicApplicationTask(String description) {
    }

    /** Wraps the root element of the context's document and runs performTask on it. */
    public void run(XmlContext context) {
        performTask(new WeblogicApplicationType(context.getModel().getDocument().getDocumentElement()));
    }

    protected abstract void performTask(WeblogicApplicationType root);
}
