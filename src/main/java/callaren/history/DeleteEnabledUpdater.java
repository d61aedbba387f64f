/*
 * Observer callback for the emptiness source of the delete-enabled mediator. It ignores the value
 * it receives and recomputes the flag from the current selected call and emptiness LiveData, so it
 * gives the same answer as SelectedCallUpdater for the same state.
 */
package callaren.history;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class DeleteEnabledUpdater extends Lambda implements Function1 {
    final MediatorLiveData mediator;
    final CallarenHistoryViewModel viewModel;
    DeleteEnabledUpdater(MediatorLiveData mediator, CallarenHistoryViewModel viewModel) {
        super(1);
        this.mediator = mediator;
        this.viewModel = viewModel;
    }
    public final void update(Boolean empty) {
        MutableLiveData liveData = this.mediator;
        CallarenHistoryViewModel vm = this.viewModel;
        liveData.setValue(CallarenHistoryViewModel.combineDeleteEnabled(
                vm, CallarenHistoryViewModel.getSelectedCallSource(vm), this.viewModel.getEmptyLiveData()));
    }
    /**
     * Adapts the Function1 call to update and returns Unit, as a Kotlin lambda must.
     */
    @Override public Object invoke(Object o) {
        update((Boolean) o);
        return Unit.INSTANCE;
    }
}
