/*
 * Declares a one-method callback that receives a SettingsMenuFragment.
 */
package launcher;

public interface SettingsMenuVisitor {
    void visitSettingsMenu(SettingsMenuFragment settingsMenuFragment);
}
