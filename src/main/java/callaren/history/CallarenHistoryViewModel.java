/*
 * Holds two inputs, the tablet id and the selected call. The call list is derived from the tablet
 * id by switching to the repository's LiveData for that id, and an emptiness flag is mapped from
 * that list. getDeleteEnabled merges selection and emptiness into a flag that is recomputed
 * whenever either one changes. The static accessors give the updater lambdas access to the private
 * state.
 */
package callaren.history;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.model.CallarenCall;

import app.repository.CallarenCallRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallarenHistoryViewModel extends ViewModel {
    private final CallarenCallRepository repository;
    /**
     * Each new value replaces the repository source that callsForTablet follows.
     */
    private final MutableLiveData tabletIdSource;
    /**
     * Written by selectCall; read by the fragment for the large image and by the delete-enabled
     * mediator.
     */
    private final MutableLiveData selectedCallSource;
    private final androidx.lifecycle.LiveData callsForTablet;
    private final androidx.lifecycle.LiveData emptyLiveData;

    public CallarenHistoryViewModel(CallarenCallRepository callarenCallRepository) {
        super();
        this.repository = callarenCallRepository;
        this.tabletIdSource = new MutableLiveData();
        this.selectedCallSource = new MutableLiveData();

        final class TabletCallsMapper extends Lambda implements Function1 {
            TabletCallsMapper() {
                super(1);
            }

            @Override
            public LiveData invoke(Object o) {
                String it = (String) o;
                // A null tablet id throws here when switchMap runs.
                Intrinsics.checkNotNull(it);
                LiveData liveData = repository.getCallsForTablet(it);
                return liveData;
            }
        }
        // switchMap drops the previous tablet's repository LiveData when the id changes, so only
        // the latest tablet's calls emit.
        this.callsForTablet = Transformations.switchMap(this.tabletIdSource, new TabletCallsMapper());
        // Emits true for an empty list; it only updates while something observes it.
        this.emptyLiveData = Transformations.map(this.callsForTablet, EmptyListMapper.INSTANCE);
    }

    public final androidx.lifecycle.LiveData getCalls() {
        return this.callsForTablet;
    }

    public final androidx.lifecycle.LiveData getSelectedCall() {
        return this.selectedCallSource;
    }

    public final androidx.lifecycle.LiveData getEmptyLiveData() {
        return this.emptyLiveData;
    }

    public final void setTabletId(String tabletId) {
        this.tabletIdSource.setValue(tabletId);
    }

    public final void selectCall(CallarenCall item) {
        this.selectedCallSource.setValue(item);
    }

    /**
     * Builds a new mediator on each call; both sources run the same recomputation, so the result
     * does not depend on which one changed.
     */
    public final androidx.lifecycle.LiveData getDeleteEnabled() {
        final MediatorLiveData mediator = new MediatorLiveData();
        MutableLiveData first = this.selectedCallSource;
        SelectedCallUpdater consumer = new SelectedCallUpdater(mediator, this);
        mediator.addSource(first, new ObserverAdapter(consumer));
        androidx.lifecycle.LiveData second = this.emptyLiveData;
        DeleteEnabledUpdater consumer2 = new DeleteEnabledUpdater(mediator, this);
        mediator.addSource(second, new ObserverAdapter(consumer2));
        return mediator;
    }

    /**
     * Delete is enabled only with a selected call, a list known to be non-empty and a non-empty
     * snapshot URI. With no emptiness value yet, the list counts as empty, so a selected call with
     * a snapshot still yields false.
     */
    private final boolean isDeleteEnabled(androidx.lifecycle.LiveData selectedCall, androidx.lifecycle.LiveData emptyState) {
        CallarenCall selected = (CallarenCall) selectedCall.getValue();
        Object empty = (Boolean) emptyState.getValue();
        if (empty == null) empty = true;
        if (selected != null) {
            return !((boolean) empty) && (selected.getSnapshotUri().length() != 0);
        }
        return false;
    }

    /**
     * Passes the call to repository.updateCall; the shown list changes only if the repository's
     * LiveData emits again.
     */
    public final void deleteCall(CallarenCall item) {
        this.repository.updateCall(item);
    }

    public static final boolean combineDeleteEnabled(CallarenHistoryViewModel viewModel, androidx.lifecycle.LiveData selectedCall, androidx.lifecycle.LiveData emptyState) {
        return viewModel.isDeleteEnabled(selectedCall, emptyState);
    }

    public static final MutableLiveData getSelectedCallSource(CallarenHistoryViewModel viewModel) {
        return viewModel.selectedCallSource;
    }

    public static final CallarenCallRepository getRepository(CallarenHistoryViewModel viewModel) {
        return viewModel.repository;
    }
}
