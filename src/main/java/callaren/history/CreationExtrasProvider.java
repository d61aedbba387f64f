package callaren.history;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.NoArgFunction;

import kotlinbase.LazyValue;

import kotlinsupport.LambdaBase;

import viewmodelextras.ViewModelExtras;

/**
 * Uses extras from extrasProducer when it gives non-null. Otherwise it uses the owner's default
 * creation extras, or Empty. The fragment passes null, so the fallback is always taken.
 */
public final class CreationExtrasProvider extends LambdaBase implements NoArgFunction {
    final NoArgFunction extrasProducer;
    final LazyValue lazyOwner;
    public CreationExtrasProvider(NoArgFunction extrasProducer, LazyValue lazyOwner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazyOwner = lazyOwner;
    }
    @Override
    public final ViewModelExtras invoke() {
        NoArgFunction producer = this.extrasProducer;
        if (producer != null) {
            ViewModelExtras extras = (ViewModelExtras) producer.invoke();
            if (extras != null) return extras;
        }
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(lazyOwner);
        // An owner without HasDefaultViewModelProviderFactory gets Empty extras.
        HasDefaultViewModelProviderFactory hasDefaultExtras = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return hasDefaultExtras != null
                ? hasDefaultExtras.getDefaultViewModelCreationExtras() : ViewModelExtras.Empty.INSTANCE;
    }
}
