/*
 * Returns the fragment it was built with, unchanged, on every call. The menu fragment wraps it in
 * ViewModelStoreOwnerProvider so that the fragment itself becomes the store owner.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
