/*
 * Lists RSS items in a RecyclerView; each row shows a title, a formatted publish date and the item
 * description rendered as HTML in a WebView. setItems replaces the list and redraws every row.
 * Each bind shows a progress bar, loads the HTML and swaps the bar for the WebView when the page
 * finishes. The adapter holds its context only through a weak reference, which the view holders
 * read.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.R;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;

import org.mcsoxford.rss.RSSItem;

public class RssItemAdapter extends RecyclerView.Adapter
{
    /**
     * Non-static inner class so it can read the adapter's contextRef.
     */
    public class RssItemViewHolder extends RecyclerView.ViewHolder
    {
        private TextView titleView;
        private TextView dateView;
        private ProgressBar progressBar;
        private WebView webView;

        public RssItemViewHolder(View itemView)
        {
            super(itemView);

            titleView = itemView.findViewById(R.ResourceIds.title);
            dateView = itemView.findViewById(R.ResourceIds.date);
            progressBar = itemView.findViewById(R.ResourceIds.progress);
            webView = itemView.findViewById(R.ResourceIds.web_view);

            configureWebView();
        }

        private String wrapHtml(String content)
        {
            return "<html><head></head><body>" + content + "</body></html>";
        }

        private void configureWebView()
        {
            webView.setBackgroundColor(ContextCompat.getColor((Context) contextRef.get(), R.RawResIds.background));

            webView.getSettings().setJavaScriptEnabled(true);

            // Zoom out to fit width
            webView.setInitialScale(1);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            // Enable zooming
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);

            // Text zoom at 200%
            webView.getSettings().setTextZoom(200);

            // onPageFinished is the only place that hides the progress bar again after bind has
            // shown it.
            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    setLoading(false);
                }
            });
        }

        private void setLoading(boolean loading)
        {
            // Exactly one of the two views is visible: the progress bar while loading, the WebView
            // afterwards.
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            webView.setVisibility(loading ? View.GONE : View.VISIBLE);
        }

        private void loadItem(RSSItem item)
        {
            // Loading is skipped once the weakly held context has been collected.
            if (contextRef.get() != null) {
                // clear cache
                webView.clearCache(true);
                webView.clearHistory();

                // load html content to webview
                String html = wrapHtml(item.getDescription());
                // Base64 passed to loadData keeps characters such as # and % in the HTML from
                // being read as URL syntax. NO_PADDING drops the trailing = signs, so 4 bytes
                // become 6 characters instead of 8.
                String encodedHtml = Base64.encodeToString(html.getBytes(), Base64.NO_PADDING);
                webView.loadData(encodedHtml, "text/html; charset=UTF-8", "base64");
            }
        }

        public void bind(RSSItem item)
        {
            titleView.setText(item.getTitle());
            // Uses the default locale's default date style; a missing date writes an empty string,
            // so a reused row does not keep its old date.
            dateView.setText(item.getPubDate() != null ? DateFormat.getDateInstance().format(item.getPubDate()) : "");
            // Set before loading so the progress bar covers the WebView until onPageFinished
            // fires.
            setLoading(true);
            loadItem(item);
        }
    }

    private ArrayList items;
    /**
     * Weak so the adapter does not keep the context alive; it is a raw type, hence the cast in
     * configureWebView.
     */
    private final WeakReference contextRef;

    public RssItemAdapter(Context context)
    {
        contextRef = new WeakReference<>(context);
    }

    public void bindItem(RssItemViewHolder holder, int position)
    {
        // position must lie within the list passed to setItems.
        RSSItem item = (RSSItem) items.get(position);
        holder.bind(item);
    }

    @Override
    public RssItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.IdResIds.rss_item, parent, false);
        return new RssItemViewHolder(view);
    }

    public void setItems(ArrayList items)
    {
        // Keeps the caller's list itself, so later changes to that list reach the rows only after
        // another notify call.
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Reports zero rows until setItems has been called.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only creates RssItemViewHolder instances.
        bindItem((RssItemViewHolder) holder, position);
    }
}
