/*
 * Static setters assign the two package-private injected fields of ScreenLauncherActivity;
 * fetchFcmToken in onCreate and connectedToTablet read them, so both must be set before those run.
 */
package ch.dalranex.esmartlive.newui.ui.screenlauncher;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import com.google.android.gms.tasks.Task;

/**
 * Sets the injected fields of ScreenLauncherActivity.
 */
public abstract class ScreenLauncherInjector {
    public static void setFcmTokenProvider(ScreenLauncherActivity obj, Task fcmTokenProvider) {
        obj.fcmTokenProvider = fcmTokenProvider;
    }
    public static void setScenesConfigRepository(ScreenLauncherActivity obj, ScenesConfigRepository scenesConfigRepository) {
        obj.scenesConfigRepository = scenesConfigRepository;
    }
}
