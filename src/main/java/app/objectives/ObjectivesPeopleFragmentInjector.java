/*
 * Injection entry point that fills the members of an ObjectivesPeopleFragment instance.
 */
package app.objectives;

import ch.dalranex.esmartlive.newui.ui.objectives.ObjectivesPeopleFragment;

public interface ObjectivesPeopleFragmentInjector {
    void injectObjectivesPeopleFragment(ObjectivesPeopleFragment objectivesPeopleFragment);
}
