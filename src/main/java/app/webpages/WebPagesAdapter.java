/*
 * A RecyclerView adapter that shows web pages as icon-and-title cells and forwards an icon tap to
 * a WebPageClickListener. Items and listener are replaced through setters, and setItems refreshes
 * the whole list. The context is held weakly, and icons load through Picasso only while that
 * context is still reachable. Each cell's size is fixed when it is created, from the parent's
 * measured size.
 */
package app.webpages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.Drawables;
import app.res.Ids;
import app.res.Layouts;

import app.util.PicassoFactory;

import ch.dalranex.esmartlive.model.WebPage;

import java.lang.ref.WeakReference;
import java.util.List;

public class WebPagesAdapter extends RecyclerView.Adapter {
    /**
     * Weak so the adapter does not keep the context alive; get() may return null later.
     */
    private WeakReference contextRef; // android.content.Context
    private List items;
    private WebPageClickListener listener;
    private boolean useColumnWidth;

    public class WebPageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        public WebPageViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(Ids.webPageIcon);
            this.title = (TextView) view.findViewById(Ids.webPageName);
        }
    }

    public interface WebPageClickListener {
        void onWebPageSelected(WebPage webPage);
    }

    public WebPagesAdapter(Context context, boolean useColumnWidth) {
        this.contextRef = new WeakReference(context);
        this.useColumnWidth = useColumnWidth;
    }

    private void onItemClick(WebPage webPage, View view) {
        notifyWebPageClicked(webPage);
    }

    private void notifyWebPageClicked(WebPage webPage) {
        if (this.listener != null) {
            this.listener.onWebPageSelected(webPage);
        }
    }

    private void bindIcon(WebPageViewHolder webPageViewHolder, WebPage webPage) {
        // A null or empty icon URL shows the placeholder directly; otherwise Picasso shows the
        // placeholder while loading and on failure.
        if (webPage.getIconUrl() != null && !webPage.getIconUrl().isEmpty()) {
            PicassoFactory.getPicasso((Context) this.contextRef.get()).load(webPage.getIconUrl()).placeholder(Drawables.webPagePlaceholder)
                    .error(Drawables.webPagePlaceholder).into(webPageViewHolder.image);
        } else {
            webPageViewHolder.image.setImageResource(Drawables.webPagePlaceholder);
        }
    }

    public void bindWebPage(WebPageViewHolder webPageViewHolder, int position) {
        WebPage webPage = (WebPage) this.items.get(position);
        webPageViewHolder.title.setText(webPage.getName());
        // Skipped once the context has been collected; the title and click handler are still set.
        if (this.contextRef.get() != null) {
            bindIcon(webPageViewHolder, webPage);
        }
        // Only the icon is clickable. The listener is read at tap time, so taps after
        // clearListener do nothing.
        webPageViewHolder.image.setOnClickListener(view -> {
            onItemClick(webPage, view);
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setItems receives a list.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public WebPageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(Layouts.webPageItem, viewGroup, false);
        // The cast assumes the RecyclerView uses a GridLayoutManager; other layout params types
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (GridLayoutManager.LayoutParams) inflate.getLayoutParams();
        // In column mode each cell gets a quarter of the parent's width (for example, 1200 px
        // gives 300); otherwise it gets a third of the parent's height (900 px gives 300). An
        // unmeasured parent yields 0.
        if (this.useColumnWidth) {
            marginLayoutParams.width = viewGroup.getMeasuredWidth() / 4;
        } else {
            marginLayoutParams.height = viewGroup.getMeasuredHeight() / 3;
        }
        inflate.setLayoutParams(marginLayoutParams);
        return new WebPageViewHolder(inflate);
    }

    public void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(WebPageClickListener webPageClickListener) {
        this.listener = webPageClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindWebPage((WebPageViewHolder) viewHolder, position);
    }
}
