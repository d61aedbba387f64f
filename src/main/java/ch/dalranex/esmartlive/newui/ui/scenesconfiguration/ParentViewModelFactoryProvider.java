/*
 * Picks the ViewModelProvider.Factory for a view model whose store owner comes from ownerLazy. If
 * the owner implements HasDefaultViewModelProviderFactory and returns a non-null default factory,
 * that factory is used. Otherwise the fragment's own default factory is returned. In the menu
 * fragment the owner is the fragment itself, so both paths end at that fragment's factory.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy ownerLazy;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factoryProvider;
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory extrasOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            extrasOwner = (HasDefaultViewModelProviderFactory) owner;
        }

        if (extrasOwner != null && (factoryProvider = extrasOwner.getDefaultViewModelProviderFactory()) != null) {
            return factoryProvider;
        }

        // This fallback covers owners that do not implement HasDefaultViewModelProviderFactory,
        // and owners whose default factory is null.
        factoryProvider = this.fragment.getDefaultViewModelProviderFactory();
        return factoryProvider;
    }

    public ParentViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }
}
