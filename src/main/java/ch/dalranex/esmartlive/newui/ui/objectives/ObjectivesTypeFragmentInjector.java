/*
 * Assigns the given ObjectivesAdapter to the fragment's adapter field, acting as a field injector.
 */
package ch.dalranex.esmartlive.newui.ui.objectives;

public abstract class ObjectivesTypeFragmentInjector {
    public static void injectAdapter(ObjectivesTypeFragment instance, ch.dalranex.esmartlive.newui.ui.objectives.ObjectivesAdapter adapter) {
        instance.adapter = adapter;
    }
}
