/*
 * Stand-in for the resource catalog: the catalog context of an open workspace or of the resource
 * palette: its connection context (saved to its connections.xml by flushChanges) and its catalog session.
 */
package oracle.jdeveloper.rescat2.model.registry;

import java.io.File;

import javax.naming.NamingException;

import oracle.adf.rc.core.RCInstance;
import oracle.adf.rc.core.RCSession;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.model.Workspace;

public class RescatContext {
    private final String mName;
    private final Workspace mWorkspace;
    private final AdfJndiContext mConnectionContext;
    private final RCSession mRcSession;

    RescatContext(String name, Workspace workspace, File connectionsFile, RCInstance rcInstance) throws NamingException {
        mName = name;
        mWorkspace = workspace;
        mConnectionContext = new AdfJndiContext(connectionsFile, false, null);
        mRcSession = new RCSession(rcInstance);
    }

    /** The registry key (workspace URL, or the resource palette's name). */
    public String getName() {
        return mName;
    }

    /** The workspace; null for the resource palette. */
    public Workspace getWorkspace() {
        return mWorkspace;
    }

    /** The connection context: an EventContext whose bindings are References. */
    public AdfJndiContext getConnectionContext() {
        return mConnectionContext;
    }

    /** Saves the connection context to its connections.xml. */
    public void flushChanges() throws NamingException {
        mConnectionContext.flush();
    }

    public RCSession getRcSession() {
        return mRcSession;
    }
}
