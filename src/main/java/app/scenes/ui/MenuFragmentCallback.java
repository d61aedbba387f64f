/*
 * One-method contract that hands an implementer a ScenesConfigurationMenuFragment instance.
 */
package app.scenes.ui;

import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationMenuFragment;

public interface MenuFragmentCallback {
    void injectScenesConfigurationMenuFragment(ScenesConfigurationMenuFragment scenesConfigurationMenuFragment);
}
