/*
 * Sets the analytics tracker and the view-model factory directly on a BaseFragment's fields, one
 * static setter per field, with no null check or guard against reassignment.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.services.AnalyticsTracker;

public abstract class ActivityInjector {

    public static void injectService(BaseFragment target, AnalyticsTracker service) {
        target.services = service;
    }

    public static void injectViewModelFactory(BaseFragment target, ViewModelProvider.Factory factory) {
        target.viewModelFactory = factory;
    }

}
