/*
 * Writes an analytics tracker and a view model factory straight into a BaseActivity's public
 * fields, so they can be set from outside; each call replaces the previous value.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import ch.dalranex.esmartlive.services.AnalyticsTracker;

public abstract class ActivityFieldInjector {
    public static void injectServices(BaseActivity activity, AnalyticsTracker services) {
        activity.services = services;
    }

    public static void injectViewModelFactory(BaseActivity activity, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
