package app.scenes.ui;

import r9.b_2;

public abstract class MenuViewModelResolver implements b_2 {
    public static String provide() {
        // The class name passes through r9.d_2.d and is cast back to String.
        return (String) r9.d_2.d(MenuViewModelClassName.provide());
    }
}
