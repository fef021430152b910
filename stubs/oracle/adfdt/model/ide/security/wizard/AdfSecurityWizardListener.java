/* Stand-in for the IDE's security wizard: AdfSecurityWizardListener, told when the wizard has created the policy store. */
package oracle.adfdt.model.ide.security.wizard;

public class AdfSecurityWizardListener {
  public void policyStoreCreated(AdfSecurityWizardEvent e) {
  }
}
