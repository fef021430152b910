/* Stand-in for the metadata store family (its shared runtime): a logger over java.util.logging,
   with the convenience overloads (class, method, message[, params or throwable]) the callers use. */
package oracle.adf.share.logging;

import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class ADFLogger extends Logger {

    public static final Level WARNING = Level.WARNING;

    private static final Map<String, ADFLogger> LOGGERS = new ConcurrentHashMap<>();

    protected ADFLogger(String name) {
        super(name, null);
    }

    public static ADFLogger createADFLogger(String name) {
        return createADFLogger(name, null);
    }

    /** One logger per name; registered with the LogManager so the usual logging settings apply. */
    public static ADFLogger createADFLogger(String name, String bundleName) {
        ADFLogger logger = LOGGERS.computeIfAbsent(name, n -> {
            ADFLogger l = new ADFLogger(n);
            if (!LogManager.getLogManager().addLogger(l)) {
                // a plain logger of that name exists already: hand our records to it
                l.setParent(LogManager.getLogManager().getLogger(n));
            }
            return l;
        });
        if (bundleName != null && logger.getResourceBundle() == null) {
            try {
                logger.setResourceBundle(ResourceBundle.getBundle(bundleName));
            } catch (MissingResourceException | IllegalArgumentException e) {
                // messages stay as given
            }
        }
        return logger;
    }

    /** logp with both message parameters and a throwable. */
    public void logp(Level level, String c, String m, String msg, Object[] params, Throwable t) {
        if (!isLoggable(level)) {
            return;
        }
        LogRecord r = new LogRecord(level, msg);
        r.setSourceClassName(c);
        r.setSourceMethodName(m);
        r.setParameters(params);
        r.setThrown(t);
        r.setLoggerName(getName());
        r.setResourceBundle(getResourceBundle());
        r.setResourceBundleName(getResourceBundleName());
        log(r);
    }

    public boolean isFine() { return isLoggable(Level.FINE); }
    public boolean isFinest() { return isLoggable(Level.FINEST); }
    public boolean isInfo() { return isLoggable(Level.INFO); }

    // (class, method, message)
    public void warning(String c, String m, String msg) { logp(Level.WARNING, c, m, msg); }
    public void info(String c, String m, String msg) { logp(Level.INFO, c, m, msg); }
    public void fine(String c, String m, String msg) { logp(Level.FINE, c, m, msg); }
    public void finer(String c, String m, String msg) { logp(Level.FINER, c, m, msg); }
    public void finest(String c, String m, String msg) { logp(Level.FINEST, c, m, msg); }

    // (class, method, message, throwable)
    public void warning(String c, String m, String msg, Throwable t) { logp(Level.WARNING, c, m, msg, t); }
    public void fine(String c, String m, String msg, Throwable t) { logp(Level.FINE, c, m, msg, t); }
    public void finer(String c, String m, String msg, Throwable t) { logp(Level.FINER, c, m, msg, t); }

    // (class, method, message, parameters)
    public void warning(String c, String m, String msg, Object[] params) { logp(Level.WARNING, c, m, msg, params); }
    public void fine(String c, String m, String msg, Object[] params) { logp(Level.FINE, c, m, msg, params); }

    // (message, throwable) and (throwable)
    public void info(String msg, Throwable t) { log(Level.INFO, msg, t); }
    public void warning(Throwable t) { log(Level.WARNING, String.valueOf(t), t); }
    public void info(Throwable t) { log(Level.INFO, String.valueOf(t), t); }
}
