/*
 * Casts the result of the wrapped function to ViewModelStoreOwner, calling that function again on
 * each invoke. The menu fragment passes a FragmentProvider, so the owner is the fragment itself.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    final Function0 provider;

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner)this.provider.invoke();
    }

    public ViewModelStoreOwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }
}
