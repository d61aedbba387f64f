package newsdetails;

import androidx.lifecycle.ViewModel;

import app.repository.LocaleAwareDataHub;

/**
 * View model of the news details screen, over the same locale-aware news hub as the news feed.
 */
public class NewsDetailsViewModel extends ViewModel {
    private final LocaleAwareDataHub repository;

    public NewsDetailsViewModel(LocaleAwareDataHub repository) {
        this.repository = repository;
    }
}
