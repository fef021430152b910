package oracle.webcenter.dt.config.ear.writer;

/**
 * A model type used to model a ADF Faces server-side caching rule
 */
public class AdfFacesCachingRule {
  /**
   * Default duration in seconds: 365 days x 86400 = 31536000, one year.
   */
  public static final int DURATION_DEFAULT_VALUE = 31536000;
  private static final boolean COMPRESS_DEFAULT_VALUE = true; 
  private static final boolean AGENT_CACHING_DEFAULT_VALUE = true;

  private boolean mCompress = COMPRESS_DEFAULT_VALUE;
  private boolean mAgentCaching = AGENT_CACHING_DEFAULT_VALUE;
  private int mDuration = DURATION_DEFAULT_VALUE;
  private String mCacheKeyPattern = null;
  private String mId = null;

  /**
   * Creates a caching rule with default compress, agent caching and duration values.
   * @param id
   * @param cacheKeyPattern
   */
  public AdfFacesCachingRule(String id, String cacheKeyPattern) {
    // Compress, agent caching and duration keep their defaults of true, true and one year.
    mId = id;
    mCacheKeyPattern = cacheKeyPattern;
  }

  /**
   * The full constructor for the caching rule model object.
   * @param id
   * @param cacheKeyPattern
   * @param compress
   * @param agentCaching
   * @param duration
   */
  public AdfFacesCachingRule(String id, String cacheKeyPattern,
                             boolean compress, boolean agentCaching,
                             int duration) {
    // Sets id and pattern first, then overwrites every default with the supplied values.
    this(id, cacheKeyPattern);
    mCompress = compress;
    mAgentCaching = agentCaching;
    mDuration = duration;
  }

  public String getId() {
    return mId;
  }

  public String getCacheKeyPattern() {
    return mCacheKeyPattern;
  }

  public boolean getCompress() {
    return mCompress;
  }

  public boolean getAgentCaching() {
    return mAgentCaching;
  }

  public int getDuration() {
    return mDuration;
  }
}
