package callaren.history;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.NoArgFunction;

import kotlinbase.LazyValue;

import kotlinsupport.LambdaBase;

/**
 * The owner is resolved on the first invoke, not at construction, and its store is returned.
 */
public final class ViewModelStoreProvider extends LambdaBase implements NoArgFunction {
    final LazyValue lazyOwner;

    public ViewModelStoreProvider(LazyValue lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner$delegate = FragmentViewModelLazyKt.a(lazyOwner);
        return owner$delegate.getViewModelStore();
    }
}
