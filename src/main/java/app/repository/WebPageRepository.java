package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.WebPage;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonWebpage;

import java.util.ArrayList;
import java.util.List;

/**
 * The web pages that the gateway's options list ("web_pages_urls"), as LiveData for the web pages
 * screen. refresh() reads them again, e.g. after the tablet config changed.
 */
public class WebPageRepository {
    private final MutableLiveData<List<WebPage>> webPages = new MutableLiveData<>();

    public WebPageRepository() {
        refresh();
    }

    /**
     * The page that a screen launcher tile opens: its title, address and icon.
     */
    public static WebPage toWebPage(ButtonWebpage button) {
        return new WebPage(button.title, button.url, button.iconUrl);
    }

    public LiveData<List<WebPage>> getWebPages() {
        return webPages;
    }

    /**
     * Posts, so config listeners may call it off the main thread. No pages give an empty list.
     */
    public void refresh() {
        List<WebPage> pages = TabletConfig.getDomoOptions().getWebPages();
        webPages.postValue(pages != null ? new ArrayList<>(pages) : new ArrayList<>());
    }
}
