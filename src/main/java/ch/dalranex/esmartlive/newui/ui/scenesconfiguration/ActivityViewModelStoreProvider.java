/*
 * Yields the host activity's ViewModelStore, so a view model created through it lives in the
 * activity's store and can be shared with other fragments of that activity.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        // This is resolved on every call, and requireActivity throws if the fragment is detached.
        ViewModelStore s0 = this.fragment.requireActivity().getViewModelStore();
        return s0;
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
