/*
 * Gives the view model wiring the ViewModelStore of the lazily resolved owner, so the view model
 * is kept in and shared through that owner's store.
 */
package callaren.history;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy lazyOwner;

    public ViewModelStoreProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final ViewModelStore invoke() {
        // The cast throws if the lazy value is not a ViewModelStoreOwner.
        ViewModelStoreOwner owner$delegate = (ViewModelStoreOwner) lazyOwner.getValue();
        return owner$delegate.getViewModelStore();
    }
}
