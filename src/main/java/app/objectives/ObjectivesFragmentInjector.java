/*
 * Implemented by the component that InjectableFragment casts to when injecting ObjectivesFragment.
 */
package app.objectives;

public interface ObjectivesFragmentInjector {
    void injectObjectivesFragment(ObjectivesFragment objectivesFragment);
}
