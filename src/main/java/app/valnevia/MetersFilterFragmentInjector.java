package app.valnevia;

import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterMetersFragment;

/**
 * Entry point of the fragment component that injects ValneViaFilterMetersFragment.
 */
public interface MetersFilterFragmentInjector {
    void inject(ValneViaFilterMetersFragment fragment);
}
