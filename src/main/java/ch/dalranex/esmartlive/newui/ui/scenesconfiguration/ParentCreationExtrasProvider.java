/*
 * Chooses the CreationExtras for a view model whose store owner is resolved lazily through
 * ownerLazy. The optional extrasProducer wins when it yields non-null extras. Otherwise the
 * owner's default extras are used if the owner implements HasDefaultViewModelProviderFactory, and
 * CreationExtras.Empty is used if it does not.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentCreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy ownerLazy;

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 extrasProducer = this.extrasProducer;
        if (extrasProducer != null && (extras = (CreationExtras)extrasProducer.invoke()) != null) {
            return extras;
        }

        // Reading ownerLazy here forces the lazy, so the owner is resolved only when extras are
        // first needed.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        HasDefaultViewModelProviderFactory extrasOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            extrasOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        if (extrasOwner != null) {
            extras = extrasOwner.getDefaultViewModelCreationExtras();
        } else {
            // Owners without default extras get the empty instance rather than null, so this path
            // never returns null.
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }

    public ParentCreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerLazy = ownerLazy;
    }
}
