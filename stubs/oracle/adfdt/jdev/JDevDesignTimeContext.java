/* Stand-in for the IDE host: the design-time context of a page open in the IDE (its IDE context and XML context). */
package oracle.adfdt.jdev;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;

public class JDevDesignTimeContext implements ADFDesignTimeContext {
    private final Context mIdeContext;
    private final XmlContext mXmlContext;

    public JDevDesignTimeContext(Context ideContext, XmlContext xmlContext) {
        mIdeContext = ideContext;
        mXmlContext = xmlContext;
    }

    public Context getIdeContext() {
        return mIdeContext;
    }

    public XmlContext getXmlContext() {
        return mXmlContext;
    }
}
