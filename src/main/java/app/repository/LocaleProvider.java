package app.repository;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

/**
 * Gives view models the app's strings in the current language without holding an activity.
 */
public class LocaleProvider {
    private final Context context;

    @Inject
    public LocaleProvider(@ApplicationContext Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString2(int resId) {
        return context.getString(resId);
    }
}
