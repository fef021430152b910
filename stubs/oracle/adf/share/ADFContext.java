/* Stand-in for the metadata store family: the ADF context of an application. A context made for
   an application's adf-config.xml gives that file's metadata-store instance and a session on it. */
package oracle.adf.share;

import java.net.URL;

import oracle.mds.config.MDSConfig;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;

public class ADFContext {

    private final URL mAdfConfigURL;
    private final ADFConfig mConfig = new ADFConfig();
    private MDSSession mSession;

    /** The context of the application whose adf-config.xml is at this (file) URL. */
    public ADFContext(URL adfConfigURL) {
        mAdfConfigURL = adfConfigURL;
    }

    /** Sets up the default context; the stand-in keeps none, and the four arguments are unused here. */
    public static void initADFContext(Object context, Object session, Object request,
                                      Object response) {
    }

    public ADFConfig getADFConfig() {
        return mConfig;
    }

    /** The session on this application's metadata-store instance, made on first use. */
    public synchronized Object getMDSSessionAsObject() {
        if (mSession == null) {
            mSession = ((MDSInstance)mConfig.getMDSInstance()).createSession();
        }
        return mSession;
    }

    public synchronized void releaseMDSSession() {
        mSession = null;
    }

    /** The application's configuration: its metadata-store instance, rebuilt when adf-config.xml changed. */
    public class ADFConfig {
        private MDSInstance mInstance;

        public synchronized Object getMDSInstance() {
            if (mInstance == null || mInstance.isReleased()) {
                mInstance = new MDSInstance(new MDSConfig(mAdfConfigURL, null));
            }
            return mInstance;
        }
    }
}
