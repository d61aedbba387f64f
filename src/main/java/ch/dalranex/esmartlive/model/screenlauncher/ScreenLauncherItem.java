/*
 * Declares an empty abstract base type with no members.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public abstract class ScreenLauncherItem {
}
