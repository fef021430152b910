package oracle.webcenter.dt.config.exception;

/**
 * Exception to indicate an inconsistent configuration.
 * 
 */
public class InconsistentConfigurationException 
    extends ConfigurationException 
{

    /**
      * InconsistentConfigurationException constructor for building an exception with
      * a localized message. 
      * 
      * @param msgKey The key to the message to be translated.
      * @param msgArgs The arguments to substitute into the message after 
      *                translation.
      */
    public InconsistentConfigurationException(
        String msgKey, 
        Object[]msgArgs)
    {
        // Arguments are substituted into the translated message; the array must match the
        // placeholders in the bundle entry.
        super(msgKey, msgArgs);
    }

    /**
      * InconsistentConfigurationException constructor for building an exception with
      * a localized message. 
      * 
      * @param msgKey The key to the message to be translated.
      */
    public InconsistentConfigurationException(String msgKey) 
    {
        super(msgKey);
    }

    /**
      * InconsistentConfigurationException constructor for building an exception with
      * a localized message and chaining a throwable as the cause
      * of the exception. 
      * 
      * @param msgKey The key to the message to be translated.
      * @param t the Throwable that caused this exception.
      */
    public InconsistentConfigurationException(
        String msgKey, 
        Throwable t) 
    {
        // Only the key is translated; the cause is chained unchanged.
        super(msgKey, t);
    }

    /**
      * InconsistentConfigurationException constructor for building an exception with
      * a localized message and chaining a throwable as the cause
      * of the exception. 
      * 
      * @param msgKey The key to the message to be translated.
      * @param msgArgs The arguments to substitute into the message after 
      *                translation.
      * @param t the Throwable that caused this exception
      */
    public InconsistentConfigurationException(
        String msgKey, 
        Object[]msgArgs, 
        Throwable t) 
    {
        // Translation with arguments plus a chained cause, all done by ConfigurationException.
        super(msgKey, msgArgs, t);
    }

    /**
      * InconsistentConfigurationException constructor for building an exception
      * by chaining a throwable as the cause
      * of the exception. 
      * 
      * @param t the Throwable that caused this exception.
      */
    public InconsistentConfigurationException(Throwable t) 
    {
        // No key is given, so the message comes from the cause as Exception(Throwable) builds it.
        super(t);
    }

    /**
     * InconsistentConfigurationException default constructor
     */
    public InconsistentConfigurationException() 
    {
        super();
    }

}
