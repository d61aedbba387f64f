/*
 * Injection entry point that fills the members of an ObjectivesTypeFragment instance.
 */
package app.objectives;

import ch.dalranex.esmartlive.newui.ui.objectives.ObjectivesTypeFragment;

public interface ObjectivesTypeFragmentInjector {
    void injectObjectivesTypeFragment(ObjectivesTypeFragment objectivesTypeFragment);
}
