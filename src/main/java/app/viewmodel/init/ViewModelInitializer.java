package app.viewmodel.init;

import da.l_2;

/**
 * Pairs a class with the function that creates its instance. The factory matches on clazz.
 */
public final class ViewModelInitializer {
    private final Class clazz;
    private final l_2 initializer;

    public ViewModelInitializer(Class clazz, l_2 initializer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clazz, "clazz");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final Class getClazz() {
        return clazz;
    }

    public final l_2 getInitializer() {
        return initializer;
    }
}
