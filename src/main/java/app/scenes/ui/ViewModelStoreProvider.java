package app.scenes.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.s0_2;

import ea.m_2;
import da.a_2;

/**
 * Supplies the hosting activity's ViewModelStore, so view models obtained with it are
 * activity-scoped.
 */
public final class ViewModelStoreProvider extends m_2 implements a_2 {
    final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final s0_2 invoke() {
        s0_2 viewModelStore = this.fragment.X1().E();
        ea.l_2.e(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
