/*
 * Holds one deployable application: its display label, the application name used with ADRS, an EAR
 * path relative to the IDE home and a context URI, plus a mutable deployed flag. toString returns
 * the label, which is what the table column holding the entry shows.
 */
package oracle.webcenter.internal.dt.adrs;

public class ServiceEntry
{
    public ServiceEntry(String label, 
                        String name,
                        String path,
                        String uri)
    {
        mLabel = label;
        mName = name;
        mPath = path;
        mUri = uri;
    }
    
    public String getLabel()
    {
        return mLabel;
    }
    
    public String getName()
    {
        return mName;
    }
    
    public String getPath()
    {
        return mPath;
    }
    
    public String getUri()
    {
        return mUri;
    }

    public void setDeployed(boolean mDeployed) {
        this.mDeployed = mDeployed;
    }

    public boolean getDeployed() {
        return mDeployed;
    }
    
    public String toString()
    {
        return mLabel;
    }
    
    private String mLabel;
    private String mName;
    private String mPath;
    private String mUri;
    /**
     * Stays false until DeployServicePanel sets it from the ADRS state.
     */
    private boolean mDeployed = false;
}
