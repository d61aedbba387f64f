package callaren.history;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.NoArgFunction;

import kotlinsupport.LambdaBase;

/**
 * Casts whatever the producer returns. A result that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
public final class ViewModelOwnerProvider extends LambdaBase implements NoArgFunction {
    final NoArgFunction fragmentProvider;

    public ViewModelOwnerProvider(NoArgFunction fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }
}
