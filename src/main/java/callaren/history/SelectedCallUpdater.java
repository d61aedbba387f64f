/*
 * Observer callback for the selected-call source of the delete-enabled mediator. It ignores the
 * call passed in and recomputes the flag from the current values of both LiveData sources, writing
 * the result into the mediator.
 */
package callaren.history;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.CallarenCall;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class SelectedCallUpdater extends Lambda implements Function1 {
    final MediatorLiveData mediator;
    final CallarenHistoryViewModel viewModel;
    SelectedCallUpdater(MediatorLiveData mediator, CallarenHistoryViewModel viewModel) {
        super(1);
        this.mediator = mediator;
        this.viewModel = viewModel;
    }
    public final void update(CallarenCall call) {
        MutableLiveData liveData = this.mediator;
        CallarenHistoryViewModel vm = this.viewModel;
        liveData.setValue(CallarenHistoryViewModel.combineDeleteEnabled(vm, CallarenHistoryViewModel.getSelectedCallSource(vm), this.viewModel.getEmptyLiveData()));
    }
    @Override
    public Object invoke(Object o) {
        update((CallarenCall) o);
        return Unit.INSTANCE;
    }
}
