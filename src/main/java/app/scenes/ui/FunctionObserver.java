package app.scenes.ui;

import androidx.lifecycle.x_2;

import ea.h_2;

import da.l_2;

import s9.c_2;

/**
 * Adapts a one-argument function to a LiveData observer. Equality follows the wrapped function, so
 * wrapping the same function twice gives equal observers.
 */
final class FunctionObserver implements x_2, h_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        ea.l_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof x_2 && other instanceof h_2 ? ea.l_2.a(this.a(), ((h_2)other).a()) : false;
    }

    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }
}
