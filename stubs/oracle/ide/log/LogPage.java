/* Stand-in for the IDE host: a page of the log window. It prints to System.out and keeps the text. */
package oracle.ide.log;

public class LogPage {
    private final StringBuilder text = new StringBuilder();

    public synchronized void log(String msg) {
        text.append(msg);
        System.out.print(msg);
        System.out.flush();
    }

    /** All that was logged to this page so far. */
    public synchronized String getText() {
        return text.toString();
    }
}
