/*
 * Supplies CreationExtras for a view model that is scoped to the fragment's host activity. If the
 * optional extrasProducer returns non-null extras, those are used. Otherwise invoke falls back to
 * the activity's default extras.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 extrasProducer = this.extrasProducer;
        // A null producer and a producer that returns null both lead to the activity defaults.
        if (extrasProducer != null && (extras = (CreationExtras)extrasProducer.invoke()) != null) {
            return extras;
        }

        // requireActivity throws if the fragment is not attached, so invoke must only run while it
        // is attached.
        CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }

    public ActivityCreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }
}
