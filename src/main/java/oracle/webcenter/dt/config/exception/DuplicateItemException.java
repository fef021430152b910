package oracle.webcenter.dt.config.exception;

/**
 * Exception to indicate that a duplicate item was encountered when trying to 
 * add an item to the configuration.
 * 
 */
public class DuplicateItemException 
    extends ConfigurationException 
{

    /**
      * DuplicateItemException constructor for building an exception with
      * a localized message. 
      * 
      * @param msgKey The key to the message to be translated.
      * @param msgArgs The arguments to substitute into the message after 
      *                translation.
      */
    public DuplicateItemException(
        String msgKey, 
        Object[]msgArgs)
    {
        // Arguments are substituted into the translated message; the array must match the
        // placeholders the bundle entry expects.
        super(msgKey, msgArgs);
    }

    /**
      * DuplicateItemException constructor for building an exception with
      * a localized message. 
      * 
      * @param msgKey The key to the message to be translated.
      */
    public DuplicateItemException(String msgKey) 
    {
        super(msgKey);
    }

    /**
      * DuplicateItemException constructor for building an exception with
      * a localized message and chaining a throwable as the cause
      * of the exception. 
      * 
      * @param msgKey The key to the message to be translated.
      * @param t the Throwable that caused this exception.
      */
    public DuplicateItemException(
        String msgKey, 
        Throwable t) 
    {
        // Only the message key is translated; the cause is chained unchanged.
        super(msgKey, t);
    }

    /**
      * DuplicateItemException constructor for building an exception with
      * a localized message and chaining a throwable as the cause
      * of the exception. 
      * 
      * @param msgKey The key to the message to be translated.
      * @param msgArgs The arguments to substitute into the message after 
      *                translation.
      * @param t the Throwable that caused this exception.
      */
    public DuplicateItemException(
        String msgKey, 
        Object[]msgArgs,
        Throwable t) 
    {
        // Translation with arguments plus a chained cause, all done by ConfigurationException.
        super(msgKey, msgArgs, t);
    }

    /**
      * DuplicateItemException constructor for building an exception
      * by chaining a throwable as the cause
      * of the exception. 
      * 
      * @param t the Throwable that caused this exception.
      */
    public DuplicateItemException(Throwable t) 
    {
        // No message key is given, so the message comes from the cause as Exception(Throwable)
        // builds it.
        super(t);
    }

    /**
     * DuplicateItemException default constructor
     */
    public DuplicateItemException() 
    {
        super();
    }

}
