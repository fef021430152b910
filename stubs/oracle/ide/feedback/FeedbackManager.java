/* Stand-in for the IDE host: reports an unexpected exception (to System.err). */
package oracle.ide.feedback;

public class FeedbackManager {
    public static void reportException(Throwable t) {
        reportException(null, t);
    }

    public static void reportException(String message, Throwable t) {
        if (message != null) {
            System.err.println(message);
        }
        if (t != null) {
            t.printStackTrace();
        }
    }
}
