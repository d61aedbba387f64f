package app.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.livedata.AgencyNewsLiveData;
import app.livedata.NeighbourhoodNewsLiveData;
import app.livedata.NewsLiveData;

/**
 * Hands the screens the app's RSS feeds as LiveData: the neighbourhood (community life) feed, the
 * agency (building management) feed and the news feed. Each LiveData follows its feed while
 * observed.
 */
public class LocaleAwareDataHub {
    private final NeighbourhoodNewsLiveData firstSource;
    private final AgencyNewsLiveData secondSource;
    private final NewsLiveData thirdSource;

    public LocaleAwareDataHub(Context context, NeighbourhoodNewsLiveData neighbourhoodNews,
                              AgencyNewsLiveData agencyNews, NewsLiveData news) {
        this.firstSource = neighbourhoodNews;
        this.secondSource = agencyNews;
        this.thirdSource = news;
    }

    /** The neighbourhood's items, newest first; null while no feed has been fetched. */
    public LiveData getFirstSource() {
        return firstSource;
    }

    /** The agency's items, newest first; null while no feed has been fetched. */
    public LiveData getSecondSource() {
        return secondSource;
    }

    /** The news items as a Resource: loading, then success or error. */
    public LiveData getThirdSource() {
        return thirdSource;
    }
}
