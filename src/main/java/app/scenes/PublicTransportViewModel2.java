/*
 * Exposes the repository's station configurations as LiveData, together with a derived flag that
 * says whether that list is empty. It also holds an edit-mode flag that the fragment reads and
 * writes, and it forwards station-board requests to the repository's insertOptionsAsync.
 */
package app.scenes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.model.PublicTransportationConfiguration;
import app.repository.PublicTransportRepository;

import ch.dalranex.esmartlive.model.publictransportation.PublicTransportParamOption;

import java.util.List;

public class PublicTransportViewModel2 extends ViewModel {
    private PublicTransportRepository stations;
    private LiveData stationsLiveData;
    private LiveData stationsEmptyLiveData;
    private MutableLiveData<Boolean> editModeLiveData;

    public PublicTransportViewModel2(PublicTransportRepository repository) {
        // Starts at false, not null, so callers that unbox getValue() never see null before the
        // first setEditMode.
        this.editModeLiveData = new MutableLiveData<>(false);
        this.stations = repository;
        this.stationsLiveData = stations.getOptionsLiveData();
        // The map is recomputed whenever the stations LiveData emits, and only while it has an
        // observer; a null or empty list yields true.
        this.stationsEmptyLiveData = Transformations.map(
                stationsLiveData,
            o -> isEmptyList((List<PublicTransportationConfiguration>) o)
        );
    }

    private static Boolean isEmptyList(List<PublicTransportationConfiguration> content) {
        return content == null || content.isEmpty();
    }

    public PublicTransportParamOption getParamOption() {
        return stations.getPublicTransportOption2();
    }

    public LiveData getStations() {
        return stationsLiveData;
    }

    public LiveData getEditMode() {
        return editModeLiveData;
    }

    public LiveData getStationsEmpty() {
        return stationsEmptyLiveData;
    }
    public void requestStationBoard(PublicTransportationConfiguration config) {
         stations.insertOptionsAsync(config);
    }

    public void setEditMode(boolean aState) {
        // setValue must be called on the main thread, so setEditMode must be too.
        editModeLiveData.setValue(aState);
    }
}
