/*
 * Abstract data binding base for a news article view, exposing its body, subtitle and title text
 * views and its image. It holds the NewsArticleFragment and NewsFeedViewModel that subclasses
 * store through setFragment and setArticle. The constructor forwards the common arguments to
 * ViewDataBinding and keeps the four views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.dalranex.esmartlive.newui.ui.news.NewsArticleFragment;
import app.news.NewsFeedViewModel;

public abstract class NewsArticleBinding extends ViewDataBinding {
    public final TextView bodyView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final TextView titleView;
    protected NewsArticleFragment fragment;
    protected NewsFeedViewModel article;

    protected NewsArticleBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView bodyView, final TextView subtitleView, final ImageView imageView, final TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.bodyView = bodyView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setFragment(final NewsArticleFragment p0);

    public abstract void setArticle(final NewsFeedViewModel p0);
}
