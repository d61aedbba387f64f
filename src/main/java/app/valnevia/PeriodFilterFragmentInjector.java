package app.valnevia;

import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterPeriodFragment;

/**
 * Entry point of the fragment component that injects ValneViaFilterPeriodFragment.
 */
public interface PeriodFilterFragmentInjector {
    void inject(ValneViaFilterPeriodFragment fragment);
}
