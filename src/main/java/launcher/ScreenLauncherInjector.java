/*
 * Single-method contract for injecting into a ScreenLauncherActivity.
 */
package launcher;

import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherActivity;

public interface ScreenLauncherInjector {
    void inject(ScreenLauncherActivity activity);
}
