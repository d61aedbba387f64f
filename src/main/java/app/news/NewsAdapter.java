/*
 * RecyclerView adapter that lists RSS items, showing each item's title, its publication date
 * formatted in the default locale, and a main image loaded with Picasso. setArticles replaces the
 * whole list and redraws every row. Each row's click handler looks up the item at the holder's
 * current position and passes it to the listener, if one is set. The owner sets and clears the
 * listener, so clicks do nothing while no listener is set.
 */
package app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;

import org.mcsoxford.rss.RSSItem;

//   Using Picasso library to download images from url
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ArticleViewHolder> {

    public interface OnArticleClickListener {
        void onArticleClicked(RSSItem item);
    }

    /**
     * Raw list expected to hold RSSItem, cast on each read; null until setArticles runs, and
     * counted as zero rows.
     */
    private ArrayList articles;
    /**
     * Held weakly so the adapter does not keep the Context alive; bind skips image loading once it
     * has been collected.
     */
    private final WeakReference contextRef;
    private OnArticleClickListener listener;

    public NewsAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView dateView;
        private ImageView imageView;

        public ArticleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(ResourceIds.news_title);
            dateView = (TextView) view.findViewById(ResourceIds.news_date);
            imageView = (ImageView) view.findViewById(ResourceIds.news_image);
        }

        public void bind(RSSItem item) {
            titleView.setText(item.getTitle());
            // Writes an empty string when there is no date, so a recycled row does not keep the
            // previous item's date.
            dateView.setText(item.getPubDate() != null ? DateFormat.getDateInstance().format(item.getPubDate()) : "");

            // Title and date are already set at this point; only the image load is skipped.
            if (contextRef.get() == null) {
                return;
            }
            String uri = RSSItem.getRSSItemMainImageUri(item);
            // A null or empty URI leaves imageView untouched.
            if (uri != null && !uri.isEmpty()) {
                Picasso.get().load(uri).into(imageView);
            }
        }
    }

    private void onItemClick(ArticleViewHolder holder, View v) {
        // NO_POSITION means the holder no longer maps to a row, for example right after removal,
        // so the click is ignored.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            notifyItemClicked((RSSItem) articles.get(holder.getAdapterPosition()));
        }
    }

    private void notifyItemClicked(RSSItem item) {
        if (listener != null) {
            listener.onArticleClicked(item);
        }
    }

    public void bindItem(ArticleViewHolder holder, int position) {
        holder.bind((RSSItem) articles.get(position));
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View ui = LayoutInflater.from(viewGroup.getContext()).inflate(IdResIds.news_item, viewGroup, false);
        ArticleViewHolder holder = new ArticleViewHolder(ui);
        // The lambda captures the holder instead of a position, so a row that moved after being
        // created still reports its current item.
        ui.setOnClickListener(v -> onItemClick(holder, v));

        return holder;
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return (articles != null) ? articles.size() : 0;
    }

    public void setArticles(ArrayList articles) {
        this.articles = articles;
        // Full refresh with no diffing: every visible row is bound again.
        notifyDataSetChanged();
    }

    public void setListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Once cleared, notifyItemClicked drops clicks until setListener is called again.
     */
    public void clearListener() {
        listener = null;
    }
}
