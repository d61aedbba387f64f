package ch.dalranex.esmartlive.newui.ui.screenlauncher;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import app.tasks.f_2;

/**
 * Sets the injected fields of ScreenLauncherActivity.
 */
public abstract class ScreenLauncherInjector {
    /**
     * These setters write the package-private fields directly; fcmTokenProvider must be set before
     * onCreate calls fetchFcmToken.
     */
    public static void setFcmTokenProvider(ScreenLauncherActivity obj, f_2 fcmTokenProvider) {
        obj.fcmTokenProvider = fcmTokenProvider;
    }
    public static void setScenesConfigRepository(ScreenLauncherActivity obj, ScenesConfigRepository scenesConfigRepository) {
        obj.scenesConfigRepository = scenesConfigRepository;
    }
}
