/*
 * Resolves the view model store owner by casting whatever the wrapped provider returns; the
 * fragment's provider returns the fragment itself.
 */
package callaren.history;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    final Function0 fragmentProvider;

    public ViewModelOwnerProvider(Function0 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }
}
