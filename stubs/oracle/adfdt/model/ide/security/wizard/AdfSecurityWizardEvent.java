/* Stand-in for the IDE's security wizard: AdfSecurityWizardEvent, the context (workspace, project) the wizard ran in. */
package oracle.adfdt.model.ide.security.wizard;

import oracle.ide.Context;
import oracle.ide.model.Workspace;

public class AdfSecurityWizardEvent {
  private final Context mContext;

  public AdfSecurityWizardEvent(Context context) {
    mContext = context;
  }

  public Context getContext() {
    return mContext;
  }

  public Workspace getWorkspace() {
    return mContext.getWorkspace();
  }
}
