package app.valnevia;

import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterSubTypeFragment;

/**
 * Entry point of the fragment component that injects ValneViaFilterSubTypeFragment.
 */
public interface SubTypeFilterFragmentInjector {
    void inject(ValneViaFilterSubTypeFragment fragment);
}
