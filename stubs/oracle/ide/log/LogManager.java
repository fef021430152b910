/* Stand-in for the IDE host: the log window with its message page. */
package oracle.ide.log;

public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private final LogPage msgPage = new LogPage();

    public static LogManager getLogManager() {
        return INSTANCE;
    }

    public LogPage getMsgPage() {
        return msgPage;
    }
}
