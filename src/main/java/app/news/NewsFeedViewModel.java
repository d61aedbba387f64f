/*
 * Gives the repository's third-source LiveData as the feed status and holds the currently selected
 * article in its own MutableLiveData.
 */
package app.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import org.mcsoxford.rss.RSSItem;

import app.repository.LocaleAwareDataHub;

public class NewsFeedViewModel extends ViewModel {

    private LocaleAwareDataHub repository;
    private MutableLiveData<RSSItem> articleData;

    public NewsFeedViewModel(LocaleAwareDataHub repository) {
        this.repository = repository;
        articleData = new MutableLiveData<>();
    }

    public LiveData getStatus() {
        return repository.getThirdSource();
    }

    public LiveData getArticles() {
        return articleData;
    }

    public void addArticle(RSSItem item) {
        // setValue must be called on the main thread; each call replaces the previous selection.
        articleData.setValue(item);
    }
}
