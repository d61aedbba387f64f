/*
 * Declares an injection entry point taking a WebPageDisplayFragment.
 */
package app.webpages;

public interface WebPageFragmentInjector
{
    void inject(WebPageDisplayFragment fragment);
}
