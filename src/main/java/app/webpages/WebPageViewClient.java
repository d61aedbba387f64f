/*
 * A WebViewClient that loads pages from one base host, shows PDF links through an embedded online
 * viewer, and reports load start, finish and error to an optional WebPageCallback. setBaseUrl must
 * be called before any load, since baseHost is read when deciding overrides and errors. Each page
 * start launches a thread that sleeps 30 seconds; if no finish cleared timeoutPending and no newer
 * start happened, it posts a timeout that stops loading and reports an error. Errors count only
 * when the failing request has the base host's protocol and host.
 */
package app.webpages;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.CrashReporter;

import java.net.MalformedURLException;
import java.net.URL;

public class WebPageViewClient extends WebViewClient {
    private String baseHost;
    private String baseUrl;
    private WebPageCallback callback;
    private boolean pageStarted;
    /**
     * Starts true, is set again on each page start and cleared in onPageFinished.
     */
    private boolean timeoutPending = true;
    /**
     * Counts page starts, so a waiter left from an earlier load cannot time out a later one.
     */
    private int startCount;

    private String getBaseUrlFromRequest(String url) {
        try {
            return toBaseUrl(new URL(url));
        } catch (MalformedURLException e) {
            CrashReporter.recordException(new Throwable("getBaseUrlFromRequest MalFormedURL -> URL: " + url, e));
            return "";
        }
    }

    private String toBaseUrl(URL url) {
        return url.getProtocol() + "://" + url.getHost();
    }

    private void onTimeout(WebView webView, String url) {
        webView.stopLoading();
        CrashReporter.recordException(new Throwable("Timeout loading Web Page -> URL: " + url));
        notifyError();
    }

    // Runs on a background thread; reports a timeout if no page has finished after 30 seconds.
    private void waitForTimeout(final WebView webView, final String url, final int start) {
        try {
            // An interrupt only ends the wait early; the check below still runs.
            Thread.sleep(30000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // For example, a waiter started with 2 does nothing if a third start raised startCount to
        // 3, or if onPageFinished cleared timeoutPending.
        if (this.timeoutPending && start == this.startCount) {
            // Posted so that stopLoading and the callback run on the WebView's thread, not on the
            // waiter thread.
            webView.post(() -> {
                this.onTimeout(webView, url);
            });
        }
    }

    private void notifyError() {
        if (this.callback != null) {
            this.callback.onLoadError();
        }
    }

    private void notifyFinished(String url) {
        if (this.callback != null) {
            this.callback.onLoadFinished(url);
        }
    }

    private void notifyStarted() {
        if (this.callback != null) {
            this.callback.onLoadStarted();
        }
    }

    private void loadUrlOrPdf(WebView webView, String url) {
        // Only URLs starting with the base host are loaded here; shouldOverrideUrlLoading returns
        // false for all others, so the WebView loads those itself.
        if (url.startsWith(this.baseHost)) {
            // Only these two exact suffixes count; for example, .Pdf or a URL with a query after
            // .pdf loads directly.
            if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
            } else {
                webView.loadUrl(url);
            }
        }
    }

    public void setCallback(WebPageCallback webPageCallback) {
        this.callback = webPageCallback;
    }

    public void setBaseUrl(String url) {
        this.baseUrl = url;
        try {
            URL parsedUrl = new URL(this.baseUrl);
            this.baseHost = parsedUrl.getProtocol() + "://" + parsedUrl.getHost();
        } catch (MalformedURLException e) {
            this.baseHost = this.baseUrl;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        this.timeoutPending = false;
        // A base-host error clears pageStarted, so a finish after that error is not reported; the
        // next page start sets it again.
        if (this.pageStarted) {
            notifyFinished(url);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(final WebView webView, final String url, Bitmap bitmap) {
        // Each start spawns its own 30-second waiter thread; only the latest start's waiter can
        // time out.
        this.pageStarted = true;
        this.timeoutPending = true;
        // Incremented before the thread starts, so the waiter captures this start's own number.
        final int start = ++this.startCount;
        notifyStarted();
        new Thread(() -> {
            this.waitForTimeout(webView, url, start);
        }).start();
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only errors for requests on the base host clear pageStarted and notify; for example, a
        // failing image from another host is ignored.
        if (getBaseUrlFromRequest(webResourceRequest.getUrl().toString()).equals(this.baseHost)) {
            this.pageStarted = false;
            CrashReporter.recordException(new Throwable(
                    "onReceivedError loading Web Page -> URL: " + this.baseUrl + ", request: " + webResourceRequest.getUrl().toString() + ", error: " + webResourceError.getDescription()));
            notifyError();
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // The same host filter as onReceivedError; an HTTP error status from another host is
        // ignored.
        if (getBaseUrlFromRequest(webResourceRequest.getUrl().toString()).equals(this.baseHost)) {
            this.pageStarted = false;
            CrashReporter.recordException(new Throwable(
                    "onReceivedHttpError loading Web Page -> URL: " + this.baseUrl + ", request: " + webResourceRequest.getUrl().toString() + ", errorCode: "
                            + webResourceResponse.getStatusCode()));
            notifyError();
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        loadUrlOrPdf(webView, webResourceRequest.getUrl().toString());
        // Returning true for base-host URLs keeps the WebView from loading what loadUrlOrPdf
        // already loaded.
        return webResourceRequest.getUrl().toString().startsWith(this.baseHost);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        loadUrlOrPdf(webView, url);
        // The deprecated overload follows the same rule: true for base-host URLs, false lets the
        // WebView load the rest.
        return url.startsWith(this.baseHost);
    }

    @SuppressWarnings("deprecation")
    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The older error callback applies the same base-host filter to failingUrl.
        if (getBaseUrlFromRequest(failingUrl).equals(this.baseHost)) {
            this.pageStarted = false;
            CrashReporter.recordException(
                    new Throwable("onReceivedError loading Web Page -> URL: " + this.baseUrl + ", request: " + failingUrl + ", error: " + description));
            notifyError();
        }
    }

    /**
     * Receives load events; each notify method skips it while it is unset.
     */
    public interface WebPageCallback {
        void onLoadStarted();

        void onLoadError();

        void onLoadFinished(String url);
    }
}
