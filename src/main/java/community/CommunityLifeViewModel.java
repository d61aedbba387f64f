package community;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.repository.LocaleAwareDataHub;

public class CommunityLifeViewModel extends ViewModel {
    private LocaleAwareDataHub repository;

    public CommunityLifeViewModel(LocaleAwareDataHub localeAwareDataHub) {
        this.repository = localeAwareDataHub;
    }

    /**
     * The fragment observes this LiveData as its list of the neighbourhood's news.
     */
    public LiveData getNeighbourhoodNews() {
        return this.repository.getFirstSource();
    }
}
