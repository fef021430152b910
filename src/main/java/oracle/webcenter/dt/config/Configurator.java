package oracle.webcenter.dt.config;

/**
 * Interface implemented by all configurators.
 */
public interface Configurator
{
  /**
   * Configure the project/workspace associated with the configuration context.
   * @param configCtx configuration context
   * @throws Exception if configuration fails.
   */
  public void configure(ConfigurationContext configCtx) throws Exception;
}
