/*
 * Supplies the fragment's WebPageViewClient by writing its package-private field directly.
 */
package app.webpages;

public abstract class WebPageInjector
{
    public static void inject(WebPageDisplayFragment fragment, WebPageViewClient viewClient)
    {
        fragment.webViewClient = viewClient;
    }
}
