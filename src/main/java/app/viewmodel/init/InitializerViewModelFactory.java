package app.viewmodel.init;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.p0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Picks the initializer whose registered class equals the requested class and returns what it
 * produces.
 */
public final class InitializerViewModelFactory implements o0_2.b_2 {

    private final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public l0_2 a(Class modelClass) {
        return p0_2.a(this, modelClass);
    }

    @Override
    public l0_2 b(Class modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        l0_2 viewModel = null;
        ViewModelInitializer[] viewModelInitializerArr = this.initializers;
        int length = viewModelInitializerArr.length;
        int i = 0;
        // The loop does not stop at the first match, so when several initializers share a class
        // the last one wins. A result that is not an l0_2 becomes null.
        while (i < length) {
            ViewModelInitializer viewModelInitializer = viewModelInitializerArr[i];
            i++;
            if (l_2.a(viewModelInitializer.getClazz(), modelClass)) {
                Object invoke = viewModelInitializer.getInitializer().invoke(extras);
                viewModel = invoke instanceof l0_2 ? (l0_2) invoke : null;
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // Thrown when nothing matched, or when the last match produced something other than an
        // l0_2.
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
}
