package app.scenes.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MenuViewModelResolver implements Factory {
    public static String provide() {
        // The class name passes through Preconditions.checkNotNullFromProvides and is cast back to String.
        return (String) Preconditions.checkNotNullFromProvides(MenuViewModelClassName.provide());
    }
}
