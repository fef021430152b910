/*
 * Unchecked counterpart of the checked configuration exception: each constructor that takes a
 * message key translates it, with any arguments, through CommonUtils.translateString against
 * CommonUtils.BUNDLE_NAME before handing it to RuntimeException, so callers need not declare it.
 */
package oracle.webcenter.dt.config.exception;

import oracle.webcenter.dt.utils.CommonUtils;

public class ConfigurationRuntimeException extends RuntimeException {

    public ConfigurationRuntimeException() 
    {
        super();
    }

    public ConfigurationRuntimeException(String msgKey)
    {
        super(CommonUtils.translateString(msgKey, CommonUtils.BUNDLE_NAME, null));
    }

    public ConfigurationRuntimeException(String msgKey, Object[] msgArgs)
    {
        // The arguments go to the overload of translateString that takes them alongside the key.
        super(CommonUtils.translateString(msgKey, msgArgs, CommonUtils.BUNDLE_NAME, null));
    }

    public ConfigurationRuntimeException(Throwable t)
    {
        super(t);
    }

    public ConfigurationRuntimeException(String msgKey, Throwable t)
    {
        super(CommonUtils.translateString(msgKey, CommonUtils.BUNDLE_NAME, null), t);
    }

    public ConfigurationRuntimeException(String msgKey, Object[] msgArgs, Throwable t)
    {
        super(CommonUtils.translateString(msgKey, msgArgs, CommonUtils.BUNDLE_NAME, null), t);
    }

}
