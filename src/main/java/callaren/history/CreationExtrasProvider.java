/*
 * Supplies the CreationExtras for view model creation. It uses the producer's result when that is
 * non-null; otherwise it uses the owner's default extras if the owner provides them, or
 * CreationExtras.Empty. The fragment passes a null producer, so it always falls back to the owner.
 */
package callaren.history;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy lazyOwner;
    public CreationExtrasProvider(Function0 extrasProducer, Lazy lazyOwner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazyOwner = lazyOwner;
    }
    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) return extras;
        }
        // Reading lazyOwner may be what first resolves the owner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) lazyOwner.getValue();
        HasDefaultViewModelProviderFactory hasDefaultExtras = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return hasDefaultExtras != null
                ? hasDefaultExtras.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
