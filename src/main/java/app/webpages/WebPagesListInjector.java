/*
 * Lets the generated component fill a WebPagesListFragment; HiltScreenFragment.injectOnce calls
 * it.
 */
package app.webpages;

public interface WebPagesListInjector {
    void inject(WebPagesListFragment webPagesListFragment);
}
