/*
 * Checked exception whose constructors turn a message key, with any arguments, into the message
 * through CommonUtils.translateString against CommonUtils.BUNDLE_NAME, optionally chaining a
 * cause.
 */
package oracle.webcenter.dt.config.exception;

import oracle.webcenter.dt.utils.CommonUtils;

public class ConfigurationException extends Exception {

    public ConfigurationException() 
    {
        super();
    }

    public ConfigurationException(String msgKey)
    {
        super(CommonUtils.translateString(msgKey, CommonUtils.BUNDLE_NAME, null));
    }

    public ConfigurationException(String msgKey, Object[] msgArgs)
    {
        super(CommonUtils.translateString(msgKey, msgArgs, CommonUtils.BUNDLE_NAME, null));
    }

    /**
     * Wraps a cause only; no key is translated, so Throwable derives the message from the cause
     * itself.
     */
    public ConfigurationException(Throwable t)
    {
        super(t);
    }

    public ConfigurationException(String msgKey, Throwable t)
    {
        super(CommonUtils.translateString(msgKey, CommonUtils.BUNDLE_NAME, null), t);
    }

    public ConfigurationException(String msgKey, Object[] msgArgs, Throwable t)
    {
        super(CommonUtils.translateString(msgKey, msgArgs, CommonUtils.BUNDLE_NAME, null), t);
    }

}
