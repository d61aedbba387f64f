/*
 * A static entry point that takes a WebPageCallback and returns without using it.
 */
package app.webpages;

public abstract class WebViewHelper {
    // Intentionally does nothing.
    public static void attachCallback(WebPageViewClient.WebPageCallback webPageCallback) {
    }
}
