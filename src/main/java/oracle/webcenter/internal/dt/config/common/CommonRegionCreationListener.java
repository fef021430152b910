/*
 * Reacts to design-time region creation by doing up to three separate things, depending on the
 * task flow id. Ids under /oracle/webcenter make it run the WebCenter configurator for
 * "oracle.webcenter.common". Ids found exactly in one static set get view permission granted to
 * authenticated-role, and ids starting with any prefix in a second static set get file upload
 * support added to the page model. Both sets are filled once in the static initializer and are
 * only read afterwards. A configuration failure is reported and does not stop the permission and
 * upload steps.
 */
package oracle.webcenter.internal.dt.config.common;

import java.util.HashSet;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdt.view.rich.ADFFacesDTUtils;
import oracle.adfdt.view.rich.region.event.RegionCreatedEvent;
import oracle.adfdt.view.rich.region.event.RegionCreationListener;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.feedback.FeedbackManager;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.security.SecurityUtil;

/**
 * Listens for regions that are being created. Used to ensure services are configured appropriately to
 * the task flows used in the application.
 */
public final class CommonRegionCreationListener implements RegionCreationListener
{

  /**
   * Holds complete task flow ids, matched exactly with contains.
   */
  private static HashSet<String> sAuthRoleTaskFlowIDs = new HashSet<String>(4);
  /**
   * Holds prefixes matched with startsWith; some entries are full ids with a fragment and others
   * are path prefixes that cover every task flow beneath them.
   */
  private static HashSet<String> sUsesUploadTaskFlowIDs = new HashSet<String>(4);

  static
  {
    sAuthRoleTaskFlowIDs.add("/oracle/webcenter/portalframework/srm/controller/taskflows/list-of-resource-types-taskflow.xml#list-of-resource-types-taskflow");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/peopleconnections/profile/view/jsf/regions/extended/extended-profile.xml#extended-profile");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/list/view/jsf/regions/main-view-task-flow.xml#main-view-task-flow");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/worklist");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/doclib/view/jsf/taskflows");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/blog/view/jsf/taskflows");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/relationship/view/jsf/resources");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/collab/events");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/collab/forum");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/collab/announcement");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/page");
    sUsesUploadTaskFlowIDs.add("/oracle/webcenter/tagging/controller");
  }

  public void regionCreated(RegionCreatedEvent evt)
  {
    String taskFlowId = evt.getTaskflowId();
    // A case-sensitive prefix test with no trailing slash, so any id whose text begins with
    // "/oracle/webcenter" qualifies.
    if (taskFlowId.startsWith("/oracle/webcenter"))
    {
      try
      {
        // run the services that correspond to the task flows being added
        WebCenterConfigurator webcenterConfigurator = WebCenterConfigurator.getInstance();
        webcenterConfigurator.configure(evt, "oracle.webcenter.common");
      }
      catch (Exception e)
      {
        // Any exception from configuration is reported to the IDE and swallowed, so execution goes
        // on to the permission and upload checks.
        FeedbackManager.reportException("Failed to configure WebCenter application", e);
      }
    }

    if (sAuthRoleTaskFlowIDs.contains(taskFlowId))
    {
        // Casts directly to JDevDesignTimeContext, without the instanceof check that the upload
        // step below applies.
        JDevDesignTimeContext dtContext = (JDevDesignTimeContext)evt.getADFDesignTimeContext();
        Context ideContext = dtContext.getIdeContext();
        SecurityUtil.grantTaskFlowsViewPermission(new String[]{taskFlowId},
                                                  "authenticated-role",
                                                  ideContext);
    }

    // If certain task flows are added, add file upload support to the page
    // model if possible. Since we're in the JDeveloper design mode, we're
    // dealing with JUX objects: XmlModel, XmlContext, XmlObject, etc.
    for (String taskflowPrefix : sUsesUploadTaskFlowIDs)
    {
      // For example, "/oracle/webcenter/doclib/view/jsf/taskflows/x.xml#x" matches the doclib
      // prefix, while "/oracle/webcenter/doclib/other" does not match it.
      if (!taskFlowId.startsWith(taskflowPrefix))
        continue;

      ADFDesignTimeContext adfDtCtx = evt.getADFDesignTimeContext();
      // Other context types get no upload support, but the loop still ends at the break below.
      if (adfDtCtx instanceof JDevDesignTimeContext)
      {
        JDevDesignTimeContext jdevDtCtx = (JDevDesignTimeContext)adfDtCtx;
        XmlModel xmlModel = jdevDtCtx.getXmlContext().getModel();
        ADFFacesDTUtils.addSupportForFileUploadIfPossible(xmlModel);
      }
      // Stops after the first matching prefix, so upload support is requested at most once even if
      // the id matches several prefixes.
      break;
    }
  }
}
