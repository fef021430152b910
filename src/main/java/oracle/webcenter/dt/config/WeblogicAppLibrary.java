package oracle.webcenter.dt.config;

/**
 * A WeblogicAppLibrary is a plain object identifying the properties of
 * a weblogic application library required by the server.
 */
public class WeblogicAppLibrary {
  /**
   * The specification version is a fixed string; only the implementation versions below vary by
   * release.
   */
  public static final String WC_SHARED_LIB_SPEC_VERSION = "2.0";
  public static final String WC_SHARED_LIB_IMPL_VERSION_12_1_3 = "12.1.3";
  /**
   * The constant name says 12_1_4 but the value is "12.2.1"; callers get the value, not what the
   * name suggests.
   */
  public static final String WC_SHARED_LIB_IMPL_VERSION_12_1_4 = "12.2.1";
  private String mName;
  private String mSpecVersion;
  private String mImplVersion;

  /**
   * Leaves both versions null, so the library is identified by name alone.
   */
  public WeblogicAppLibrary (String libraryName) {
    this(libraryName, null);
  }

  public WeblogicAppLibrary (String libraryName, String specVersion) {
    this(libraryName, specVersion, null);
  }

  /**
   * Any argument may be null; no validation is done and the values are stored as given.
   */
  public WeblogicAppLibrary (String libraryName, String specVersion, String implVersion) {
    mName = libraryName;
    mSpecVersion = specVersion;
    mImplVersion = implVersion;
  }

  /**
   * Get the name of this library.
   * @return library name
   */
  public String getLibraryName() {
    return mName;
  }

  /**
   * Get the specification version for this library.
   * @return specification version
   */
  public String getSpecificationVersion() {
    return mSpecVersion;
  }

  /**
   * Get the implementation version for this library.
   * @return implementation version
   */
  public String getImplementationVersion() {
    return mImplVersion;
  }
}
