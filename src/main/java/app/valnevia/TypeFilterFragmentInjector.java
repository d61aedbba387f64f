package app.valnevia;

import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterTypeFragment;

/**
 * Entry point of the fragment component that injects ValneViaFilterTypeFragment.
 */
public interface TypeFilterFragmentInjector {
    void inject(ValneViaFilterTypeFragment fragment);
}
