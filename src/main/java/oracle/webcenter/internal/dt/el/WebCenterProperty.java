/*
 * Holds a property name, passed to DefaultProperty, and an extra string, such as a node's bracket
 * argument, which getExtraExpression returns unchanged.
 */
package oracle.webcenter.internal.dt.el;

import oracle.jdeveloper.el.DefaultProperty;

public class WebCenterProperty extends DefaultProperty
{
    private String mParams = null;
    
    public WebCenterProperty(String name, String params)
    {
        super(name);
        mParams = params;
    }
    
    public String getExtraExpression()
    {
        return mParams;
    }
}
