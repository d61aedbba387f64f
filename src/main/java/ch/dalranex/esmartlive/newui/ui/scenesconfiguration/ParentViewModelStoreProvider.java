/*
 * Returns the ViewModelStore of the owner that ownerLazy resolves to, forcing the lazy on the
 * first call. The view model is therefore scoped to that owner, which for the menu fragment is the
 * fragment itself.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy ownerLazy;

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }

    public ParentViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
