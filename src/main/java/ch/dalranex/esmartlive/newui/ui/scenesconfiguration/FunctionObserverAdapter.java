/*
 * Adapts a one-argument function into a LiveData Observer, and each onChanged passes the new value
 * straight to the function. Equality and hash code are based on the wrapped function, so two
 * adapters around the same function compare equal.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) { this.function.invoke(obj); }

    @Override
    public final boolean equals(Object object) {
        // Only objects that are both an Observer and a FunctionAdapter can be equal to this one.
        // Anything else gives false.
        if (object instanceof Observer && object instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)object).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
