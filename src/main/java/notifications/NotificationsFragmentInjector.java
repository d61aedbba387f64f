/*
 * Injection entry point that HiltFragment.inject casts the component to and calls.
 */
package notifications;

public interface NotificationsFragmentInjector {
    void inject(NotificationsFragment fragment);
}
