/*
 * Exposes the repository's web page list and the page the user selected. getPages returns the
 * repository's own LiveData, so reload only triggers the repository's refresh, and new pages
 * arrive through that same object.
 */
package ch.dalranex.esmartlive.newui.ui.webpages;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.dalranex.esmartlive.model.WebPage;

import app.repository.WebPageRepository;

import viewmodel.DeviceViewModel;

public class WebPagesViewModel extends DeviceViewModel {

    private WebPageRepository repository;
    private MutableLiveData selectedPageLiveData;

    public WebPagesViewModel(WebPageRepository repository) {
        super();
        this.repository = repository;
        selectedPageLiveData = new MutableLiveData();
    }

    public LiveData getSelectedPage() {
        return selectedPageLiveData;
    }

    public LiveData getPages() {
        return repository.getWebPages();
    }

    /**
     * Whenever you need to load new pages
     */
    public void reload() {
        repository.refresh();
    }

    public void selectPage(WebPage page) {
        // postValue delivers the selection asynchronously on the main thread.
        selectedPageLiveData.postValue(page);
    }

}
