/*
 * A single callback that takes a PermissionsActivity; HiltPermissionsActivityBase calls it once
 * during injection.
 */
package ch.dalranex.esmartlive.newui.ui.common;

public interface PermissionsActivityListener
{
    void onPermissionsActivityReady(PermissionsActivity permissionsActivity);
}
