/*
 * Unchecked exception for a parameter that was passed in but is not valid, so callers need not
 * declare it. Each constructor taking msgKey passes it, with any msgArgs, to
 * CommonUtils.translateString against CommonUtils.BUNDLE_NAME and uses the result as the message.
 */
package oracle.webcenter.dt.exception;

import oracle.webcenter.dt.utils.CommonUtils;

/**
 * Exception to be thrown when a passed in parameter is not valid.
 */
public class InvalidParameterException extends RuntimeException {

    public InvalidParameterException() {
    }

    public InvalidParameterException(String msgKey) {
        super(CommonUtils.translateString(msgKey, CommonUtils.BUNDLE_NAME, null));        
    }

    public InvalidParameterException(String msgKey, Object[] msgArgs) {
        super(CommonUtils.translateString(msgKey, msgArgs, CommonUtils.BUNDLE_NAME, null));                
    }

    /**
     * Keeps only the cause, so RuntimeException sets the message to the cause's toString, or null
     * when the cause is null.
     */
    public InvalidParameterException(Throwable throwable) {
        super(throwable);
    }

    public InvalidParameterException(String msgKey, Throwable throwable) {
        super(CommonUtils.translateString(msgKey, CommonUtils.BUNDLE_NAME, null), throwable);        
    }

    public InvalidParameterException(String msgKey, Object[] msgArgs, Throwable throwable) {
        super(CommonUtils.translateString(msgKey, msgArgs, CommonUtils.BUNDLE_NAME, null), throwable);                        
    }
}
