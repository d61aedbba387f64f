package app.viewmodel.init;

import androidx.lifecycle.o0_2;

import ca.a_2;
import da.l_2;
import ia.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InitializerBuilder {

    private final List initializers = new ArrayList();

    public final void addInitializer(b_2 clazz, l_2 initializer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clazz, "clazz");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Order of calls matters: for a repeated class, a later entry overrides an earlier one in
        // the built factory.
        initializers.add(
                new ViewModelInitializer(a_2.a(clazz), initializer)
        );
    }

    public final o0_2.b_2 build() {
        // The factory gets its own array, so initializers added after build do not reach it.
        Object[] arr = initializers.toArray(new ViewModelInitializer[0]);
        return new InitializerViewModelFactory((ViewModelInitializer[]) Arrays.copyOf(arr, arr.length));
    }
}
