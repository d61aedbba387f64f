/*
 * Holds the search form state as LiveData fields and turns it into one call to the repository's
 * saveSearchOptions. search() does nothing unless a departure station is present. It fills in an
 * empty arrival and true flags for any value that was never set. getSelectedOption reads the
 * option from the same repository.
 */
package app.scenes;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.PublicTransportRepository;

import ch.dalranex.esmartlive.model.publictransportation.PublicTransportParamOption;

public class PublicTransportViewModel extends ViewModel {
    /**
     * These fields are untyped. search casts the two stations to String and the three flags to
     * Boolean, so storing any other type makes search throw ClassCastException.
     */
    public MutableLiveData departureStation = new MutableLiveData();
    public MutableLiveData arrivalStation = new MutableLiveData();
    public MutableLiveData directOnly = new MutableLiveData();
    public MutableLiveData withTransfers = new MutableLiveData();
    public MutableLiveData wheelchairAccess = new MutableLiveData();
    private PublicTransportRepository searchRepository;

    public PublicTransportViewModel(PublicTransportRepository searchRepository) {
        this.searchRepository = searchRepository;
    }

    private void executeSearch(String departureStation,
                               String arrivalStation,
                               boolean directOnly,
                               boolean withTransfers,
                               boolean wheelchairAccess) {
        searchRepository.saveSearchOptions(departureStation,
                arrivalStation,
                directOnly,
                withTransfers,
                wheelchairAccess);
    }

    /**
     * Sets empty strings rather than null. search then returns early because the departure is
     * empty.
     */
    public void clearStations() {
        departureStation.setValue("");
        arrivalStation.setValue("");
    }

    public PublicTransportParamOption getSelectedOption() {
        return searchRepository.getPublicTransportOption2();
    }

    public void search() {
        // A null or empty departure skips the search. The arrival may be empty.
        if (departureStation.getValue() == null || ((String) departureStation.getValue()).isEmpty())
            return;

        String departureStation =
                this.departureStation.getValue() != null ? (String) this.departureStation.getValue() : "";
        String arrivalStation =
                this.arrivalStation.getValue() != null ? (String) this.arrivalStation.getValue() : "";
        // Flags that were never set default to true. For example, with only the departure set to
        // "Basel", the call is saveSearchOptions("Basel", "", true, true, true).
        boolean directOnly =
                this.directOnly.getValue() != null ? ((Boolean) this.directOnly.getValue()).booleanValue() : true;
        boolean withTransfers =
                this.withTransfers.getValue() != null ? ((Boolean) this.withTransfers.getValue()).booleanValue() : true;
        boolean wheelChairAccess =
                this.wheelchairAccess.getValue() != null ? ((Boolean) this.wheelchairAccess.getValue()).booleanValue() : true;

        executeSearch(departureStation,
                arrivalStation,
                directOnly,
                withTransfers,
                wheelChairAccess);
    }

    /**
     * These setters use LiveData.setValue, which must be called on the main thread.
     */
    public void setWithTransfers(boolean withTransfers) {
        this.withTransfers.setValue(withTransfers);
    }

    public void setWheelchairAccess(boolean wheelchairAccess) {
        this.wheelchairAccess.setValue(wheelchairAccess);
    }

    public void setDirectOnly(boolean directOnly) {
        this.directOnly.setValue(directOnly);
    }
}
