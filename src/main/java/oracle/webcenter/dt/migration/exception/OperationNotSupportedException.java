/*
 * A runtime exception whose message is looked up by key in the shared resource bundle through
 * CommonUtils.translateString, optionally filled with arguments, and optionally wrapping a cause.
 */
package oracle.webcenter.dt.migration.exception;

import oracle.webcenter.dt.utils.CommonUtils;

public class OperationNotSupportedException extends RuntimeException {
    /**
     * Leaves both message and cause null; the Throwable-only form instead takes its message from
     * the cause.
     */
    public OperationNotSupportedException() {
    }

    public OperationNotSupportedException(String msgKey) {
        super(CommonUtils.translateString(msgKey, CommonUtils.BUNDLE_NAME, null));
    }

    public OperationNotSupportedException(String msgKey, Object[] msgArgs) {
        super(CommonUtils.translateString(msgKey, msgArgs, CommonUtils.BUNDLE_NAME, null));
    }

    public OperationNotSupportedException(Throwable t) {
        super(t);
    }

    public OperationNotSupportedException(String msgKey, Throwable t) {
        super(CommonUtils.translateString(msgKey, CommonUtils.BUNDLE_NAME, null), t);
    }

    public OperationNotSupportedException(String msgKey, Object[] msgArgs, Throwable t) {
        super(CommonUtils.translateString(msgKey, msgArgs, CommonUtils.BUNDLE_NAME, null), t);
    }
}
