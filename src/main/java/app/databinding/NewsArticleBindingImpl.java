/*
 * Binds a single RSSItem to four views of an article screen. The item is read from the articles
 * LiveData of the NewsFeedViewModel passed to setArticle, and goes to the RssBindings setters
 * setFullText, setDate, loadImage and setTitle. setArticle and LiveData callbacks set dirtyFlags
 * bits under the instance lock and schedule a rebind. executeBindings consumes those bits,
 * re-registers the LiveData as observed field 0 and writes the views. setFragment only stores its
 * argument.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.bindings.RssBindings;
import app.news.NewsFeedViewModel;

import ch.dalranex.esmartlive.newui.ui.news.NewsArticleFragment;

public class NewsArticleBindingImpl extends NewsArticleBinding  {

    /**
     * With no id table, all five slots come from view tags: 0 the outer layout, 1 image, 2 title,
     * 3 subtitle, 4 body.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0: article.articles changed, bit 1: article set, bit 3: full rebind
    private long dirtyFlags = 0xffffffffffffffffL;

    public NewsArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private NewsArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed field 0 for the articles LiveData. The four views go to
        // NewsArticleBinding in its parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.bodyView.setTag(null);
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        forceRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(NewsArticleFragment Fragment) {
        // Stores the fragment without setting a dirty bit or scheduling a rebind, and
        // executeBindings never reads it.
        this.fragment = Fragment;
    }
    @Override
    public void setArticle(NewsFeedViewModel Article) {
        this.article = Article;
        synchronized(this) {
            // Bit 1 makes the next pass read article.articles again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void forceRebind() {
        synchronized(this) {
            // Bit 3, which lies inside the 0xb mask (bits 0, 1 and 3), so the first pass binds
            // every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticleArticles((androidx.lifecycle.LiveData<org.mcsoxford.rss.RSSItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticleArticles(androidx.lifecycle.LiveData<org.mcsoxford.rss.RSSItem> ArticleArticles, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a change made during this pass schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        org.mcsoxford.rss.RSSItem articleArticlesGet = null;
        androidx.lifecycle.LiveData<org.mcsoxford.rss.RSSItem> articleArticles = null;
        app.news.NewsFeedViewModel article = this.article;

        // Mask 0xb covers the three bits that callers set. With none of them set, no view is
        // written.
        if ((dirtyFlags & 0xbL) != 0) {

                if (article != null) {
                    // read article.articles
                    articleArticles = article.getArticles();
                }
                // A null article leaves articleArticles null, which removes the observer. Null is
                // then passed to all four setters.
                updateLiveDataRegistration(0, articleArticles);

                if (articleArticles != null) {
                    // read article.articles.getValue()
                    articleArticlesGet = articleArticles.getValue();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // All four setters receive the same item, which is null when the LiveData has no value
            // yet.
            RssBindings.setFullText(this.bodyView, articleArticlesGet);
            RssBindings.setDate(this.subtitleView, articleArticlesGet);
            RssBindings.loadImage(this.imageView, articleArticlesGet);
            RssBindings.setTitle(this.titleView, articleArticlesGet);
        }
    }
}
