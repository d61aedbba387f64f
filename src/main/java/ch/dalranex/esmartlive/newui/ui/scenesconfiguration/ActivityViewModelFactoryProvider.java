/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, so view models
 * requested through it are built by the activity's factory rather than the fragment's. The
 * activity is looked up again on each call, and requireActivity throws while the fragment is
 * detached.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factoryProvider = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        return factoryProvider;
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
