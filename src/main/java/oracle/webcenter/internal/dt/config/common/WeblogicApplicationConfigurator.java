package oracle.webcenter.internal.dt.config.common;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.model.Workspace;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.dt.config.ear.util.WeblogicAppUtil;
import oracle.webcenter.internal.dt.util.WebCenterFrameworkLogger;

/**
 * Service configurator for the weblogic-application.xml file (when using an EAR Deployment Profile)
 * 
 * This service configurator adds the shared libraries, the XML parser factory entry and the
 * lifecycle listener to the weblogic-application.xml which are needed to run WebCenter.
 */
public class WeblogicApplicationConfigurator extends ServiceConfigurator
{

  public static final String CLASS_NAME =
    WeblogicApplicationConfigurator.class.getName();

  private static final ADFLogger sLogger =
    WebCenterFrameworkLogger.getADFLogger();

  /**
   * Name of the WebCenter framework shared library
   */
  public static final String WEB_CENTER_SHARED_LIB = "oracle.webcenter.framework";

  /**
   * Name of the ADF shared library
   */
  public static final String ADF_ORACLE_DOMAIN = "adf.oracle.domain";

  /**
   * Name of the ADF share shared library
   */
  public static final String ADF_SHARE = "adf.share";

  /**
   * Name of the OJSP.next shared library
   */
  public static final String OJSP_NEXT = "oracle.jsp.next";

  /*
   * The shared-lib for the WebCenter skin
   */
  public static final String WEBCENTER_SKIN = "oracle.webcenter.skin";
  
  /*
   * The shared-lib for the Forum configurator
   */
  public static final String JIVE_SHARED_LIB =
    "oracle.webcenter.forum.dependency";

  private static final String SAX_PARSER_FACTORY_CLASS =
    "oracle.xml.jaxp.JXSAXParserFactory"; 
  private static final String DOCUMENT_BUILDER_FACTORY_CLASS =
    "oracle.xml.jaxp.JXDocumentBuilderFactory";
  private static final String TRANSFORMER_FACTORY_CLASS =
    "oracle.xml.jaxp.JXSAXTransformerFactory";
  private static final String WEBLOGIC_LIFECYCLE_LISTENER =
    "oracle.mds.lcm.weblogic.WLLifecycleListener";

  public WeblogicApplicationConfigurator()
  {
  }

  @Override
  public String getServiceId()
  {
    return "oracle.webcenter.weblogic.application";
  }

  /**
   * This method adds the ADF, OJSP.next, WebCenter core and WebCenter skin shared libs,
   * the XMLParserV2 config and the lifecycle listener to the weblogic-application.xml.
   * 
   * @param configCtx
   * @throws Exception
   */
  @Override
  public void configureService(ConfigurationContext configCtx)
    throws Exception
  {
    final String METHOD_NAME = "configureService";

    // The assertion only runs with assertions enabled; otherwise a null context fails on the next
    // line.
    assert (configCtx != null);

    Workspace workspace = configCtx.getWorkspace();

    if (workspace == null)
    {
      sLogger.finer(CLASS_NAME, METHOD_NAME, 
                     "The workspace is null, there is nothing to configure");
      return;
    }

    // Allow the weblogic-app node code to decide the location for storing the <library-ref>
    // for the shared library configurations

    WeblogicAppUtil.addSharedLib(workspace, 
                                 new WeblogicAppLibrary(ADF_ORACLE_DOMAIN));
    sLogger.finer(CLASS_NAME, METHOD_NAME, 
      "ADF shared lib added to weblogic-application.xml");

    WeblogicAppUtil.addSharedLib(workspace, 
                                 new WeblogicAppLibrary(OJSP_NEXT));
    sLogger.finer(CLASS_NAME, METHOD_NAME, 
      "OJSP.next shared lib added to weblogic-application.xml");

    // add XMLParserV2 config to weblogic-application.xml
    WeblogicAppUtil.addXmlParserFactoryEntry(workspace,
                                         SAX_PARSER_FACTORY_CLASS,
                                         DOCUMENT_BUILDER_FACTORY_CLASS,
                                         TRANSFORMER_FACTORY_CLASS);

    sLogger.finer(CLASS_NAME, METHOD_NAME, 
      "XMLParserV2 config added to weblogic-application.xml");

    // register the MDS lifecycle listener for WLS
    WeblogicAppUtil.addListener(workspace, WEBLOGIC_LIFECYCLE_LISTENER);

    sLogger.finer(CLASS_NAME, METHOD_NAME, 
      "WLLifecycleListener added to weblogic-application.xml");

    // The wccore library is added unless this workspace property is set to "true", ignoring case;
    // a missing property or any other value, such as "yes", leaves it enabled.
    String flag = workspace.getProperty("oracle.webcenter.composer.disableWebcenterConfig");
    if (flag == null || !Boolean.parseBoolean(flag))
    {
      WeblogicAppUtil.addSharedLib(workspace, 
                                   new WeblogicAppLibrary("oracle.webcenter.portal.wccore"));
    }

    // The skin library is added even when the property above disables the wccore library.
    WeblogicAppUtil.addSharedLib(workspace, 
                                   new WeblogicAppLibrary(WEBCENTER_SKIN));
    sLogger.finer(CLASS_NAME, METHOD_NAME, 
       "WebCenter shared libs added to weblogic-application.xml");
  }
  
  @Override
  public boolean isServiceUsed(ConfigurationContext configCtx)
  {
    return false;
  }

}
