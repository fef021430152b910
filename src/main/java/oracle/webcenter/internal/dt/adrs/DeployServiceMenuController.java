/*
 * Connects the IDE's deploy-WebCenter-services command to DeployServiceManager: handling it opens
 * a fresh dialog manager, and update keeps the action enabled. Both methods act only on that
 * command id and return false for any other.
 */
package oracle.webcenter.internal.dt.adrs;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;

public class DeployServiceMenuController 
  implements Controller
{
  public static final String CMD_DEPLOY_WEBCENTER_SERVICES = 
                    "oracle.webcenter.services.deploy.adrs";
    
  /**
   * Resolved once when the class loads; WebCenterFrameworkAddin uses this id to find the action.
   */
  public static final int CMD_DEPLOY_WEBCENTER_SERVICES_ID = 
                    Ide.findCmdID(CMD_DEPLOY_WEBCENTER_SERVICES);


  public boolean handleEvent(IdeAction action, Context context)
  {
    if (action.getCommandId() == CMD_DEPLOY_WEBCENTER_SERVICES_ID ) {
        DeployServiceManager dialog = new DeployServiceManager();
        // The result of invoke is ignored; the event counts as handled either way.
        dialog.invoke(context);
        return true;
    }
    return false;
  }
  
  public boolean update(IdeAction action, Context context)
  {
    if (action.getCommandId() == CMD_DEPLOY_WEBCENTER_SERVICES_ID ) {
        action.setEnabled(true);
        return true;
    }
    return false;
  }
}
