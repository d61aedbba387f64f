/*
 * Zero-argument function that supplies CreationExtras for the lazily created view model. An
 * explicit producer wins when it returns a non-null value; otherwise the host activity's default
 * extras are used.
 */
package app.scenes.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    public ViewModelExtrasProvider(Function0 $extrasProducer, Fragment $fragment) {
        super(0);
        this.extrasProducer = $extrasProducer;
        this.fragment = $fragment;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras)producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // Reached when the producer is null, as the fragment passes it, or when the producer
        // returns null. requireActivity throws IllegalStateException if the fragment is not
        // attached.
        extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
        return extras;
    }
}
