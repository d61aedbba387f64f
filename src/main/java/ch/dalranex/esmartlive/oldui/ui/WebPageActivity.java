/*
 * Shows the page named by the "web_page_url" intent extra in a WebView, and sends any URL ending
 * in .pdf through the Google Docs viewer. While a page loads, a self-rescheduling Handler message
 * moves the progress bar. onPageFinished and onPause stop it. PageClient loads only links that
 * start with the scheme and host of the first URL and swallows all other links. Each page start
 * launches a 30-second timer thread, which stops loading if that start is still the latest and has
 * not finished.
 */
package ch.dalranex.esmartlive.oldui.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.ESmartLiveApplication;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class WebPageActivity extends Activity {
    private String url;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Created with the activity and holds it only weakly, so a delayed progress message does not
     * keep the activity alive.
     */
    private PageHandler handler = new PageHandler(this);

    /**
     * Starts the progress loop: the first message, with arg1 0, arrives after 100 ms, and
     * PageHandler then keeps rescheduling itself.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);

        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = 0;
        handler.sendMessageDelayed(msg, 100);
    }

    private void hideProgress() {
        // Removing pending messages with what 1 ends the loop; without this, the bar would keep
        // animating after it is hidden.
        handler.removeMessages(1);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, or the framework rejects the window feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(IdResIds.activity_web_page);

        Bundle mBundle = getIntent().getExtras();
        // Without extras, the method returns before url, webView and progressBar are assigned.
        if(mBundle == null) return;

        url = mBundle.getString("web_page_url");

        webView = findViewById(ResourceIds.web_view);
        progressBar = findViewById(ResourceIds.progress_bar);

        PageClient pageClient = new PageClient(url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE always fetches from the network rather than from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Render the page in a hardware layer
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(pageClient);
    }

    @Override
    protected void onPause() {
        hideProgress();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ESmartLiveApplication.getServiceController().logScreenView(this, "WebPage Activity");

        // Runs on every resume, so returning to this activity reloads the page from the start.
        if(url.endsWith(".pdf") || url.endsWith(".PDF")) {
            // Open with Google Pdf Viewer module
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
        }
        else{
            webView.loadUrl(url);
        }
        showProgress();
    }

    /**
     * Static and weakly referenced so that queued messages cannot keep a finished activity
     * reachable; a collected activity ends the loop.
     */
    private static class PageHandler extends Handler {
        private WeakReference activityRef;

        PageHandler(WebPageActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                WebPageActivity activity = (WebPageActivity) activityRef.get();
                if(activity == null) return;

                Message msg2 = Message.obtain();
                msg2.what = 1;
                // Advances by 5 and wraps past 100: from 0 the bar shows 5, 10, …, 100 and then 0,
                // so a cycle is 21 steps, about 2.1 s.
                msg2.arg1 = msg.arg1 + 5;
                if(msg2.arg1 > 100)
                    msg2.arg1 = 0;

                activity.progressBar.setProgress(msg2.arg1);
                // Reschedules through the activity's handler, which keeps the loop going until
                // hideProgress removes it.
                activity.handler.sendMessageDelayed(msg2, 100);
            }
        }
    }

    /**
     * Non-static because it uses the activity's webView, showProgress and hideProgress.
     */
    private class PageClient extends WebViewClient {
        String host;
        String baseUrl;
        /**
         * Set by each page start and cleared by onPageFinished. awaitLoadTimeout stops loading only
         * while it is still true.
         */
        boolean loading = true;
        /**
         * Counts page starts, so only the timer of the latest start can stop loading.
         */
        private volatile int loads;

        PageClient(String url) {
            baseUrl = url;
            try {
                URL domainUrl = new URL(baseUrl);
                host = domainUrl.getProtocol() + "://" + domainUrl.getHost();
            } catch (MalformedURLException e) {
                host = baseUrl;
            }
        }

        private void stopWebLoading() {
            webView.stopLoading();
        }

        /**
         * Runs on its own thread and sleeps 30 s. Example: if start 1 is followed by a link that
         * causes start 2, timer 1 wakes with load 1 != loads 2 and does nothing. The stop is
         * posted because the WebView must be used on its own thread.
         */
        private void awaitLoadTimeout(int load) {
            try {
                Thread.sleep(30 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (loading && load == loads) {
                webView.post(this::stopWebLoading);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            hideProgress();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loading = true;
            // The counter value is captured before the thread starts, so each timer compares
            // against its own start.
            int load = ++loads;
            new Thread(() -> awaitLoadTimeout(load)).start();
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
            String link = request.getUrl().toString();
            // Only links with the original scheme and host prefix are loaded; returning true keeps
            // the WebView from navigating by itself, so other links do nothing.
            if(link.startsWith(host)) {
                if(link.endsWith(".pdf") || link.endsWith(".PDF")) {
                    // Open with Google Pdf Viewer module
                    view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(link));
                }
                else{
                    view.loadUrl(link);
                }
                showProgress();
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            if(link.startsWith(host)) {
                if(link.endsWith(".pdf") || link.endsWith(".PDF")) {
                    // Open with Google Pdf Viewer module
                    view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(link));
                }
                else{
                    view.loadUrl(link);
                }
                showProgress();
            }
            return true;
        }
    }
}
