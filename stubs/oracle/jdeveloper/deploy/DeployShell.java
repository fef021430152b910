/* Stand-in for the IDE host's deployment: the shell of one deployment run, with its context and
   the deployment log. The log is appended to the file named by the system property
   oracle.deploy.log when set, else written to standard output; each logger record is one line
   "LEVEL: message". */
package oracle.jdeveloper.deploy;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import oracle.ide.Context;

public class DeployShell {

    private final Context mContext;
    private final PrintWriter mLog;
    private final Logger mLogger;

    public DeployShell(int type, Context context) {
        mContext = context;
        mLog = openLog();
        mLogger = Logger.getAnonymousLogger();
        mLogger.setUseParentHandlers(false);
        mLogger.addHandler(new Handler() {
            private final SimpleFormatter mFormat = new SimpleFormatter();

            @Override
            public void publish(LogRecord r) {
                mLog.println(r.getLevel() + ": " + mFormat.formatMessage(r));
                if (r.getThrown() != null) {
                    r.getThrown().printStackTrace(mLog);
                }
                mLog.flush();
            }

            @Override
            public void flush() {
                mLog.flush();
            }

            @Override
            public void close() {
                mLog.flush();
            }
        });
    }

    private static PrintWriter openLog() {
        String file = System.getProperty("oracle.deploy.log");
        if (file != null && !file.isEmpty()) {
            try {
                return new PrintWriter(new OutputStreamWriter(new FileOutputStream(file, true),
                                                              StandardCharsets.UTF_8), true);
            } catch (IOException e) {
                System.err.println("Cannot open deployment log " + file + ": " + e);
            }
        }
        return new PrintWriter(new OutputStreamWriter(System.out, StandardCharsets.UTF_8), true);
    }

    public Context getContext() {
        return mContext;
    }

    /** The deployment log as text. */
    public PrintWriter getLog() {
        return mLog;
    }

    /** The deployment log as a logger. */
    public Logger getLogger() {
        return mLogger;
    }
}
