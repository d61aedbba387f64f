package app.valnevia;

import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterComparisonFragment;

/**
 * Entry point of the fragment component that injects ValneViaFilterComparisonFragment.
 */
public interface ComparisonFilterFragmentInjector {
    void inject(ValneViaFilterComparisonFragment fragment);
}
