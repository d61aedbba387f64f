/*
 * Declares a one-method callback that receives a ScreenLauncherFragment.
 */
package launcher;

public interface ScreenLauncherVisitor {
    void visitScreenLauncher(ScreenLauncherFragment screenLauncherFragment);
}
