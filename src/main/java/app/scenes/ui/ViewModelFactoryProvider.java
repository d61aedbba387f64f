package app.scenes.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.o0_2;

import ea.m_2;
import da.a_2;

/**
 * Supplies the activity's default factory, matching the activity-scoped store from
 * ViewModelStoreProvider.
 */
public final class ViewModelFactoryProvider extends m_2 implements a_2 {
    final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final o0_2.b_2 invoke() {
        o0_2.b_2 factory = this.fragment.X1().v();
        ea.l_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
