package ch.dalranex.esmartlive.newui.ui.common;

import ch.dalranex.esmartlive.services.AnalyticsTracker;

public abstract class ActivityFieldInjector {
    public static void injectServices(BaseActivity activity, AnalyticsTracker services) {
        activity.services = services;
    }

    public static void injectViewModelFactory(BaseActivity activity, androidx.lifecycle.o0_2.b_2 viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
