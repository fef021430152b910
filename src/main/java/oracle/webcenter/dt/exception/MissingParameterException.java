/*
 * Unchecked exception for a required parameter that was not passed in. It builds its message the
 * same way as InvalidParameterException, from msgKey and optional msgArgs through
 * CommonUtils.translateString with CommonUtils.BUNDLE_NAME.
 */
package oracle.webcenter.dt.exception;

import oracle.webcenter.dt.utils.CommonUtils;

/**
 * Exception to be thrown when a required parameter was not passed in.
 */
public class MissingParameterException extends RuntimeException {

    /**
     * Leaves both the message and the cause null.
     */
    public MissingParameterException() {
    }

    public MissingParameterException(String msgKey) {
        super(CommonUtils.translateString(msgKey, CommonUtils.BUNDLE_NAME, null));                
    }

    public MissingParameterException(String msgKey, Object[] msgArgs) {
        super(CommonUtils.translateString(msgKey, msgArgs, CommonUtils.BUNDLE_NAME, null));                        
    }

    public MissingParameterException(Throwable throwable) {
        super(throwable);
    }

    public MissingParameterException(String msgKey, Throwable throwable) {
        super(CommonUtils.translateString(msgKey, CommonUtils.BUNDLE_NAME, null), throwable);                        
    }

    /**
     * The translated message and the cause are both kept, so the original stack trace stays
     * attached.
     */
    public MissingParameterException(String msgKey, Object[] msgArgs, Throwable throwable) {
        super(CommonUtils.translateString(msgKey, msgArgs, CommonUtils.BUNDLE_NAME, null), throwable);                                
    }
}
