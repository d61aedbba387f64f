/*
 * Callback that receives a NewsArticleFragment through onNewsArticle.
 */
package app.news;

import ch.dalranex.esmartlive.newui.ui.news.NewsArticleFragment;

public interface NewsArticleCallback {
    void onNewsArticle(NewsArticleFragment fragment);
}
