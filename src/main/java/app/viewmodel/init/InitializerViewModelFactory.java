package app.viewmodel.init;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

/**
 * Picks the initializer whose registered class equals the requested class and returns what it
 * produces.
 */
public final class InitializerViewModelFactory implements ViewModelProvider.Factory {

    private final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        ViewModel viewModel = null;
        ViewModelInitializer[] viewModelInitializerArr = this.initializers;
        int length = viewModelInitializerArr.length;
        int i = 0;
        // The loop does not stop at the first match, so when several initializers share a class
        // the last one wins. A result that is not an ViewModel becomes null.
        while (i < length) {
            ViewModelInitializer viewModelInitializer = viewModelInitializerArr[i];
            i++;
            if (Intrinsics.areEqual(viewModelInitializer.getClazz(), modelClass)) {
                Object invoke = viewModelInitializer.getInitializer().invoke(extras);
                viewModel = invoke instanceof ViewModel ? (ViewModel) invoke : null;
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // Thrown when nothing matched, or when the last match produced something other than an
        // ViewModel.
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
}
