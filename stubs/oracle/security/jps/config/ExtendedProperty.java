/* Stand-in for the security store: ExtendedProperty (extra attributes of a new application role; none are kept). */
package oracle.security.jps.config;

public class ExtendedProperty {
  public ExtendedProperty() {
  }
}
