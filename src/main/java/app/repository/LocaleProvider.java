package app.repository;

import android.content.Context;

/**
 * Reads the app's strings for view models, in the language of the application context.
 */
public class LocaleProvider {
    private final Context context;

    public LocaleProvider(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString2(int resId) {
        return context.getString(resId);
    }
}
