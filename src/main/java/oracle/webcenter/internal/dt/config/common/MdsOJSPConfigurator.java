/*
 * Registers the OJSP servlet and its MDS-related context parameters in the project's web.xml
 * through a single WebAppModel. configureService first rewrites the Facelets resource resolver
 * parameter when one is already present, then adds the JSP provider parameter, the servlet with
 * its two mappings and five init parameters, and finally the change-persistence parameter.
 * isServiceUsed always reports false.
 */
package oracle.webcenter.internal.dt.config.common;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.war.WebAppModel;
import oracle.webcenter.dt.config.war.WebAppParameter;
import oracle.webcenter.dt.config.war.WebAppServlet;
import oracle.webcenter.dt.migration.util.MigrationUtil;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * This class extends <code>ServiceConfigurator</code> abstract class and enables OJSP.Next 
 * support. The  configureService(ConfigurationContext) method in this class adds the necessary 
 * entries to the web.xml file for the OJSP.Next configuration. 
 */
public class MdsOJSPConfigurator extends ServiceConfigurator {

  private static final String CLASS_NAME = MdsOJSPConfigurator.class.getName();
  private static final ADFLogger sLogger = WebCenterFrameworkLogger.getADFLogger();

  private static final String OJSP_SERVLET_NAME = "ojsp";

  private static final String OJSP_SERVLET_CLASS = "oracle.jsp.runtimev2.JspServlet";

  private static final String OJSP_SERVLET_MAPPING_JSFF = "*.jsff";

  private static final String OJSP_SERVLET_MAPPING_JSPX = "*.jspx";

  /**
   * Paired with OJSP_INIT_PARAM_VALUE to form the context parameter that points the ADF JSP
   * provider slot at the MDS helper.
   */
  private static final String OJSP_INIT_PARAM_NAME = "oracle.adf.jsp.provider.0";

  private static final String OJSP_INIT_PARAM_VALUE = "oracle.mds.jsp.MDSJSPProviderHelper";

  /**
   * Trinidad change-persistence context parameter, given the MDS document change manager as its
   * value in configureService.
   */
  private static final String CHANGE_PERSISTENCE = "org.apache.myfaces.trinidad.CHANGE_PERSISTENCE";

  private static final String FACELET_MAPPINGS_CONTEXT_PARAM = "javax.faces.FACELETS_VIEW_MAPPINGS";

  private static final String FACELET_RESOLVER_CONTEXT_PARAM = "javax.faces.FACELETS_RESOURCE_RESOLVER";

  private static final String FACELET_RESOLVER_PARAM_VALUE =
    "oracle.adfinternal.view.faces.facelets.rich.MDSFaceletsResourceResolver";

  /**
   * Creates an instance of <code> MdsOJSPConfigurator</code> class.
   */
  public MdsOJSPConfigurator() {
  }

  @Override
  public String getServiceId() {
    // Same id that CommonServiceConfigurator's constructor adds as a dependency on upper stack
    // instances.
    return "oracle.webcenter.mds.ojsp";
  }

  @Override
  public void configureService(final ConfigurationContext configCtx) throws Exception {
    final String METHOD_NAME = "configureService";
    sLogger.entering(CLASS_NAME, METHOD_NAME);

    /* assert to make sure that all mandatory attributes are set */
    assert configCtx != null;

    // With no project while a migration is running, the method returns before any web.xml change,
    // which also skips the exiting log call.
    if (configCtx.getProject() == null && MigrationUtil.isMigrationInProgress()) 
      return;

    final WebAppModel webAppModel = new WebAppModel();
    // The resolver value is only replaced when web.xml already holds this parameter; if
    // getContextParam returns null, nothing is added for it.
    WebAppParameter faceletResolverParam = webAppModel.getContextParam(configCtx, FACELET_RESOLVER_CONTEXT_PARAM);
    if (faceletResolverParam != null) {
      faceletResolverParam =
        new WebAppParameter(FACELET_RESOLVER_CONTEXT_PARAM, FACELET_RESOLVER_PARAM_VALUE);
      webAppModel.addContextParameter(configCtx, faceletResolverParam, true);
    }
    WebAppParameter ojspInitParam = new WebAppParameter(OJSP_INIT_PARAM_NAME, OJSP_INIT_PARAM_VALUE);
    webAppModel.addContextParameter(configCtx, ojspInitParam);
    final WebAppServlet webAppServlet =
      new WebAppServlet(OJSP_SERVLET_NAME, OJSP_SERVLET_CLASS, true);
    // Both .jsff fragments and .jspx pages are routed to the OJSP servlet.
    webAppServlet.addMapping(OJSP_SERVLET_MAPPING_JSFF);
    webAppServlet.addMapping(OJSP_SERVLET_MAPPING_JSPX);
    webAppServlet.addParameter(new WebAppParameter("generic_servlet_mode", "single"));
    webAppServlet.addParameter(new WebAppParameter("page_provider", "oracle.adf.library.webapp.ADFJspResourceProvider"));
    webAppServlet.addParameter(new WebAppParameter("jsp_timeout", "600"));
    webAppServlet.addParameter(new WebAppParameter("debug_mode", "false"));
    webAppServlet.addParameter(new WebAppParameter("el_expression_factory", "com.sun.el.ExpressionFactoryImpl"));

    // The servlet is added only after all mappings and parameters are set on it, so it goes into
    // web.xml complete.
    webAppModel.addServlet(configCtx, webAppServlet);
    final WebAppParameter param = new WebAppParameter(CHANGE_PERSISTENCE,
        "oracle.adf.view.rich.change.MDSDocumentChangeManager");
    webAppModel.addContextParameter(configCtx, param, false);

    sLogger.fine("Added OJSP.Next configuration in web.xml");
    sLogger.exiting(CLASS_NAME, METHOD_NAME,"true");
  }
 
  @Override
  public boolean isServiceUsed(final ConfigurationContext configCtx) {
    // Always false, whatever the context holds.
    return false;
  }

}
