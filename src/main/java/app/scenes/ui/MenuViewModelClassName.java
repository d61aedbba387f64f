/*
 * Supplies one fixed, fully qualified view model class name as a string.
 */
package app.scenes.ui;

public abstract class MenuViewModelClassName {
    public static String provide() {
        return "ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationMenuViewModel";
    }
}
