/*
 * Injection entry point for NotificationDetailsFragment, mirroring NotificationsFragmentInjector.
 */
package notifications;

import ch.dalranex.esmartlive.newui.ui.notifications.NotificationDetailsFragment;

public interface NotificationDetailsInjector {
    void inject(NotificationDetailsFragment fragment);
}
