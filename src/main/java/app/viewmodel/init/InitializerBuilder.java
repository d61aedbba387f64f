/*
 * Collects class and initializer pairs in the order added and turns them into an
 * InitializerViewModelFactory.
 */
package app.viewmodel.init;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InitializerBuilder {

    private final List initializers = new ArrayList();

    public final void addInitializer(KClass clazz, Function1 initializer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clazz, "clazz");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        // The Kotlin class is stored as its Java Class so the factory can match it by equality
        // against the requested modelClass.
        initializers.add(
                new ViewModelInitializer(JvmClassMappingKt.getJavaClass(clazz), initializer)
        );
    }

    public final ViewModelProvider.Factory build() {
        // Order is kept, so when one class is registered twice, the factory's loop ends up using
        // the later initializer.
        Object[] arr = initializers.toArray(new ViewModelInitializer[0]);
        return new InitializerViewModelFactory((ViewModelInitializer[]) Arrays.copyOf(arr, arr.length));
    }
}
